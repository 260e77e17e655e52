/*
 * Gives typed access to the views of layout_reported_damage_info: a tip row built from an
 * ImageView, a LinearLayout and a TextView, plus four CustomItemLeftRight rows. Both inflate
 * overloads create the tree and end in bind. bind resolves all seven children by ID in a fixed
 * order and throws on the first one absent, so a returned binding never holds a null view.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class LayoutReportedDamageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final CustomItemLeftRight occurReason;

  @NonNull
  public final CustomItemLeftRight occurTime;

  @NonNull
  public final CustomItemLeftRight people;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final CustomItemLeftRight unit;

  /**
   * Only bind calls this, once all seven lookups have returned views; rootView is the same view
   * bind was given.
   */
  private LayoutReportedDamageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTips, @NonNull LinearLayout llTips,
      @NonNull CustomItemLeftRight occurReason, @NonNull CustomItemLeftRight occurTime,
      @NonNull CustomItemLeftRight people, @NonNull TextView tvTips,
      @NonNull CustomItemLeftRight unit) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llTips = llTips;
    this.occurReason = occurReason;
    this.occurTime = occurTime;
    this.people = people;
    this.tvTips = tvTips;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportedDamageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportedDamageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the binding, not the inflater, decides about addView. The
    // parent still lends its layout params to the root, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_reported_damage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportedDamageInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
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

      id = R.id.people;
      CustomItemLeftRight people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomItemLeftRight unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new LayoutReportedDamageInfoBinding((LinearLayout) rootView, ivTips, llTips,
          occurReason, occurTime, people, tvTips, unit);
    }
    // id is the lookup that failed. With iv_tips and ll_tips found but occurReason absent, it is
    // R.id.occurReason, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
