/*
 * Connects the dialog_audio_record layout to typed fields. Both inflate methods inflate the layout
 * and pass its root to bind, which looks up six views by id in a fixed order and builds the
 * binding only when all are found. The first missing id ends the lookup with a
 * NullPointerException naming that resource.
 */
package com.peldavio.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.audio.R;

/**
 * Binding for dialog_audio_record: close button, the recording animation, the record button and the delete and ok buttons.
 */
public final class DialogAudioRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView recordingImageView;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final TextView tvRecord;

  private DialogAudioRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivDelete, @NonNull ImageView ivOk, @NonNull ImageView recordingImageView, @NonNull LinearLayout recordingLayout, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDelete = ivDelete;
    this.ivOk = ivOk;
    this.recordingImageView = recordingImageView;
    this.recordingLayout = recordingLayout;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it looked
    // for, which the code after the block reports.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.recordingImageView;
      ImageView recordingImageView = rootView.findViewById(id);
      if (recordingImageView == null) {
        break missingId;
      }

      id = R.id.recording_layout;
      LinearLayout recordingLayout = rootView.findViewById(id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a LinearLayout.
      return new DialogAudioRecordBinding((LinearLayout) rootView, btnClose, ivDelete, ivOk, recordingImageView, recordingLayout, tvRecord);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
