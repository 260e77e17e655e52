/*
 * Binds the item_case_progress_details layout, a LinearLayout root, to nineteen typed views so
 * code that fills the item can write to them directly. They are eleven TextViews such as address,
 * payMoney, reason and time; four LinearLayouts (adjustmentStatus, payStatus, reportStatus and
 * surveyorStatus); a CommonShowMedia under media; and three plain View references, topView,
 * midView and bottomView. inflate produces the tree and calls bind. bind resolves every ID in a
 * fixed sequence and throws a NullPointerException naming the first missing one, so a partly bound
 * object is never returned.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonShowMedia;
import com.mellano.module_statistical_analysis.R;

public final class ItemCaseProgressDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout adjustmentStatus;

  /**
   * Typed as plain View, so any view class under bottom_view is accepted; only its absence stops
   * bind. The same holds for midView and topView.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView compensateMoney;

  /**
   * Only the reference is stored; bind does no setup on this widget.
   */
  @NonNull
  public final CommonShowMedia media;

  @NonNull
  public final View midView;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TextView payScale;

  @NonNull
  public final LinearLayout payStatus;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView report;

  @NonNull
  public final LinearLayout reportStatus;

  /**
   * A TextView here, while ItemCaseProgressBinding binds R.id.status as a CustomTextView. Each
   * binding searches only its own layout, so the two do not conflict.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView sum;

  @NonNull
  public final TextView surveyor;

  @NonNull
  public final LinearLayout surveyorStatus;

  @NonNull
  public final TextView time;

  @NonNull
  public final View topView;

  private ItemCaseProgressDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout adjustmentStatus, @NonNull View bottomView,
      @NonNull TextView compensateMoney, @NonNull CommonShowMedia media, @NonNull View midView,
      @NonNull TextView payMoney, @NonNull TextView payScale, @NonNull LinearLayout payStatus,
      @NonNull TextView phone, @NonNull TextView reason, @NonNull TextView report,
      @NonNull LinearLayout reportStatus, @NonNull TextView status, @NonNull TextView sum,
      @NonNull TextView surveyor, @NonNull LinearLayout surveyorStatus, @NonNull TextView time,
      @NonNull View topView) {
    this.rootView = rootView;
    this.address = address;
    this.adjustmentStatus = adjustmentStatus;
    this.bottomView = bottomView;
    this.compensateMoney = compensateMoney;
    this.media = media;
    this.midView = midView;
    this.payMoney = payMoney;
    this.payScale = payScale;
    this.payStatus = payStatus;
    this.phone = phone;
    this.reason = reason;
    this.report = report;
    this.reportStatus = reportStatus;
    this.status = status;
    this.sum = sum;
    this.surveyor = surveyor;
    this.surveyorStatus = surveyorStatus;
    this.time = time;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseProgressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseProgressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the item root rather than parent. parent, when given,
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.item_case_progress_details, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseProgressDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, address first and top_view last. For example, if both phone
    // and time are missing, the block breaks with id at R.id.phone, so only phone is reported.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.adjustmentStatus;
      // Each typed assignment throws ClassCastException if the view under that ID has another
      // class, for example a non-LinearLayout under adjustmentStatus.
      LinearLayout adjustmentStatus = rootView.findViewById(id);
      if (adjustmentStatus == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.compensateMoney;
      TextView compensateMoney = rootView.findViewById(id);
      if (compensateMoney == null) {
        break missingId;
      }

      id = R.id.media;
      CommonShowMedia media = rootView.findViewById(id);
      if (media == null) {
        break missingId;
      }

      id = R.id.mid_view;
      View midView = rootView.findViewById(id);
      if (midView == null) {
        break missingId;
      }

      id = R.id.payMoney;
      TextView payMoney = rootView.findViewById(id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.payScale;
      TextView payScale = rootView.findViewById(id);
      if (payScale == null) {
        break missingId;
      }

      id = R.id.payStatus;
      LinearLayout payStatus = rootView.findViewById(id);
      if (payStatus == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.reportStatus;
      LinearLayout reportStatus = rootView.findViewById(id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.surveyor;
      TextView surveyor = rootView.findViewById(id);
      if (surveyor == null) {
        break missingId;
      }

      id = R.id.surveyorStatus;
      LinearLayout surveyorStatus = rootView.findViewById(id);
      if (surveyorStatus == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the root of item_case_progress_details to be a LinearLayout.
      return new ItemCaseProgressDetailsBinding((LinearLayout) rootView, address, adjustmentStatus,
          bottomView, compensateMoney, media, midView, payMoney, payScale, payStatus, phone, reason,
          report, reportStatus, status, sum, surveyor, surveyorStatus, time, topView);
    }
    // Converts the stored int into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
