/*
 * Binds an image watermark layout whose FrameLayout root also serves as flContainer. Below the
 * root are a logo ImageView, two LinearLayout rows and five StrokeTextViews. Callers use either
 * inflate overload, which inflates the layout detached and optionally attaches it before calling
 * bind, or call bind on an existing root. bind searches each child in a fixed order and constructs
 * only once all eight have been found, so every field is non-null on a built binding.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.textview.StrokeTextView;

public final class LayoutImgWaterMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. It is taken from the root itself, so it never goes through the
   * missing-id check.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llRoute;

  /**
   * The five text fields are StrokeTextView, not TextView. A plain TextView under any of their ids
   * would make bind throw a ClassCastException at that search.
   */
  @NonNull
  public final StrokeTextView tvAddress;

  @NonNull
  public final StrokeTextView tvLocation;

  @NonNull
  public final StrokeTextView tvPeople;

  @NonNull
  public final StrokeTextView tvRoute;

  @NonNull
  public final StrokeTextView tvTime;

  private LayoutImgWaterMarkBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivLogo, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llRoute, @NonNull StrokeTextView tvAddress,
      @NonNull StrokeTextView tvLocation, @NonNull StrokeTextView tvPeople,
      @NonNull StrokeTextView tvRoute, @NonNull StrokeTextView tvTime) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivLogo = ivLogo;
    this.llAddress = llAddress;
    this.llRoute = llRoute;
    this.tvAddress = tvAddress;
    this.tvLocation = tvLocation;
    this.tvPeople = tvPeople;
    this.tvRoute = tvRoute;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind receives the FrameLayout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_img_water_mark, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgWaterMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the id of each search before it runs. A break therefore leaves the first missing
    // id in it; for example, if ll_route is absent, tv_address and later children are never
    // searched.
    missingId: {
      // Cast without a search; a root of another type throws a ClassCastException here before any
      // id check runs.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_route;
      LinearLayout llRoute = rootView.findViewById(id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.tv_address;
      StrokeTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_location;
      StrokeTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_people;
      StrokeTextView tvPeople = rootView.findViewById(id);
      if (tvPeople == null) {
        break missingId;
      }

      id = R.id.tv_route;
      StrokeTextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_time;
      StrokeTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutImgWaterMarkBinding((FrameLayout) rootView, flContainer, ivLogo, llAddress,
          llRoute, tvAddress, tvLocation, tvPeople, tvRoute, tvTime);
    }
    // Builds a name such as package:id/ll_route from the stored id so the error message identifies
    // the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
