/*
 * Wraps item_point_info_survey_record, a LinearLayout with six required children: two TextViews
 * for distance and time, a CustomTextView, a CommonShowMedia, a RelativeLayout and a status
 * TextView. inflate creates the tree and passes it to bind, which checks the children in field
 * order and throws a NullPointerException naming the first missing one. A binding is built only
 * after all six are found, so its fields are never null.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.CommonShowMedia;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class ItemPointInfoSurveyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final CustomTextView look;

  @NonNull
  public final CommonShowMedia media;

  /**
   * Bound from the resource id point_layout, so the field name differs from the id that bind
   * searches for.
   */
  @NonNull
  public final RelativeLayout pointLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  private ItemPointInfoSurveyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distance, @NonNull CustomTextView look, @NonNull CommonShowMedia media,
      @NonNull RelativeLayout pointLayout, @NonNull TextView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.look = look;
    this.media = media;
    this.pointLayout = pointLayout;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoSurveyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoSurveyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The view joins parent through the branch below,
    // so it is not added twice.
    View root = inflater.inflate(R.layout.item_point_info_survey_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoSurveyRecordBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // Six lookups share one exit. For example, if media and status are both absent, id is set to
    // media and the block ends there, leaving point_layout, status and time unchecked.
    missingId: {
      TextView distance = rootView.findViewById(R.id.distance);
      if (distance == null) {
        id = R.id.distance;
        break missingId;
      }
      CustomTextView look = rootView.findViewById(R.id.look);
      if (look == null) {
        id = R.id.look;
        break missingId;
      }
      CommonShowMedia media = rootView.findViewById(R.id.media);
      if (media == null) {
        id = R.id.media;
        break missingId;
      }
      // Field pointLayout maps to id point_layout, so renaming either one means updating this
      // lookup and the id used in the error.
      RelativeLayout pointLayout = rootView.findViewById(R.id.point_layout);
      if (pointLayout == null) {
        id = R.id.point_layout;
        break missingId;
      }
      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        id = R.id.status;
        break missingId;
      }
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }
      // All six lookups returned views. The cast fails with ClassCastException if the root is not
      // a LinearLayout.
      return new ItemPointInfoSurveyRecordBinding((LinearLayout) rootView, distance, look, media,
          pointLayout, status, time);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
