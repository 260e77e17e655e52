/*
 * Holds typed references to the views of the item_risk_warning_section layout, including a nested
 * binding for the child whose ID is del. inflate creates the layout and passes its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up twelve children by ID in
 * a fixed order and wraps the del child with ItemLeftSlideDelBinding.bind. Only when every child
 * is found does it call the private constructor, which stores each reference once.
 */
package com.mellano.module_risk_warning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_risk_warning.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemRiskWarningSectionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so any other root type
   * ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemLeftRight area;

  @NonNull
  public final ImageView arrowImg;

  /**
   * Binding built around the child whose ID is del by ItemLeftSlideDelBinding.bind, rather than
   * stored as a raw View; that child's own views are reached through this object.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomTextView details;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final CustomItemLeftRight level;

  @NonNull
  public final CustomTextView navigation;

  @NonNull
  public final CustomItemLeftRight section;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight warningEndTime;

  @NonNull
  public final CustomItemLeftRight warningStartTime;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemRiskWarningSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemLeftRight area, @NonNull ImageView arrowImg,
      @NonNull ItemLeftSlideDelBinding del, @NonNull CustomTextView details,
      @NonNull LinearLayout formLayout, @NonNull CustomItemLeftRight level,
      @NonNull CustomTextView navigation, @NonNull CustomItemLeftRight section,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull CustomItemLeftRight warningEndTime,
      @NonNull CustomItemLeftRight warningStartTime, @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.area = area;
    this.arrowImg = arrowImg;
    this.del = del;
    this.details = details;
    this.formLayout = formLayout;
    this.level = level;
    this.navigation = navigation;
    this.section = section;
    this.slideLayout = slideLayout;
    this.warningEndTime = warningEndTime;
    this.warningStartTime = warningStartTime;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiskWarningSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiskWarningSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching happens through the addView
    // below. A true attachToParent therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_risk_warning_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiskWarningSectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each break jumps past the return to the error path with id still set to the ID just tried.
    // So if area and zh are both missing, the message names area, because it is checked first.
    missingId: {
      id = R.id.area;
      CustomItemLeftRight area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.del;
      // Fetched as a plain View, because it is handed straight to ItemLeftSlideDelBinding.bind
      // once found.
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // The nested bind runs as soon as del is found, before the later lookups. If details is then
      // missing, this nested binding is dropped and the error names details.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.details;
      CustomTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.level;
      CustomItemLeftRight level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.navigation;
      CustomTextView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.section;
      CustomItemLeftRight section = rootView.findViewById(id);
      if (section == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.warningEndTime;
      CustomItemLeftRight warningEndTime = rootView.findViewById(id);
      if (warningEndTime == null) {
        break missingId;
      }

      id = R.id.warningStartTime;
      CustomItemLeftRight warningStartTime = rootView.findViewById(id);
      if (warningStartTime == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      return new ItemRiskWarningSectionBinding((LinearLayout) rootView, area, arrowImg,
          binding_del, details, formLayout, level, navigation, section, slideLayout, warningEndTime,
          warningStartTime, zh);
    }
    // getResourceName converts the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
