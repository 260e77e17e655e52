/*
 * Binds the views of the frag_insurance_claim layout, whose root is a LinearLayout, to typed
 * fields so callers can reach them without repeated lookups. Either call inflate, which builds the
 * tree and passes its root to bind, or call bind directly on a root that is already inflated. Five
 * fields are CustomCardBg views found by ID. The other five are included sub-layouts, each wrapped
 * by its own binding class, so their inner views are reached through nested fields such as
 * bfjn.horizontalBar. Once bind returns, every field is non-null and final.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view_group.card.CustomCardBg;

public final class FragInsuranceClaimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included view found under R.id.bfjn. That binding searches only inside this view, so
   * IDs such as title or empty, which also occur in the monthPk include, resolve to this include's
   * copies.
   */
  @NonNull
  public final LayoutHorizontalBarBinding bfjn;

  @NonNull
  public final CustomCardBg jdpflValue;

  @NonNull
  public final LayoutLineBarBinding monthPk;

  @NonNull
  public final LayoutPieBinding pk;

  @NonNull
  public final CustomCardBg sbsfValue;

  @NonNull
  public final LayoutScreenBinding screen;

  @NonNull
  public final LayoutMapBinding tbfgm;

  @NonNull
  public final CustomCardBg tbjeValue;

  @NonNull
  public final CustomCardBg tblValue;

  @NonNull
  public final CustomCardBg yjbkValue;

  private FragInsuranceClaimBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHorizontalBarBinding bfjn, @NonNull CustomCardBg jdpflValue,
      @NonNull LayoutLineBarBinding monthPk, @NonNull LayoutPieBinding pk,
      @NonNull CustomCardBg sbsfValue, @NonNull LayoutScreenBinding screen,
      @NonNull LayoutMapBinding tbfgm, @NonNull CustomCardBg tbjeValue,
      @NonNull CustomCardBg tblValue, @NonNull CustomCardBg yjbkValue) {
    this.rootView = rootView;
    this.bfjn = bfjn;
    this.jdpflValue = jdpflValue;
    this.monthPk = monthPk;
    this.pk = pk;
    this.sbsfValue = sbsfValue;
    this.screen = screen;
    this.tbfgm = tbfgm;
    this.tbjeValue = tbjeValue;
    this.tblValue = tblValue;
    this.yjbkValue = yjbkValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInsuranceClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInsuranceClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root view rather than parent.
    // Passing parent anyway lets it supply layout parameters for root.
    View root = inflater.inflate(R.layout.frag_insurance_claim, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInsuranceClaimBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break out of this labelled block leaves id
    // holding the first ID not found. The checks run in a fixed order, so when several views are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.bfjn;
      View bfjn = rootView.findViewById(id);
      if (bfjn == null) {
        break missingId;
      }
      // The nested bind runs immediately and may fail on a view inside the include, before
      // jdpfl_value and later IDs are checked.
      LayoutHorizontalBarBinding bfjnBinding = LayoutHorizontalBarBinding.bind(bfjn);

      id = R.id.jdpfl_value;
      CustomCardBg jdpflValue = rootView.findViewById(id);
      if (jdpflValue == null) {
        break missingId;
      }

      id = R.id.monthPk;
      View monthPk = rootView.findViewById(id);
      if (monthPk == null) {
        break missingId;
      }
      LayoutLineBarBinding monthPkBinding = LayoutLineBarBinding.bind(monthPk);

      id = R.id.pk;
      View pk = rootView.findViewById(id);
      if (pk == null) {
        break missingId;
      }
      LayoutPieBinding pkBinding = LayoutPieBinding.bind(pk);

      id = R.id.sbsf_value;
      CustomCardBg sbsfValue = rootView.findViewById(id);
      if (sbsfValue == null) {
        break missingId;
      }

      id = R.id.screen;
      View screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }
      LayoutScreenBinding screenBinding = LayoutScreenBinding.bind(screen);

      id = R.id.tbfgm;
      View tbfgm = rootView.findViewById(id);
      if (tbfgm == null) {
        break missingId;
      }
      LayoutMapBinding tbfgmBinding = LayoutMapBinding.bind(tbfgm);

      id = R.id.tbje_value;
      CustomCardBg tbjeValue = rootView.findViewById(id);
      if (tbjeValue == null) {
        break missingId;
      }

      id = R.id.tbl_value;
      CustomCardBg tblValue = rootView.findViewById(id);
      if (tblValue == null) {
        break missingId;
      }

      id = R.id.yjbk_value;
      CustomCardBg yjbkValue = rootView.findViewById(id);
      if (yjbkValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragInsuranceClaimBinding((LinearLayout) rootView, bfjnBinding, jdpflValue,
          monthPkBinding, pkBinding, sbsfValue, screenBinding, tbfgmBinding, tbjeValue, tblValue,
          yjbkValue);
    }
    // Reached only through a break. For example, if bfjn is found but jdpfl_value is not, id still
    // holds R.id.jdpfl_value, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
