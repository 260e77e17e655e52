/*
 * Wraps the item_report_damage_detailed row layout, a LinearLayout root holding nine children.
 * These are five CustomItemLeftRight rows, two ImageViews, a content LinearLayout and a
 * CustomTextView. There is no nested binding here, so bind only does plain id lookups, in the
 * order address, arrowImg, content_layout, iv_check, navigation, occurReason, occurTime,
 * reportPerson, unit. The instance is built only when all nine are found; the first one missing
 * stops the lookups and is named in the thrown exception. The inflate overloads create the view
 * tree and pass it to bind.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemReportDamageDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemLeftRight address;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CustomTextView navigation;

  @NonNull
  public final CustomItemLeftRight occurReason;

  @NonNull
  public final CustomItemLeftRight occurTime;

  @NonNull
  public final CustomItemLeftRight reportPerson;

  @NonNull
  public final CustomItemLeftRight unit;

  /**
   * Stores the ten views unchanged; bind, the only caller, has already ensured none is null.
   */
  private ItemReportDamageDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemLeftRight address, @NonNull ImageView arrowImg,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivCheck,
      @NonNull CustomTextView navigation, @NonNull CustomItemLeftRight occurReason,
      @NonNull CustomItemLeftRight occurTime, @NonNull CustomItemLeftRight reportPerson,
      @NonNull CustomItemLeftRight unit) {
    this.rootView = rootView;
    this.address = address;
    this.arrowImg = arrowImg;
    this.contentLayout = contentLayout;
    this.ivCheck = ivCheck;
    this.navigation = navigation;
    this.occurReason = occurReason;
    this.occurTime = occurTime;
    this.reportPerson = reportPerson;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes layout params; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_damage_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDamageDetailedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each lookup overwrites id first, so at any break id names exactly the view that came back
      // null.
      id = R.id.address;
      CustomItemLeftRight address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.navigation;
      CustomTextView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // Example: if address through navigation are found but occurReason is missing, the break
      // leaves id at R.id.occurReason and the message names it.
      id = R.id.occurReason;
      CustomItemLeftRight occurReason = rootView.findViewById(id);
      if (occurReason == null) {
        break missingId;
      }

      id = R.id.occurTime;
      CustomItemLeftRight occurTime = rootView.findViewById(id);
      if (occurTime == null) {
        break missingId;
      }

      id = R.id.reportPerson;
      CustomItemLeftRight reportPerson = rootView.findViewById(id);
      if (reportPerson == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomItemLeftRight unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemReportDamageDetailedBinding((LinearLayout) rootView, address, arrowImg,
          contentLayout, ivCheck, navigation, occurReason, occurTime, reportPerson, unit);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
