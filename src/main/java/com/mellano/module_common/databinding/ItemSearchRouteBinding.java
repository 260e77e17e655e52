/*
 * Wraps the item_search_route layout so callers reach its root LinearLayout and its content
 * TextView as typed fields rather than repeated lookups. Both inflate overloads end in bind, which
 * finds the content view and throws with its resource name if that view is missing.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemSearchRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout layout;

  private ItemSearchRouteBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.content = content;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params while
    // the returned view is the layout's own root, which bind needs; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_search_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup happens here: layout is the root cast again, so layout and getRoot() are the
      // same object.
      LinearLayout layout = (LinearLayout) rootView;

      return new ItemSearchRouteBinding((LinearLayout) rootView, content, layout);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
