/*
 * Binds one list-row layout, rooted in a FrameLayout, to twelve typed child views plus a nested
 * binding for the included delete panel, all held as public final fields. The inflate overloads
 * build the view tree from item_point_content and pass the root to bind. bind looks up every
 * required id under that root and stops at the first one that is absent; the private constructor
 * only stores the results. Callers either inflate a fresh row or bind one already inflated, then
 * read the fields directly.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;

public final class ItemPointContentBinding implements ViewBinding {
  /**
   * Root of the row, kept private and exposed only through getRoot, so the ViewBinding contract
   * returns the concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Sub-binding for the view found under R.id.del, built by ItemLeftSlideDelBinding.bind rather
   * than held as a plain view, so that layout's own children are reachable through it.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPointInfo;

  @NonNull
  public final RelativeLayout llArrow;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as the project's CustomSlideLinearLayout. findViewById is generic, so a view of another
   * class at R.id.slide_layout fails the implicit cast in bind instead of returning null.
   */
  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRouteCode;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZbFlag;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null and is
   * stored without further checks.
   */
  private ItemPointContentBinding(@NonNull FrameLayout rootView, @NonNull ItemLeftSlideDelBinding del,
      @NonNull FrameLayout flCheck, @NonNull ImageView ivArrow, @NonNull ImageView ivCheck,
      @NonNull ImageView ivPointInfo, @NonNull RelativeLayout llArrow,
      @NonNull LinearLayout llContent, @NonNull CustomSlideLinearLayout slideLayout,
      @NonNull TextView tvMoney, @NonNull TextView tvRouteCode, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvZbFlag) {
    this.rootView = rootView;
    this.del = del;
    this.flCheck = flCheck;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.ivPointInfo = ivPointInfo;
    this.llArrow = llArrow;
    this.llContent = llContent;
    this.slideLayout = slideLayout;
    this.tvMoney = tvMoney;
    this.tvRouteCode = tvRouteCode;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvZbFlag = tvZbFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemPointContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root's layout params are
   * generated from parent, then attaches the root by hand only when asked. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemPointContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including one inflated elsewhere.
   * rootView itself must be a FrameLayout because of the cast before the constructor call.
   */
  @NonNull
  public static ItemPointContentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a break leaves the block, it still holds the id of the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips all later lookups; the block
    // can only end in the return or a break. Example: if R.id.tv_money is absent, id equals
    // R.id.tv_money at the break, tv_route_code onward are never searched, and the exception names
    // tv_money.
    missingId: {
      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // Built as soon as del is found, so any failure inside the nested bind surfaces before the
      // remaining lookups here.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.fl_check;
      FrameLayout flCheck = rootView.findViewById(id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_point_info;
      ImageView ivPointInfo = rootView.findViewById(id);
      if (ivPointInfo == null) {
        break missingId;
      }

      id = R.id.ll_arrow;
      RelativeLayout llArrow = rootView.findViewById(id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_route_code;
      TextView tvRouteCode = rootView.findViewById(id);
      if (tvRouteCode == null) {
        break missingId;
      }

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

      id = R.id.tv_zbFlag;
      TextView tvZbFlag = rootView.findViewById(id);
      if (tvZbFlag == null) {
        break missingId;
      }

      return new ItemPointContentBinding((FrameLayout) rootView, binding_del, flCheck, ivArrow,
          ivCheck, ivPointInfo, llArrow, llContent, slideLayout, tvMoney, tvRouteCode, tvSubtitle,
          tvTitle, tvZbFlag);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; the id must exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
