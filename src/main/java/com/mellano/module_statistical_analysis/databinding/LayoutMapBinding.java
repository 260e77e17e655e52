/*
 * Holds typed references to the views of the layout_map layout: a ChinaMapView with its container
 * and a RecyclerView, a bar chart with its container and unit label, and nested bindings for the
 * empty, loading and title sections. inflate creates the layout and forwards to bind, and bind
 * resolves each required child by ID in a fixed order and throws on the first one absent. The root
 * must be a LinearLayout, and it is stored twice, as the root and as layout_2.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;
import com.mellano.module_statistical_analysis.widget.ChinaMapView;

public final class LayoutMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout barLl;

  @NonNull
  public final TextView barUnit;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  /**
   * Same object as the root returned by getRoot, since bind assigns the root view here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final ChinaMapView map;

  @NonNull
  public final RelativeLayout mapLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding title;

  private LayoutMapBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
      @NonNull LinearLayout barLl, @NonNull TextView barUnit,
      @NonNull LayoutEmptyDataBinding empty, @NonNull LinearLayout layout2,
      @NonNull LayoutLoadingDataBinding load, @NonNull ChinaMapView map,
      @NonNull RelativeLayout mapLl, @NonNull RecyclerView recyclerView,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.barLl = barLl;
    this.barUnit = barUnit;
    this.empty = empty;
    this.layout_2 = layout2;
    this.load = load;
    this.map = map;
    this.mapLl = mapLl;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters resolve against it; with attachToParent true
    // the view is added manually, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the view that was not
    // found; views later in the order are not checked once one is missing.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bar_ll;
      LinearLayout barLl = rootView.findViewById(id);
      if (barLl == null) {
        break missingId;
      }

      id = R.id.barUnit;
      TextView barUnit = rootView.findViewById(id);
      if (barUnit == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      // No lookup happens here: the root itself fills layout_2, so this step can never break out
      // of the block.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      id = R.id.map;
      ChinaMapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_ll;
      RelativeLayout mapLl = rootView.findViewById(id);
      if (mapLl == null) {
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
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new LayoutMapBinding((LinearLayout) rootView, barChart, barLl, barUnit, binding_empty,
          layout2, binding_load, map, mapLl, recyclerView, binding_title);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form
    // for the message, and the failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
