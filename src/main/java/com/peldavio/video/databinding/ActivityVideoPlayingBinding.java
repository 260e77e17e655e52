/*
 * Holds typed references to the root RelativeLayout and eight child views of the
 * activity_video_playing layout, so callers reach them as fields instead of repeated id lookups.
 * The inflate overloads build the view tree from the layout resource and pass it to bind. bind
 * finds each required child by id and creates the instance only when all of them exist. A missing
 * child stops construction with a NullPointerException naming that view's resource id, so the
 * layout file and these fields must stay in step.
 */
package com.peldavio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.video.R;
import com.peldavio.video.view.CustomFullScreenVideoView;

public final class ActivityVideoPlayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView landscape;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final ProgressBar statusPb;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final RelativeLayout videoPlayerLayout;

  @NonNull
  public final CustomFullScreenVideoView videoView;

  private ActivityVideoPlayingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView landscape, @NonNull TextView numTv, @NonNull ImageView portrait,
      @NonNull RelativeLayout statusLayout, @NonNull ProgressBar statusPb,
      @NonNull TextView statusTextView, @NonNull RelativeLayout videoPlayerLayout,
      @NonNull CustomFullScreenVideoView videoView) {
    this.rootView = rootView;
    this.landscape = landscape;
    this.numTv = numTv;
    this.portrait = portrait;
    this.statusLayout = statusLayout;
    this.statusPb = statusPb;
    this.statusTextView = statusTextView;
    this.videoPlayerLayout = videoPlayerLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout parameters against
    // it. Attaching is always left to the explicit addView below, so attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_video_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first missing view, checked in field order from landscape to videoView.
    missingId: {
      id = R.id.landscape;
      ImageView landscape = rootView.findViewById(id);
      if (landscape == null) {
        break missingId;
      }

      id = R.id.numTv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.portrait;
      ImageView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      RelativeLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusPb;
      ProgressBar statusPb = rootView.findViewById(id);
      if (statusPb == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.video_player_layout;
      RelativeLayout videoPlayerLayout = rootView.findViewById(id);
      if (videoPlayerLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomFullScreenVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityVideoPlayingBinding((RelativeLayout) rootView, landscape, numTv, portrait,
          statusLayout, statusPb, statusTextView, videoPlayerLayout, videoView);
    }
    // Resolves the failing numeric id to its resource name so the exception message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
