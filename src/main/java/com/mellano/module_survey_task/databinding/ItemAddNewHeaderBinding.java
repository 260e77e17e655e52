/*
 * Binds the item_add_new_header layout, whose FrameLayout root holds an arrow image, a title line,
 * a tips text and a title text. inflate creates the layout and passes its root to bind. bind looks
 * up the four children in the order shown and builds the instance only when all of them exist. Any
 * missing child ends the search and raises a NullPointerException that names that child.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class ItemAddNewHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View lineTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemAddNewHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull View lineTitle, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lineTitle = lineTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment, when requested, is the addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_new_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in order and the first null stops them. For example, with both tv_tips and
    // tv_title absent, only tv_tips is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line_title;
      View lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemAddNewHeaderBinding((FrameLayout) rootView, ivArrow, lineTitle, tvTips,
          tvTitle);
    }
    // Converts the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
