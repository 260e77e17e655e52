/*
 * Binds the layout_horizontal_bar layout, a LinearLayout root holding an MPAndroidChart
 * HorizontalBarChart, a RecyclerView, a RelativeLayout chartLl and three includes: title, plus
 * empty and load from the module_common bindings. bind wraps each include with its own binding
 * class, so callers reach the inner views through fields such as empty and load.
 * FragInsuranceClaimBinding calls this bind on its bfjn view, so a missing ID here surfaces
 * through that caller's bind.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;

public final class LayoutHorizontalBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chartLl;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final HorizontalBarChart horizontalBar;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding title;

  private LayoutHorizontalBarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chartLl, @NonNull LayoutEmptyDataBinding empty,
      @NonNull HorizontalBarChart horizontalBar, @NonNull LayoutLoadingDataBinding load,
      @NonNull RecyclerView recyclerView, @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.chartLl = chartLl;
    this.empty = empty;
    this.horizontalBar = horizontalBar;
    this.load = load;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's LinearLayout. The optional parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_horizontal_bar, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so a break leaves the first missing one,
    // checked in the order chart_ll, empty, horizontalBar, load, recyclerView, title.
    missingId: {
      id = R.id.chart_ll;
      // If the view under chart_ll is not a RelativeLayout, this assignment throws
      // ClassCastException.
      RelativeLayout chartLl = rootView.findViewById(id);
      if (chartLl == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The include is found as a plain View and passed to its own binding, which resolves the
      // views inside it. The search covers only this root's subtree.
      LayoutEmptyDataBinding emptyBinding = LayoutEmptyDataBinding.bind(empty);

      id = R.id.horizontalBar;
      HorizontalBarChart horizontalBar = rootView.findViewById(id);
      if (horizontalBar == null) {
        break missingId;
      }

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding loadBinding = LayoutLoadingDataBinding.bind(load);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding titleBinding = LayoutTitleBinding.bind(title);

      // The cast assumes the layout's root element is a LinearLayout.
      return new LayoutHorizontalBarBinding((LinearLayout) rootView, chartLl, emptyBinding,
          horizontalBar, loadBinding, recyclerView, titleBinding);
    }
    // For example, a layout lacking the horizontalBar view but having chart_ll and empty throws
    // with horizontalBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
