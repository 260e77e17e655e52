/*
 * Binds the encoding-box layout, whose root and one nested container are CustomRelativeLayout,
 * along with two text views. inflate loads the resource and calls bind. bind casts the root, looks
 * up num, numLayout and title in that order, and throws naming the first missing id. The finished
 * binding holds fixed references into one inflated tree.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.CustomRelativeLayout;
import com.view.widget.R;

public final class LayoutCustomEncodingBoxBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final CustomRelativeLayout layout;

  @NonNull
  public final TextView num;

  @NonNull
  public final CustomRelativeLayout numLayout;

  @NonNull
  public final TextView title;

  private LayoutCustomEncodingBoxBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull CustomRelativeLayout layout, @NonNull TextView num,
      @NonNull CustomRelativeLayout numLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.num = num;
    this.numLayout = numLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEncodingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static LayoutCustomEncodingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_encoding_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEncodingBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is a different view type, before any child is
      // checked.
      CustomRelativeLayout layout = (CustomRelativeLayout) rootView;

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.numLayout;
      // Assignment to CustomRelativeLayout casts the found view, so a numLayout of another class
      // fails here instead of at the null test.
      CustomRelativeLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCustomEncodingBoxBinding((CustomRelativeLayout) rootView, layout, num,
          numLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
