/*
 * Holds typed references to the views of the layout_pie layout: a PieChart inside a RelativeLayout
 * container, a RecyclerView, and nested bindings for the empty, loading and title sections. Both
 * inflate overloads end in bind, which finds each child by ID, wraps the included sections in
 * their own bindings and returns one immutable holder. A root other than a LinearLayout, or any
 * missing child, makes bind throw instead of returning.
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

import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;
import com.garbelix.chart.piechart.PieChart;

public final class LayoutPieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout pieLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding title;

  private LayoutPieBinding(@NonNull LinearLayout rootView, @NonNull LayoutEmptyDataBinding empty,
      @NonNull LayoutLoadingDataBinding load, @NonNull PieChart pieChart,
      @NonNull RelativeLayout pieLl, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.empty = empty;
    this.load = load;
    this.pieChart = pieChart;
    this.pieLl = pieLl;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPieBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPieBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order empty, load, pieChart, pie_ll, recyclerView, title; the first null
    // one breaks out with id set to its ID, and the nested bind calls for empty and load may
    // already have run by then.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pie_ll;
      RelativeLayout pieLl = rootView.findViewById(id);
      if (pieLl == null) {
        break missingId;
      }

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
      // title is wrapped last, so a failure inside LayoutTitleBinding.bind only happens after all
      // other views here were found.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // Fields are final and set once, so the holder reflects the hierarchy at bind time and is
      // not refreshed if views are later replaced.
      return new LayoutPieBinding((LinearLayout) rootView, binding_empty, binding_load, pieChart,
          pieLl, recyclerView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
