/*
 * Binds the item_report_damage_detailed row, rooted in a LinearLayout, to nine typed child views:
 * five project CustomItemLeftRight rows, two ImageViews, a LinearLayout container and a
 * CustomTextView. inflate builds the tree and delegates to bind, which resolves each id in turn
 * and throws on the first missing one. The private constructor stores the results as public final
 * fields for direct access.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemReportDamageDetailedBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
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
   * Called only from bind after all nine lookups returned non-null views.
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

  /**
   * No parent means default layout params and no attachment.
   */
  @NonNull
  public static ItemReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to supply layout params, with attachToRoot false. The
   * root is added afterwards when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemReportDamageDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_damage_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first missing id. rootView must be a LinearLayout
   * for the cast before the constructor call.
   */
  @NonNull
  public static ItemReportDamageDetailedBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the id that was just searched.
    int id;
    // A break jumps past the return to the exception below. Example: with occurTime missing,
    // address through occurReason resolve, id is R.id.occurTime at the break, and the message
    // names occurTime.
    missingId: {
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
      // findViewById is generic, so a view of another class at R.id.navigation fails the implicit
      // cast here rather than returning null.
      CustomTextView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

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

      return new ItemReportDamageDetailedBinding((LinearLayout) rootView, address, arrowImg,
          contentLayout, ivCheck, navigation, occurReason, occurTime, reportPerson, unit);
    }
    // Resolves the numeric id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
