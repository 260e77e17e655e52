/*
 * Binds the item_gridview layout: a LinearLayout root holding an ImageView and two TextViews
 * (textView and tips_textView). The layout is inflated detached and attached afterwards if
 * requested, and then passed to bind. bind looks up the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * textView and tipsTextView are two distinct TextViews. Writing to one leaves the other
   * unchanged.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tipsTextView;

  private ItemGridviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView tipsTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.tipsTextView = tipsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation itself never attaches, the returned root is the item layout, not the
    // parent, whichever inflate overload is used.
    View root = inflater.inflate(R.layout.item_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run imageView, textView, tips_textView. If only tips_textView is absent, the first
      // two succeed and the exception names tips_textView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tips_textView;
      TextView tipsTextView = rootView.findViewById(id);
      if (tipsTextView == null) {
        break missingId;
      }

      // A non-LinearLayout root fails at this cast instead of producing a binding.
      return new ItemGridviewBinding((LinearLayout) rootView, imageView, textView, tipsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
