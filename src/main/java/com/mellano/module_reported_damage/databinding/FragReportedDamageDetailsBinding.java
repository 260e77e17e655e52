/*
 * Binds the frag_reported_damage_details layout, whose root is a LinearLayout, to typed fields.
 * These cover an info view, a RecyclerView of loss entries with its layout and expandable title, a
 * point view with its title, a plain point_view and an included top bar. inflate creates the view
 * tree and delegates to bind. bind resolves eight ids in a fixed order, wraps the top bar in its
 * own LayoutPageTopBinding, and throws naming the first missing id.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutPageTopBinding;
import com.mellano.module_reported_damage.R;
import com.mellano.module_reported_damage.view.ReportedDamageInfoView;
import com.mellano.module_reported_damage.view.ReportedDamagePointView;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandTitle;

public final class FragReportedDamageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReportedDamageInfoView info;

  @NonNull
  public final RecyclerView lossInfo;

  @NonNull
  public final LinearLayout lossLayout;

  @NonNull
  public final CustomExpandTitle lossTitle;

  @NonNull
  public final ReportedDamagePointView pointInfo;

  @NonNull
  public final CustomExpandTitle pointTitle;

  @NonNull
  public final View pointView;

  /**
   * The included top bar is held as that layout's binding rather than as a View, so its children
   * are reached through this field.
   */
  @NonNull
  public final LayoutPageTopBinding top;

  /**
   * Only bind calls this, after each of the eight lookups has returned non-null.
   */
  private FragReportedDamageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ReportedDamageInfoView info, @NonNull RecyclerView lossInfo,
      @NonNull LinearLayout lossLayout, @NonNull CustomExpandTitle lossTitle,
      @NonNull ReportedDamagePointView pointInfo, @NonNull CustomExpandTitle pointTitle,
      @NonNull View pointView, @NonNull LayoutPageTopBinding top) {
    this.rootView = rootView;
    this.info = info;
    this.lossInfo = lossInfo;
    this.lossLayout = lossLayout;
    this.lossTitle = lossTitle;
    this.pointInfo = pointInfo;
    this.pointTitle = pointTitle;
    this.pointView = pointView;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportedDamageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the root takes the parent's layout parameters without being
   * added; the manual addView runs only for attachToParent true, which needs a non-null parent.
   */
  @NonNull
  public static FragReportedDamageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_reported_damage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamageDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.info;
      ReportedDamageInfoView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loss_info;
      RecyclerView lossInfo = rootView.findViewById(id);
      if (lossInfo == null) {
        break missingId;
      }

      id = R.id.loss_layout;
      LinearLayout lossLayout = rootView.findViewById(id);
      if (lossLayout == null) {
        break missingId;
      }

      id = R.id.loss_title;
      CustomExpandTitle lossTitle = rootView.findViewById(id);
      if (lossTitle == null) {
        break missingId;
      }

      id = R.id.point_info;
      ReportedDamagePointView pointInfo = rootView.findViewById(id);
      if (pointInfo == null) {
        break missingId;
      }

      id = R.id.point_title;
      CustomExpandTitle pointTitle = rootView.findViewById(id);
      if (pointTitle == null) {
        break missingId;
      }

      // Typed only as View, so callers get no narrower type for point_view.
      id = R.id.point_view;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.top;
      // top is fetched as a plain View and passed to LayoutPageTopBinding.bind only after the null
      // check, so that call never receives null.
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopBinding binding_top = LayoutPageTopBinding.bind(top);

      return new FragReportedDamageDetailsBinding((LinearLayout) rootView, info, lossInfo,
          lossLayout, lossTitle, pointInfo, pointTitle, pointView, binding_top);
    }
    // Reached only by a break, with id still holding the last id tried; for example, it holds
    // R.id.loss_title when lossInfo and lossLayout were found but lossTitle was not, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
