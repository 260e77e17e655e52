/*
 * Binds the item_legend layout and exposes its CustomTextView, two ImageViews, a TextView and a
 * nested RelativeLayout. Inflation and binding follow the same path as the other holders: build or
 * receive the tree, look up each id once, then return a complete holder or throw naming the first
 * absent id.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.view.widget.R;

public final class ItemLegendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView legendColor;

  @NonNull
  public final ImageView legendIcon;

  @NonNull
  public final TextView legendTitle;

  /**
   * Typed as RelativeLayout, so the view carrying id logo must be one, or the lookup's implicit
   * cast fails.
   */
  @NonNull
  public final RelativeLayout logo;

  @NonNull
  public final ImageView select;

  private ItemLegendBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView legendColor,
      @NonNull ImageView legendIcon, @NonNull TextView legendTitle, @NonNull RelativeLayout logo,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.legendColor = legendColor;
    this.legendIcon = legendIcon;
    this.legendTitle = legendTitle;
    this.logo = logo;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens afterwards
    // through addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegendBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks run legend_color, legend_icon, legend_title, logo, select; with legend_icon and
    // select both absent, the exception names legend_icon only.
    missingId: {
      id = R.id.legend_color;
      CustomTextView legendColor = rootView.findViewById(id);
      if (legendColor == null) {
        break missingId;
      }

      id = R.id.legend_icon;
      // legendIcon and select share the ImageView type, so only their distinct ids and the
      // constructor's parameter order keep them from being swapped.
      ImageView legendIcon = rootView.findViewById(id);
      if (legendIcon == null) {
        break missingId;
      }

      id = R.id.legend_title;
      TextView legendTitle = rootView.findViewById(id);
      if (legendTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      RelativeLayout logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means bind accepts only trees whose top view is a
      // RelativeLayout.
      return new ItemLegendBinding((RelativeLayout) rootView, legendColor, legendIcon, legendTitle,
          logo, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
