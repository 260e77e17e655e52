/*
 * Binds the popupwindow_report_damage_detailed layout, whose root is a RelativeLayout. Five
 * required children are kept in final fields: a CustomBottomSelect, a CustomSearch, a
 * RecyclerView, a CustomSpannableTextView and a CustomTopLayout. inflate builds the tree and hands
 * it to bind, which checks the five ids in order and throws with the name of the first missing
 * one. Otherwise it returns a binding whose fields all point into that one tree.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomSpannableTextView;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

/**
 * A view binding class for the layout "@layout/popupwindow_report_damage_detailed".
 */
public final class PopupwindowReportDamageDetailedBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are final and set only by the private constructor, which bind calls after every
   * lookup has returned a non-null view.
   */
  @NonNull
  public final CustomBottomSelect bottomSelect;

  @NonNull
  public final CustomSearch llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSpannableTextView toastTv;

  @NonNull
  public final CustomTopLayout top;

  private PopupwindowReportDamageDetailedBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBottomSelect bottomSelect, @NonNull CustomSearch llSearch,
      @NonNull RecyclerView recyclerView, @NonNull CustomSpannableTextView toastTv,
      @NonNull CustomTopLayout top) {
    this.rootView = rootView;
    this.bottomSelect = bottomSelect;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.toastTv = toastTv;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not the parent. The
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.popupwindow_report_damage_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowReportDamageDetailedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The order is bottom_select, ll_search, recyclerView, toast_tv, then top. For example, if
    // both ll_search and top were absent, only ll_search would appear in the message.
    missingId: {
      id = R.id.bottom_select;
      CustomBottomSelect bottomSelect = rootView.findViewById(id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.ll_search;
      CustomSearch llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and it must match the layout's id
      // exactly for the lookup to succeed.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      CustomSpannableTextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; passing a view of any other type to bind throws
      // ClassCastException here.
      return new PopupwindowReportDamageDetailedBinding((RelativeLayout) rootView, bottomSelect,
          llSearch, recyclerView, toastTv, top);
    }
    // This is reached only through a break. It turns the stored int id into its
    // "package:type/entry" name, and the exception message appends that name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
