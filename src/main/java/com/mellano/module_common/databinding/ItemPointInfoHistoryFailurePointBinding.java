/*
 * Wraps item_point_info_history_failure_point, a RelativeLayout holding one ImageView and four
 * CustomItemLeftRight children, and exposes them as final fields. inflate builds the view tree and
 * passes it to bind, which looks up each child in field order and stops at the first missing id
 * with a NullPointerException that names it. The constructor is private and runs only after all
 * five lookups succeed, so no field of a returned binding is null.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemPointInfoHistoryFailurePointBinding implements ViewBinding {
  /**
   * Comes from casting the inflated root in bind, so the layout's top view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CustomItemLeftRight disasterName;

  @NonNull
  public final CustomItemLeftRight disasterTime;

  @NonNull
  public final CustomItemLeftRight disasterType;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemPointInfoHistoryFailurePointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImg, @NonNull CustomItemLeftRight disasterName,
      @NonNull CustomItemLeftRight disasterTime, @NonNull CustomItemLeftRight disasterType,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.disasterName = disasterName;
    this.disasterTime = disasterTime;
    this.disasterType = disasterType;
    this.zh = zh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoHistoryFailurePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoHistoryFailurePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the branch below, so the view is not added twice.
    View root = inflater.inflate(R.layout.item_point_info_history_failure_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoHistoryFailurePointBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // The check order fixes which id gets reported. If both disasterTime and zh are missing, the
    // block exits at disasterTime, so only that name appears in the exception.
    missingId: {
      ImageView arrowImg = rootView.findViewById(R.id.arrowImg);
      if (arrowImg == null) {
        id = R.id.arrowImg;
        break missingId;
      }
      CustomItemLeftRight disasterName = rootView.findViewById(R.id.disasterName);
      if (disasterName == null) {
        id = R.id.disasterName;
        break missingId;
      }
      CustomItemLeftRight disasterTime = rootView.findViewById(R.id.disasterTime);
      if (disasterTime == null) {
        id = R.id.disasterTime;
        break missingId;
      }
      CustomItemLeftRight disasterType = rootView.findViewById(R.id.disasterType);
      if (disasterType == null) {
        id = R.id.disasterType;
        break missingId;
      }
      CustomItemLeftRight zh = rootView.findViewById(R.id.zh);
      if (zh == null) {
        id = R.id.zh;
        break missingId;
      }
      // Reached only when all five lookups returned views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemPointInfoHistoryFailurePointBinding((RelativeLayout) rootView, arrowImg,
          disasterName, disasterTime, disasterType, zh);
    }
    // Turns the stored id into its full resource name, so the message shows a readable name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
