/*
 * Wraps item_point_info_risk_point, binding its RelativeLayout root, an ImageView and four
 * CustomItemLeftRight children to final fields. The inflate overloads create the view tree and
 * hand it to bind, which checks arrowImg, level, name, type and zh in that order. The first one
 * missing ends binding with a NullPointerException carrying that view's resource name, so a
 * returned binding always has all five views.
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

public final class ItemPointInfoRiskPointBinding implements ViewBinding {
  /**
   * Bind casts the root it receives to RelativeLayout, so this field holds the top view of the
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CustomItemLeftRight level;

  @NonNull
  public final CustomItemLeftRight name;

  @NonNull
  public final CustomItemLeftRight type;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemPointInfoRiskPointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImg, @NonNull CustomItemLeftRight level,
      @NonNull CustomItemLeftRight name, @NonNull CustomItemLeftRight type,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.level = level;
    this.name = name;
    this.type = type;
    this.zh = zh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoRiskPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoRiskPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent.
    // Adding it is then up to attachToParent, so a single-argument call leaves the view detached.
    View root = inflater.inflate(R.layout.item_point_info_risk_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoRiskPointBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // The labeled block stands in for one early exit per lookup. For example, a layout lacking
    // level and type reports only level, because that check comes first and the break skips the
    // rest.
    missingId: {
      ImageView arrowImg = rootView.findViewById(R.id.arrowImg);
      if (arrowImg == null) {
        id = R.id.arrowImg;
        break missingId;
      }
      CustomItemLeftRight level = rootView.findViewById(R.id.level);
      if (level == null) {
        id = R.id.level;
        break missingId;
      }
      CustomItemLeftRight name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      CustomItemLeftRight type = rootView.findViewById(R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }
      CustomItemLeftRight zh = rootView.findViewById(R.id.zh);
      if (zh == null) {
        id = R.id.zh;
        break missingId;
      }
      // Only reachable once every lookup succeeded. A non-RelativeLayout root fails this cast with
      // ClassCastException.
      return new ItemPointInfoRiskPointBinding((RelativeLayout) rootView, arrowImg, level, name,
          type, zh);
    }
    // The message names the missing view by its full resource name, built from the id stored
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
