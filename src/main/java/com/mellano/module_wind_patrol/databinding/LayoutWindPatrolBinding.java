/*
 * Binds the layout_wind_patrol form section, a LinearLayout root holding audio, photo and video
 * media inputs, a lat/lon field, a location frame, remark details, a problem selector, the
 * CustomForm fields inputLxbm and inputLxmc, and the CustomFormZh field inputZh. Other bindings in
 * this package reach it through their patrol field, after binding it on the view found under
 * R.id.patrol; it can also be inflated on its own. bind checks ten child ids in order and stops at
 * the first absent one, throwing NullPointerException with that view's resource name.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_wind_patrol.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormLatLon;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;
import com.peldavio.audio.form.AudioForm;

public final class LayoutWindPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioForm audioList;

  @NonNull
  public final CustomFormLatLon inputLatlon;

  @NonNull
  public final CustomForm inputLxbm;

  @NonNull
  public final CustomForm inputLxmc;

  @NonNull
  public final CustomFormZh inputZh;

  /**
   * Refers to the root itself: bind sets it by casting rootView rather than by a lookup, so
   * layout_2 and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final FrameLayout llLocation;

  /**
   * photoList and videoList have the same CommonInputMedia type and differ only in the id they are
   * looked up under, photo_list or video_list.
   */
  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomFormDetails remark;

  @NonNull
  public final CustomForm selectProblem;

  @NonNull
  public final CommonInputMedia videoList;

  private LayoutWindPatrolBinding(@NonNull LinearLayout rootView, @NonNull AudioForm audioList,
      @NonNull CustomFormLatLon inputLatlon, @NonNull CustomForm inputLxbm,
      @NonNull CustomForm inputLxmc, @NonNull CustomFormZh inputZh,
      @NonNull LinearLayout layout2, @NonNull FrameLayout llLocation,
      @NonNull CommonInputMedia photoList, @NonNull CustomFormDetails remark,
      @NonNull CustomForm selectProblem, @NonNull CommonInputMedia videoList) {
    this.rootView = rootView;
    this.audioList = audioList;
    this.inputLatlon = inputLatlon;
    this.inputLxbm = inputLxbm;
    this.inputLxmc = inputLxmc;
    this.inputZh = inputZh;
    this.layout_2 = layout2;
    this.llLocation = llLocation;
    this.photoList = photoList;
    this.remark = remark;
    this.selectProblem = selectProblem;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. With attach set to false the
    // inflater does not add the view; the explicit addView below does so, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_wind_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindPatrolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_list;
      AudioForm audioList = rootView.findViewById(id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.input_latlon;
      CustomFormLatLon inputLatlon = rootView.findViewById(id);
      if (inputLatlon == null) {
        break missingId;
      }

      id = R.id.input_lxbm;
      CustomForm inputLxbm = rootView.findViewById(id);
      if (inputLxbm == null) {
        break missingId;
      }

      id = R.id.input_lxmc;
      CustomForm inputLxmc = rootView.findViewById(id);
      if (inputLxmc == null) {
        break missingId;
      }

      id = R.id.input_zh;
      CustomFormZh inputZh = rootView.findViewById(id);
      if (inputZh == null) {
        break missingId;
      }

      // There is no lookup and no null check here, since the root is the view itself. id still
      // holds R.id.input_zh at this point, which has no effect because id is reassigned before the
      // next break.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_location;
      FrameLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.remark;
      CustomFormDetails remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.select_problem;
      CustomForm selectProblem = rootView.findViewById(id);
      if (selectProblem == null) {
        break missingId;
      }

      id = R.id.video_list;
      CommonInputMedia videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and already earlier for layout2. A different root
      // type throws ClassCastException at that earlier cast, before ll_location is looked up.
      return new LayoutWindPatrolBinding((LinearLayout) rootView, audioList, inputLatlon, inputLxbm,
          inputLxmc, inputZh, layout2, llLocation, photoList, remark, selectProblem, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
