/*
 * Binds the activity_video_recording layout: its ConstraintLayout root plus a camera PreviewView,
 * a VideoCountDownTextView and a TextView. inflate creates the view tree and always passes it to
 * bind. bind looks up the three children by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.peldavio.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldavio.video.R;
import com.peldavio.video.view.VideoCountDownTextView;

public final class ActivityVideoRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoCountDownTextView countDownTextView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textView;

  private ActivityVideoRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoCountDownTextView countDownTextView, @NonNull PreviewView previewView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.countDownTextView = countDownTextView;
    this.previewView = previewView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call that follows, so the parent only supplies layout
    // parameters; attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_video_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the missing child. Checks run
    // countDownTextView, then previewView, then textView.
    missingId: {
      id = R.id.countDownTextView;
      VideoCountDownTextView countDownTextView = rootView.findViewById(id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVideoRecordingBinding((ConstraintLayout) rootView, countDownTextView,
          previewView, textView);
    }
    // The resource name makes the failure message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
