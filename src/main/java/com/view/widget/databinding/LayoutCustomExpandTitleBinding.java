/*
 * Binds the expandable-title layout: an arrow ImageView, title and subtitle TextViews and a plain
 * View under a FrameLayout root that is also exposed as layout. Both inflate overloads load the
 * resource and end in bind. bind resolves the children by id in a fixed order, casting the root
 * after the first lookup, and builds the binding only when every child is found.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomExpandTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private LayoutCustomExpandTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull FrameLayout layout, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layout = layout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no layout parameters from a parent and no
   * attachment.
   */
  @NonNull
  public static LayoutCustomExpandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomExpandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_expand_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomExpandTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: with iv_arrow and tv_title both missing, iv_arrow is the one
      // named.
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, once iv_arrow has been found.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutCustomExpandTitleBinding((FrameLayout) rootView, ivArrow, layout, tvSubtitle,
          tvTitle, view);
    }
    // getResourceName yields the package-qualified name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
