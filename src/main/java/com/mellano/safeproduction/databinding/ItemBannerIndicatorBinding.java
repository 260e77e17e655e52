/*
 * Binds the item_banner_indicator layout: a RelativeLayout root and four child views kept only as
 * plain View references. inflate creates the tree without attaching it, adds it to the parent on
 * request, and passes it to bind. bind finds each id in turn and throws, naming the first missing
 * one.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;

public final class ItemBannerIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so callers get only View methods such as visibility or background unless they
   * cast.
   */
  @NonNull
  public final View riskView;

  @NonNull
  public final View staView;

  @NonNull
  public final View view;

  @NonNull
  public final View weatherView;

  private ItemBannerIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull View riskView,
      @NonNull View staView, @NonNull View view, @NonNull View weatherView) {
    this.rootView = rootView;
    this.riskView = riskView;
    this.staView = staView;
    this.view = view;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; the flag only decides whether
    // addView runs next.
    View root = inflater.inflate(R.layout.item_banner_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is risk_view, sta_view, view, weather_view, and the message reports only the first
    // gap.
    missingId: {
      id = R.id.risk_view;
      View riskView = rootView.findViewById(id);
      if (riskView == null) {
        break missingId;
      }

      id = R.id.sta_view;
      View staView = rootView.findViewById(id);
      if (staView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.weather_view;
      View weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all four views are found; any other root type throws
      // ClassCastException.
      return new ItemBannerIndicatorBinding((RelativeLayout) rootView, riskView, staView, view,
          weatherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
