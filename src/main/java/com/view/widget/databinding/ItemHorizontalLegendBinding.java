/*
 * Binds the item_horizontal_legend layout: a RelativeLayout root holding a CustomGradualColorView,
 * a nested RelativeLayout and three TextViews. Callers either inflate a fresh tree or pass an
 * existing one to bind. Both paths end in the same id checks, so a returned holder always has all
 * five references non-null.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomGradualColorView;
import com.view.widget.R;

public final class ItemHorizontalLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomGradualColorView legendColor;

  @NonNull
  public final TextView legendEnd;

  @NonNull
  public final RelativeLayout legendLl;

  @NonNull
  public final TextView legendStart;

  @NonNull
  public final TextView legendUnit;

  private ItemHorizontalLegendBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomGradualColorView legendColor, @NonNull TextView legendEnd,
      @NonNull RelativeLayout legendLl, @NonNull TextView legendStart, @NonNull TextView legendUnit) {
    this.rootView = rootView;
    this.legendColor = legendColor;
    this.legendEnd = legendEnd;
    this.legendLl = legendLl;
    this.legendStart = legendStart;
    this.legendUnit = legendUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView only on request, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_horizontal_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalLegendBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order legend_color, legend_end, legend_ll, legend_start, legend_unit,
    // and only the first absent one is reported; if legend_end and legend_unit are both absent,
    // the message names legend_end.
    missingId: {
      id = R.id.legend_color;
      // findViewById is generic, so its result is cast to the declared type; a view with this id
      // but a different class fails here with ClassCastException rather than at first use.
      CustomGradualColorView legendColor = rootView.findViewById(id);
      if (legendColor == null) {
        break missingId;
      }

      id = R.id.legend_end;
      TextView legendEnd = rootView.findViewById(id);
      if (legendEnd == null) {
        break missingId;
      }

      id = R.id.legend_ll;
      RelativeLayout legendLl = rootView.findViewById(id);
      if (legendLl == null) {
        break missingId;
      }

      id = R.id.legend_start;
      TextView legendStart = rootView.findViewById(id);
      if (legendStart == null) {
        break missingId;
      }

      id = R.id.legend_unit;
      TextView legendUnit = rootView.findViewById(id);
      if (legendUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; legendLl is a separate lookup by id, not
      // the root.
      return new ItemHorizontalLegendBinding((RelativeLayout) rootView, legendColor, legendEnd,
          legendLl, legendStart, legendUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
