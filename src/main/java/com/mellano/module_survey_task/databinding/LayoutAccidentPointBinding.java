/*
 * Holds final references to the input widgets and containers of the layout_accident_point layout
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up
 * fourteen ids in a fixed order, takes layout_2 from the root itself, and constructs the binding
 * only when everything is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputDetail;
import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_common.widget.CommonInputLatLon;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_survey_task.R;
import com.peldavio.audio.form.AudioForm;

/**
 * Every public field is non-null after construction, because the constructor is private and only
 * bind calls it.
 */
public final class LayoutAccidentPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioForm audioList;

  @NonNull
  public final FrameLayout btnLocation;

  @NonNull
  public final CommonInputDetail inputBz;

  @NonNull
  public final CommonInputLatLon inputLatlon;

  @NonNull
  public final CommonInputLabel inputLxbm;

  @NonNull
  public final CommonInputLabel inputLxmc;

  @NonNull
  public final CommonInputLabel inputXzqh;

  @NonNull
  public final CommonInputLabel inputZbFlag;

  @NonNull
  public final CommonInputZh inputZh;

  /**
   * Not looked up by id: bind assigns the root view itself, so layout_2 and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout llAppendLine;

  @NonNull
  public final RelativeLayout lxmcLl;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CommonInputLabel selectDisName;

  @NonNull
  public final CommonInputMedia videoList;

  /**
   * Stores the arguments unchanged; the layout2 parameter fills the layout_2 field.
   */
  private LayoutAccidentPointBinding(@NonNull LinearLayout rootView, @NonNull AudioForm audioList,
      @NonNull FrameLayout btnLocation, @NonNull CommonInputDetail inputBz,
      @NonNull CommonInputLatLon inputLatlon, @NonNull CommonInputLabel inputLxbm,
      @NonNull CommonInputLabel inputLxmc, @NonNull CommonInputLabel inputXzqh,
      @NonNull CommonInputLabel inputZbFlag, @NonNull CommonInputZh inputZh,
      @NonNull LinearLayout layout2, @NonNull LinearLayout llAppendLine,
      @NonNull RelativeLayout lxmcLl, @NonNull CommonInputMedia photoList,
      @NonNull CommonInputLabel selectDisName, @NonNull CommonInputMedia videoList) {
    this.rootView = rootView;
    this.audioList = audioList;
    this.btnLocation = btnLocation;
    this.inputBz = inputBz;
    this.inputLatlon = inputLatlon;
    this.inputLxbm = inputLxbm;
    this.inputLxmc = inputLxmc;
    this.inputXzqh = inputXzqh;
    this.inputZbFlag = inputZbFlag;
    this.inputZh = inputZh;
    this.layout_2 = layout2;
    this.llAppendLine = llAppendLine;
    this.lxmcLl = lxmcLl;
    this.photoList = photoList;
    this.selectDisName = selectDisName;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccidentPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccidentPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it, so bind receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.layout_accident_point, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds every id looked up below.
   */
  @NonNull
  public static LayoutAccidentPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if input_lxbm and photo_list are both absent, input_lxbm is checked first, so the
    // message names only input_lxbm.
    missingId: {
      id = R.id.audio_list;
      AudioForm audioList = rootView.findViewById(id);
      if (audioList == null) {
        break missingId;
      }

      id = R.id.btn_location;
      FrameLayout btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.input_bz;
      CommonInputDetail inputBz = rootView.findViewById(id);
      if (inputBz == null) {
        break missingId;
      }

      id = R.id.input_latlon;
      CommonInputLatLon inputLatlon = rootView.findViewById(id);
      if (inputLatlon == null) {
        break missingId;
      }

      id = R.id.input_lxbm;
      CommonInputLabel inputLxbm = rootView.findViewById(id);
      if (inputLxbm == null) {
        break missingId;
      }

      id = R.id.input_lxmc;
      CommonInputLabel inputLxmc = rootView.findViewById(id);
      if (inputLxmc == null) {
        break missingId;
      }

      id = R.id.input_xzqh;
      CommonInputLabel inputXzqh = rootView.findViewById(id);
      if (inputXzqh == null) {
        break missingId;
      }

      id = R.id.input_zbFlag;
      CommonInputLabel inputZbFlag = rootView.findViewById(id);
      if (inputZbFlag == null) {
        break missingId;
      }

      id = R.id.input_zh;
      CommonInputZh inputZh = rootView.findViewById(id);
      if (inputZh == null) {
        break missingId;
      }

      // This cast sits partway through the lookups, so a root that is not a LinearLayout throws
      // ClassCastException here before ll_append_line, lxmc_ll, photo_list, select_disName and
      // video_list are checked.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_append_line;
      LinearLayout llAppendLine = rootView.findViewById(id);
      if (llAppendLine == null) {
        break missingId;
      }

      id = R.id.lxmc_ll;
      RelativeLayout lxmcLl = rootView.findViewById(id);
      if (lxmcLl == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.select_disName;
      CommonInputLabel selectDisName = rootView.findViewById(id);
      if (selectDisName == null) {
        break missingId;
      }

      id = R.id.video_list;
      CommonInputMedia videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as layout2.
      return new LayoutAccidentPointBinding((LinearLayout) rootView, audioList, btnLocation,
          inputBz, inputLatlon, inputLxbm, inputLxmc, inputXzqh, inputZbFlag, inputZh, layout2,
          llAppendLine, lxmcLl, photoList, selectDisName, videoList);
    }
    // getResourceName turns the failing id into a package:id/entry name, for example ending in
    // id/video_list, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
