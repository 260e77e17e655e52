/*
 * Binds the item_loss_content layout, a CustomLinearLayout root holding a content area, an
 * included delete section, a divider, check and confirmed images, a slide layout and three texts.
 * inflate builds the layout and hands its root to bind, and bind can also wrap a view inflated
 * elsewhere. bind finds the ten children in the order shown and wraps the included del view in
 * ItemLeftSlideDelBinding. It calls the private constructor only when all ten are present;
 * otherwise the first missing child's resource name is reported in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;

public final class ItemLossContentBinding implements ViewBinding {
  /**
   * The root is typed as CustomLinearLayout, so getRoot returns that type directly.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the binding built from the view with id del, not the raw view.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivConfirmed;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSsl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child is verified.
   */
  private ItemLossContentBinding(@NonNull CustomLinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ItemLeftSlideDelBinding del,
      @NonNull View dividerLine, @NonNull FrameLayout flCheck, @NonNull ImageView ivCheck,
      @NonNull ImageView ivConfirmed, @NonNull CustomSlideLinearLayout slideLayout,
      @NonNull TextView tvSize, @NonNull TextView tvSsl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.del = del;
    this.dividerLine = dividerLine;
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.ivConfirmed = ivConfirmed;
    this.slideLayout = slideLayout;
    this.tvSize = tvSize;
    this.tvSsl = tvSsl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLossContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLossContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToParent true then adds the root
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loss_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLossContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // With ten lookups in sequence, only the first failure is reported. For example, if del and
    // tv_size are both missing, cl_content passes, id becomes R.id.del, the block exits, and
    // tv_size is never checked.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // The included view is bound only after its null check, so a missing del is reported by its
      // own id.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_check;
      FrameLayout flCheck = rootView.findViewById(id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_confirmed;
      ImageView ivConfirmed = rootView.findViewById(id);
      if (ivConfirmed == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_ssl;
      TextView tvSsl = rootView.findViewById(id);
      if (tvSsl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CustomLinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLossContentBinding((CustomLinearLayout) rootView, clContent, binding_del,
          dividerLine, flCheck, ivCheck, ivConfirmed, slideLayout, tvSize, tvSsl, tvTitle);
    }
    // Converts the failed id into its package:type/entry name, so the message points at the exact
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
