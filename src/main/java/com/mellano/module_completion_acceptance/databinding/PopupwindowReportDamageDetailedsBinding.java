/*
 * Gives typed access to the views of the damage-details popup layout, whose root is a
 * RelativeLayout. inflate builds R.layout.popupwindow_report_damage_detaileds detached, adds it to
 * the parent if asked, and hands the root to bind. bind requires five children: bottom_select,
 * ll_search, recyclerView, toast_tv and top. It returns a binding only when all five are found,
 * and otherwise throws with the resource name of the first missing one. Unlike the two
 * LinearLayout bindings, no field aliases the root.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomSpannableTextView;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class PopupwindowReportDamageDetailedsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private PopupwindowReportDamageDetailedsBinding(@NonNull RelativeLayout rootView,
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
  public static PopupwindowReportDamageDetailedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowReportDamageDetailedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping false lets the inflater use the parent for the root's
    // layout params without attaching it yet.
    View root = inflater.inflate(R.layout.popupwindow_report_damage_detaileds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowReportDamageDetailedsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, and the first null ends the block, so later views are not
    // searched once one is missing.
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

      // The ID here is camel-cased, unlike the snake-cased IDs of the other views, and must match
      // the layout's ID exactly.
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

      // The RelativeLayout cast happens only after all five lookups succeed, so a missing view is
      // reported before a wrong root type would be.
      return new PopupwindowReportDamageDetailedsBinding((RelativeLayout) rootView, bottomSelect,
          llSearch, recyclerView, toastTv, top);
    }
    // id holds the ID of the failed lookup; getResourceName can itself throw if that ID is not a
    // valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
