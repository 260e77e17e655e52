/*
 * Wraps item_point_info_wind_survey_point, whose RelativeLayout root holds an ImageView and four
 * CustomItemLeftRight children. Both inflate overloads build the tree and call bind, which tries
 * arrowImg, routeCode, routeName, time and zh in turn. The first lookup that comes back null ends
 * binding with a NullPointerException naming that id, so the private constructor sees only
 * non-null views.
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

public final class ItemPointInfoWindSurveyPointBinding implements ViewBinding {
  /**
   * Filled with the inflated root after bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CustomItemLeftRight routeCode;

  @NonNull
  public final CustomItemLeftRight routeName;

  @NonNull
  public final CustomItemLeftRight time;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemPointInfoWindSurveyPointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImg, @NonNull CustomItemLeftRight routeCode,
      @NonNull CustomItemLeftRight routeName, @NonNull CustomItemLeftRight time,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.routeCode = routeCode;
    this.routeName = routeName;
    this.time = time;
    this.zh = zh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoWindSurveyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoWindSurveyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sets up the layout params without attaching. The
    // branch below attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_point_info_wind_survey_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoWindSurveyPointBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // Check order decides the reported id. For example, if routeCode and zh are both missing,
    // routeCode is named and routeName, time and zh are not searched.
    missingId: {
      ImageView arrowImg = rootView.findViewById(R.id.arrowImg);
      if (arrowImg == null) {
        id = R.id.arrowImg;
        break missingId;
      }
      CustomItemLeftRight routeCode = rootView.findViewById(R.id.routeCode);
      if (routeCode == null) {
        id = R.id.routeCode;
        break missingId;
      }
      CustomItemLeftRight routeName = rootView.findViewById(R.id.routeName);
      if (routeName == null) {
        id = R.id.routeName;
        break missingId;
      }
      CustomItemLeftRight time = rootView.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }
      CustomItemLeftRight zh = rootView.findViewById(R.id.zh);
      if (zh == null) {
        id = R.id.zh;
        break missingId;
      }
      // Reached only after all five lookups succeed. A root that is not a RelativeLayout fails
      // this cast.
      return new ItemPointInfoWindSurveyPointBinding((RelativeLayout) rootView, arrowImg, routeCode,
          routeName, time, zh);
    }
    // Builds the message from the missing view's full resource name instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
