/*
 * Wraps item_road_search, whose root is a CustomFrameLayout holding a FrameLayout, an ImageView
 * and two TextViews. inflate creates the tree and bind looks up fl_check, iv_check, tv_title and
 * tv_zh in that order, stopping at the first missing one with a NullPointerException that names
 * it. Fields carry camel-case forms of the snake_case ids, and a binding exists only once all four
 * are found.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;

public final class ItemRoadSearchBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so the layout's top view must be a CustomFrameLayout.
   */
  @NonNull
  private final CustomFrameLayout rootView;

  /**
   * Bound from id fl_check. Each field here maps to a snake_case id in the same way.
   */
  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZh;

  private ItemRoadSearchBinding(@NonNull CustomFrameLayout rootView,
      @NonNull FrameLayout flCheck, @NonNull ImageView ivCheck, @NonNull TextView tvTitle,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is left to the branch below, so one-argument
    // callers get a detached view.
    View root = inflater.inflate(R.layout.item_road_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadSearchBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // A failed lookup saves its id and leaves the block. For example, with tv_title missing,
    // fl_check and iv_check are found, id becomes tv_title, and tv_zh is skipped.
    missingId: {
      FrameLayout flCheck = rootView.findViewById(R.id.fl_check);
      if (flCheck == null) {
        id = R.id.fl_check;
        break missingId;
      }
      ImageView ivCheck = rootView.findViewById(R.id.iv_check);
      if (ivCheck == null) {
        id = R.id.iv_check;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView tvZh = rootView.findViewById(R.id.tv_zh);
      if (tvZh == null) {
        id = R.id.tv_zh;
        break missingId;
      }
      // Only reached when all four children exist. The cast throws ClassCastException for a root
      // that is not a CustomFrameLayout.
      return new ItemRoadSearchBinding((CustomFrameLayout) rootView, flCheck, ivCheck, tvTitle,
          tvZh);
    }
    // Resolves the saved id to its resource name, such as the entry for tv_title, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
