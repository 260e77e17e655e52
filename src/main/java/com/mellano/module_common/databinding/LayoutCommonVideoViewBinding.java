/*
 * Gathers the eight child views of a video layout into one object under a LinearLayout root: a
 * play ImageView, a CustomLinearLayout, a platform ProgressBar, a MediaProgressBar, three
 * TextViews and the VideoView. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then pass the root to bind. bind is also the entry point for
 * a root inflated elsewhere. bind either returns a binding with every field set or throws before
 * construction, so no partly filled instance exists.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.media.MediaProgressBar;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class LayoutCommonVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CustomLinearLayout llStatus;

  /**
   * A platform ProgressBar, distinct from the MediaProgressBar field below; each is found by its
   * own id.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * Typed as MediaProgressBar, so if the view under progress_bar is some other class, bind fails
   * with a ClassCastException at that search.
   */
  @NonNull
  public final MediaProgressBar progressBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final VideoView videoView;

  private LayoutCommonVideoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull CustomLinearLayout llStatus, @NonNull ProgressBar loadingView,
      @NonNull MediaProgressBar progressBar, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull TextView tvStatus, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llStatus = llStatus;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that the returned view is the inflated root, which
    // bind casts to LinearLayout. Attaching is handled separately below.
    View root = inflater.inflate(R.layout.layout_common_video_view, parent, false);
    // A true value needs a non-null parent; otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonVideoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight searches run in a fixed order, each storing its id first. If both tv_status and
    // video_view were absent, only tv_status would be reported, because the first break ends the
    // block.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_status;
      CustomLinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MediaProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Every child has been found at this point. The root cast still throws a ClassCastException
      // if the layout's root is not a LinearLayout.
      return new LayoutCommonVideoViewBinding((LinearLayout) rootView, ivPlay, llStatus, loadingView,
          progressBar, tvCurrent, tvDuration, tvStatus, videoView);
    }
    // For example, a missing video_view gives a message ending in ":id/video_view", built by
    // getResourceName from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
