/*
 * Binds the risk banner layout, which has a RelativeLayout root, to four typed child views: look,
 * tips, tipsLayout and tipsTitle. Callers inflate through either inflate method or pass an
 * existing view to bind. bind looks up the four IDs in a fixed order and stops at the first that
 * is absent, throwing a NullPointerException that names it. Only when all four are found does it
 * build the binding.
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

public final class FragBannerRiskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView look;

  @NonNull
  public final TextView tips;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Private, so every instance comes out of bind with all four views already found.
   */
  private FragBannerRiskBinding(@NonNull RelativeLayout rootView, @NonNull TextView look,
      @NonNull TextView tips, @NonNull RelativeLayout tipsLayout, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.look = look;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBannerRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBannerRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_banner_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBannerRiskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block, carrying its ID in id to the code
    // that builds the error.
    missingId: {
      id = R.id.look;
      TextView look = rootView.findViewById(id);
      if (look == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // tips_layout is typed as a RelativeLayout, so if the view with that ID is another class,
      // the assignment from the generic findViewById throws ClassCastException rather than
      // breaking out.
      id = R.id.tips_layout;
      RelativeLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; binding a view of another type throws
      // ClassCastException here.
      return new FragBannerRiskBinding((RelativeLayout) rootView, look, tips, tipsLayout, tipsTitle);
    }
    // The lookups run in order: look, tips, tips_layout, tipsTitle. If both tips and tipsTitle
    // were missing, only tips would be reported, because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
