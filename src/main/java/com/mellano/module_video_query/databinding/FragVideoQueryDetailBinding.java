/*
 * Binds the frag_video_query_detail layout: a confirm button, the et_lat and et_lon text fields
 * and a CommonVideoView, all under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up the four views in that order and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned binding is set.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonVideoView;
import com.mellano.module_video_query.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragVideoQueryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final CommonVideoView videoView;

  private FragVideoQueryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnConfirm, @NonNull EditText etLat, @NonNull EditText etLon,
      @NonNull CommonVideoView videoView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etLat = etLat;
    this.etLon = etLon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoQueryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoQueryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The root is added to the parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_video_query_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoQueryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if btn_confirm and et_lat exist but et_lon does not, id holds R.id.et_lon at
    // the break and the message carries that resource name; video_view is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      CustomTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_lat;
      EditText etLat = rootView.findViewById(id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lon;
      EditText etLon = rootView.findViewById(id);
      if (etLon == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The typed assignment casts the found view, so a view of another class under video_view
      // fails here with a ClassCastException rather than later.
      CommonVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded.
      return new FragVideoQueryDetailBinding((LinearLayout) rootView, btnConfirm, etLat, etLon,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
