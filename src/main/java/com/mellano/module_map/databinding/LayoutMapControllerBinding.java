/*
 * Holds direct references to the views of the layout_map_controller layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, both of
 * which end in bind, or call bind on an existing view. bind looks up each required child by id in
 * a fixed order. It throws a NullPointerException naming the first id it cannot find, so a binding
 * never holds a null field.
 */
package com.mellano.module_map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_map.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

/**
 * <p>
 * desc 地图右侧控件
 * </p>
 */
@SuppressWarnings({"all"})
public final class LayoutMapControllerBinding implements ViewBinding {
  // Root of the inflated layout; the same object is exposed publicly as layout_2.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGpsStatus;

  @NonNull
  public final ImageView ivStandby01;

  @NonNull
  public final ImageView ivStandby02;

  // Not a child lookup: bind assigns the root view itself here, so layout_2 and getRoot() are the
  // same view.
  @NonNull
  public final LinearLayout layout_2;

  // The six CustomLinearLayout groups are looked up by id. Their roles come only from the layout
  // resource, since nothing in this class attaches behaviour to them.
  @NonNull
  public final CustomLinearLayout llClearLayer;

  @NonNull
  public final CustomLinearLayout llImg;

  @NonNull
  public final CustomLinearLayout llStandby01;

  @NonNull
  public final CustomLinearLayout llStandby02;

  @NonNull
  public final CustomLinearLayout llSwitch;

  @NonNull
  public final CustomLinearLayout llVideo;

  @NonNull
  public final TextView tvGpsAccuracy;

  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvStandby01;

  @NonNull
  public final TextView tvStandby02;

  // Private, so instances exist only through bind, which guarantees every argument was found.
  private LayoutMapControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGpsStatus,
      @NonNull ImageView ivStandby01, @NonNull ImageView ivStandby02,
      @NonNull LinearLayout layout2, @NonNull CustomLinearLayout llClearLayer,
      @NonNull CustomLinearLayout llImg, @NonNull CustomLinearLayout llStandby01,
      @NonNull CustomLinearLayout llStandby02, @NonNull CustomLinearLayout llSwitch,
      @NonNull CustomLinearLayout llVideo, @NonNull TextView tvGpsAccuracy,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvStandby01, @NonNull TextView tvStandby02) {
    this.rootView = rootView;
    this.ivGpsStatus = ivGpsStatus;
    this.ivStandby01 = ivStandby01;
    this.ivStandby02 = ivStandby02;
    this.layout_2 = layout2;
    this.llClearLayer = llClearLayer;
    this.llImg = llImg;
    this.llStandby01 = llStandby01;
    this.llStandby02 = llStandby02;
    this.llSwitch = llSwitch;
    this.llVideo = llVideo;
    this.tvGpsAccuracy = tvGpsAccuracy;
    this.tvGpsStatus = tvGpsStatus;
    this.tvStandby01 = tvStandby01;
    this.tvStandby02 = tvStandby02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root. Adding the view manually afterwards keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_map_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Only a complete set reaches the constructor.
    missingId: {
      id = R.id.iv_gps_status;
      ImageView ivGpsStatus = rootView.findViewById(id);
      if (ivGpsStatus == null) {
        break missingId;
      }

      id = R.id.iv_standby_01;
      ImageView ivStandby01 = rootView.findViewById(id);
      if (ivStandby01 == null) {
        break missingId;
      }

      id = R.id.iv_standby_02;
      ImageView ivStandby02 = rootView.findViewById(id);
      if (ivStandby02 == null) {
        break missingId;
      }

      // This step takes the root itself rather than looking anything up, so it cannot trigger the
      // missing-id path. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_clear_layer;
      CustomLinearLayout llClearLayer = rootView.findViewById(id);
      if (llClearLayer == null) {
        break missingId;
      }

      id = R.id.ll_img;
      CustomLinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_standby_01;
      CustomLinearLayout llStandby01 = rootView.findViewById(id);
      if (llStandby01 == null) {
        break missingId;
      }

      id = R.id.ll_standby_02;
      CustomLinearLayout llStandby02 = rootView.findViewById(id);
      if (llStandby02 == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      CustomLinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_video;
      CustomLinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tv_gps_accuracy;
      TextView tvGpsAccuracy = rootView.findViewById(id);
      if (tvGpsAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_gps_status;
      TextView tvGpsStatus = rootView.findViewById(id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tv_standby_01;
      TextView tvStandby01 = rootView.findViewById(id);
      if (tvStandby01 == null) {
        break missingId;
      }

      id = R.id.tv_standby_02;
      TextView tvStandby02 = rootView.findViewById(id);
      if (tvStandby02 == null) {
        break missingId;
      }

      return new LayoutMapControllerBinding((LinearLayout) rootView, ivGpsStatus, ivStandby01,
          ivStandby02, layout2, llClearLayer, llImg, llStandby01, llStandby02, llSwitch, llVideo,
          tvGpsAccuracy, tvGpsStatus, tvStandby01, tvStandby02);
    }
    // Builds the message from the resource name of the failing id, for example "...:id/ll_switch",
    // rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
