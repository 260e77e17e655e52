/*
 * Binds the layout_line_bar layout, a LinearLayout root with an MPAndroidChart CombinedChart,
 * TextViews leftUnit and rightUnit, a LinearLayout lineLl, a RecyclerView and three includes:
 * title, empty and load. It shares the empty, load, recyclerView and title IDs with
 * LayoutHorizontalBarBinding. Both can sit in one screen, as in FragInsuranceClaimBinding, where
 * this class binds monthPk, because each bind searches only beneath the root it is given. inflate
 * builds the tree, and bind resolves all eight fields or throws.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;

public final class LayoutLineBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final TextView leftUnit;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightUnit;

  @NonNull
  public final LayoutTitleBinding title;

  private LayoutLineBarBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart combinedChart, @NonNull LayoutEmptyDataBinding empty,
      @NonNull TextView leftUnit, @NonNull LinearLayout lineLl, @NonNull LayoutLoadingDataBinding load,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightUnit,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
    this.empty = empty;
    this.leftUnit = leftUnit;
    this.lineLl = lineLl;
    this.load = load;
    this.recyclerView = recyclerView;
    this.rightUnit = rightUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets this layout's root. parent, if present, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.layout_line_bar, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run combinedChart, empty, leftUnit, line_ll, load, recyclerView, rightUnit, title.
    // For example, if leftUnit and rightUnit are both missing, id stops at R.id.leftUnit and only
    // that is reported.
    missingId: {
      id = R.id.combinedChart;
      CombinedChart combinedChart = rootView.findViewById(id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any failure inside
      // LayoutEmptyDataBinding.bind happens before leftUnit and later IDs are checked.
      LayoutEmptyDataBinding emptyBinding = LayoutEmptyDataBinding.bind(empty);

      id = R.id.leftUnit;
      // Typed lookup: a non-TextView under leftUnit throws ClassCastException at this assignment.
      // rightUnit below behaves the same way.
      TextView leftUnit = rootView.findViewById(id);
      if (leftUnit == null) {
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
      LayoutLoadingDataBinding loadBinding = LayoutLoadingDataBinding.bind(load);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightUnit;
      TextView rightUnit = rootView.findViewById(id);
      if (rightUnit == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding titleBinding = LayoutTitleBinding.bind(title);

      // Fails with ClassCastException unless the layout root is a LinearLayout.
      return new LayoutLineBarBinding((LinearLayout) rootView, combinedChart, emptyBinding,
          leftUnit, lineLl, loadBinding, recyclerView, rightUnit, titleBinding);
    }
    // Reached only by a break, so id always refers to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
