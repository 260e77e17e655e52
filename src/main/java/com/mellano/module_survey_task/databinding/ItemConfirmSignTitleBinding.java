/*
 * Binds the item_confirm_sign_title layout, a ConstraintLayout holding an arrow image, a title
 * line and a title text. inflate builds the layout and passes its root to bind, and bind can also
 * take a view inflated elsewhere from the same layout. bind resolves the three children in order
 * and calls the private constructor only when none is missing, so the public fields are non-null
 * on a returned object.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class ItemConfirmSignTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed only as View, so no widget-specific calls are available through it.
   */
  @NonNull
  public final View lineTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemConfirmSignTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull View lineTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lineTitle = lineTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmSignTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmSignTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_confirm_sign_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmSignTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup. If iv_arrow is found but line_title is missing, the break
    // leaves id as R.id.line_title and tv_title is never searched.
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemConfirmSignTitleBinding((ConstraintLayout) rootView, ivArrow, lineTitle,
          tvTitle);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
