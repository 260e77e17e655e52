/*
 * Binds one row of the item_video_query_info layout: a preview button and three text views under a
 * CustomLinearLayout root. The inflate overloads create the row, and bind resolves btn_preview,
 * tv_code, tv_name and tv_video in that order. It throws a NullPointerException named after the
 * first absent id, so every field of a returned binding is non-null.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_query.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class ItemVideoQueryInfoBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView btnPreview;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideo;

  private ItemVideoQueryInfoBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView btnPreview, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoQueryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoQueryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. Attaching is done by
    // addView, and only on request.
    View root = inflater.inflate(R.layout.item_video_query_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoQueryInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup so that after a break it still refers to the failed
    // view. For example, a missing tv_name puts that name in the message, and tv_video is skipped.
    missingId: {
      id = R.id.btn_preview;
      CustomTextView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast requires the row's root to be a CustomLinearLayout.
      return new ItemVideoQueryInfoBinding((CustomLinearLayout) rootView, btnPreview, tvCode,
          tvName, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
