/*
 * Binds the statistics banner layout to seven typed child views: a details text, an info
 * container, a tips and a title text, and three CustomLeftRightTopBottom value widgets. Both
 * inflate methods delegate to bind, and bind is also usable on its own with a view inflated
 * elsewhere. bind finds each ID in a fixed order and ends with a NullPointerException naming the
 * first one that is missing. The binding it returns therefore always holds all seven views under a
 * RelativeLayout root.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view_group.show.CustomLeftRightTopBottom;

public final class FragBannerStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView infoTips;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final CustomLeftRightTopBottom infoValue1;

  @NonNull
  public final CustomLeftRightTopBottom infoValue2;

  @NonNull
  public final CustomLeftRightTopBottom infoValue3;

  /**
   * Private and called only from bind, so the seven public fields are set once and never null.
   */
  private FragBannerStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull TextView details,
      @NonNull RelativeLayout infoLayout, @NonNull TextView infoTips, @NonNull TextView infoTitle,
      @NonNull CustomLeftRightTopBottom infoValue1, @NonNull CustomLeftRightTopBottom infoValue2,
      @NonNull CustomLeftRightTopBottom infoValue3) {
    this.rootView = rootView;
    this.details = details;
    this.infoLayout = infoLayout;
    this.infoTips = infoTips;
    this.infoTitle = infoTitle;
    this.infoValue1 = infoValue1;
    this.infoValue2 = infoValue2;
    this.infoValue3 = infoValue3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBannerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBannerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what comes back from inflate; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.frag_banner_statistics, parent, false);
    if (attachToParent) {
      // Attaching through addView rather than through inflate keeps root pointing at the layout's
      // own root, which bind then needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBannerStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID last tried, so breaking out of this block leaves the failing view's ID ready
    // for the message.
    missingId: {
      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_tips;
      TextView infoTips = rootView.findViewById(id);
      if (infoTips == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      // The three value widgets are looked up one after another under separate IDs; each must
      // exist and be a CustomLeftRightTopBottom, or the lookup fails.
      id = R.id.info_value1;
      CustomLeftRightTopBottom infoValue1 = rootView.findViewById(id);
      if (infoValue1 == null) {
        break missingId;
      }

      id = R.id.info_value2;
      CustomLeftRightTopBottom infoValue2 = rootView.findViewById(id);
      if (infoValue2 == null) {
        break missingId;
      }

      id = R.id.info_value3;
      CustomLeftRightTopBottom infoValue3 = rootView.findViewById(id);
      if (infoValue3 == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragBannerStatisticsBinding((RelativeLayout) rootView, details, infoLayout,
          infoTips, infoTitle, infoValue1, infoValue2, infoValue3);
    }
    // For example, if only info_value2 is absent, the first five lookups pass, the block is left
    // with id at R.id.info_value2, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
