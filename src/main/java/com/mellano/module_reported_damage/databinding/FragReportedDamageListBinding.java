/*
 * Binds the frag_reported_damage_list layout: a LinearLayout root holding a top bar, a tab strip,
 * a ViewPager2, and a toast area made of llToast, ivToast, tvToast and tvToastPhone. inflate
 * builds the view tree and passes it to bind. bind fetches seven ids in alphabetical field order
 * and stops at the first missing one. The included top bar is wrapped in its own
 * LayoutPageTopWithSearchBinding, exposed through top.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragReportedDamageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final RelativeLayout llToast;

  @NonNull
  public final CustomTabLayout tab;

  /**
   * Holds the included top bar as its binding, so its inner views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  @NonNull
  public final CustomTextView tvToast;

  @NonNull
  public final TextView tvToastPhone;

  @NonNull
  public final ViewPager2 viewPager;

  private FragReportedDamageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToast, @NonNull RelativeLayout llToast, @NonNull CustomTabLayout tab,
      @NonNull LayoutPageTopWithSearchBinding top, @NonNull CustomTextView tvToast,
      @NonNull TextView tvToastPhone, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivToast = ivToast;
    this.llToast = llToast;
    this.tab = tab;
    this.top = top;
    this.tvToast = tvToast;
    this.tvToastPhone = tvToastPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportedDamageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, then adds the root
   * by hand when attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static FragReportedDamageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_reported_damage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_toast;
      ImageView ivToast = rootView.findViewById(id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.ll_toast;
      RelativeLayout llToast = rootView.findViewById(id);
      if (llToast == null) {
        break missingId;
      }

      id = R.id.tab;
      CustomTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed straight to
      // LayoutPageTopWithSearchBinding.bind rather than used directly.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is built before tv_toast, tv_toast_phone and view_pager are checked, so
      // it is created even when a later lookup fails and this bind throws.
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      id = R.id.tv_toast;
      CustomTextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.tv_toast_phone;
      TextView tvToastPhone = rootView.findViewById(id);
      if (tvToastPhone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragReportedDamageListBinding((LinearLayout) rootView, ivToast, llToast, tab,
          binding_top, tvToast, tvToastPhone, viewPager);
    }
    // id is the last one assigned before the break; for example, it is R.id.tv_toast_phone if
    // every view up to tvToast was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
