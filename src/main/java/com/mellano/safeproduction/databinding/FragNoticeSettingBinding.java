/*
 * Wraps the inflated frag_notice_setting layout and keeps direct references to its three
 * CustomItemSwitch views plus the RelativeLayout root. Callers either go through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * does the lookups once and throws if any view is missing, so a constructed instance holds every
 * reference.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemSwitch;

public final class FragNoticeSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only by the private constructor, which only bind calls.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomItemSwitch bsNotice;

  @NonNull
  public final CustomItemSwitch qxNotice;

  @NonNull
  public final CustomItemSwitch zhNotice;

  private FragNoticeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomItemSwitch bsNotice, @NonNull CustomItemSwitch qxNotice,
      @NonNull CustomItemSwitch zhNotice) {
    this.rootView = rootView;
    this.bsNotice = bsNotice;
    this.qxNotice = qxNotice;
    this.zhNotice = zhNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, and attaching is
    // done on the next lines instead. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.frag_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNoticeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bsNotice;
      CustomItemSwitch bsNotice = rootView.findViewById(id);
      if (bsNotice == null) {
        break missingId;
      }

      id = R.id.qxNotice;
      CustomItemSwitch qxNotice = rootView.findViewById(id);
      if (qxNotice == null) {
        break missingId;
      }

      id = R.id.zhNotice;
      CustomItemSwitch zhNotice = rootView.findViewById(id);
      if (zhNotice == null) {
        break missingId;
      }

      return new FragNoticeSettingBinding((RelativeLayout) rootView, bsNotice, qxNotice, zhNotice);
    }
    // Example: if qxNotice is absent, id still holds the qxNotice id here, zhNotice was never
    // looked up, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
