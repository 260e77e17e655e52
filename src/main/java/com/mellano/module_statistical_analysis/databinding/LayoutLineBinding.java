/*
 * Holds typed references to the views of the layout_line layout: a line chart, its container, a
 * unit label, and nested bindings for the empty, loading and title sections. Callers either
 * inflate the layout through inflate or hand an already inflated root to bind, and both paths end
 * in bind, which looks up each required child by ID and builds the immutable holder. The root must
 * be a LinearLayout and every listed child must exist, or bind throws instead of returning.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;

public final class LayoutLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included empty-state view found under R.id.empty in its own binding rather than
   * exposing the raw view.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView unit;

  private LayoutLineBinding(@NonNull LinearLayout rootView, @NonNull LayoutEmptyDataBinding empty,
      @NonNull LineChart lineChart, @NonNull LinearLayout lineLl,
      @NonNull LayoutLoadingDataBinding load, @NonNull LayoutTitleBinding title,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.empty = empty;
    this.lineChart = lineChart;
    this.lineLl = lineLl;
    this.load = load;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by hand just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block leaves id holding the first
    // missing view, checked in the order empty, lineChart, line_ll, load, title, unit.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_ll;
      LinearLayout lineLl = rootView.findViewById(id);
      if (lineLl == null) {
        break missingId;
      }

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout, even after
      // every child was found.
      return new LayoutLineBinding((LinearLayout) rootView, binding_empty, lineChart, lineLl,
          binding_load, binding_title, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
