/*
 * Binds the frag_mine layout's children into typed, final fields. The inflate methods build the
 * tree from R.layout.frag_mine and pass its root to bind. bind looks up each required ID in a
 * fixed order and constructs the object only when all are found; the first missing ID is named in
 * a NullPointerException. Unlike the index binding, every field is a direct view, with no included
 * layouts wrapped in nested bindings.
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
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItem;

/**
 * Instances exist only after a successful bind, and every field is set once in the private
 * constructor.
 */
public final class FragMineBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView loginTextView;

  @NonNull
  public final CustomItem mineAgreement;

  @NonNull
  public final CustomItem mineInfo;

  @NonNull
  public final CustomItem mineInsureMap;

  @NonNull
  public final CustomItem mineManual;

  @NonNull
  public final CustomItem mineNotice;

  @NonNull
  public final CustomItem minePrivacy;

  @NonNull
  public final CustomItem minePwd;

  @NonNull
  public final CustomItem mineRiskAreaMap;

  @NonNull
  public final CustomItem mineRouteMap;

  @NonNull
  public final CustomItem mineUpdate;

  @NonNull
  public final TextView orgName;

  @NonNull
  public final TextView userName;

  private FragMineBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView loginTextView, @NonNull CustomItem mineAgreement,
      @NonNull CustomItem mineInfo, @NonNull CustomItem mineInsureMap,
      @NonNull CustomItem mineManual, @NonNull CustomItem mineNotice,
      @NonNull CustomItem minePrivacy, @NonNull CustomItem minePwd,
      @NonNull CustomItem mineRiskAreaMap, @NonNull CustomItem mineRouteMap,
      @NonNull CustomItem mineUpdate, @NonNull TextView orgName, @NonNull TextView userName) {
    this.rootView = rootView;
    this.loginTextView = loginTextView;
    this.mineAgreement = mineAgreement;
    this.mineInfo = mineInfo;
    this.mineInsureMap = mineInsureMap;
    this.mineManual = mineManual;
    this.mineNotice = mineNotice;
    this.minePrivacy = minePrivacy;
    this.minePwd = minePwd;
    this.mineRiskAreaMap = mineRiskAreaMap;
    this.mineRouteMap = mineRouteMap;
    this.mineUpdate = mineUpdate;
    this.orgName = orgName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The layout is inflated detached, using parent
   * only for layout params, and is then added by addView, so the returned binding always wraps the
   * inflated root.
   */
  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if loginTextView and mine_agreement are found but mine_info is not, id is left at
   * R.id.mine_info and the remaining ten lookups are skipped.
   */
  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path below can name the ID that failed.
    int id;
    // Breaking out skips the return, so the code after the block runs only when a lookup has
    // failed.
    missingId: {
      id = R.id.loginTextView;
      CustomTextView loginTextView = rootView.findViewById(id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.mine_agreement;
      CustomItem mineAgreement = rootView.findViewById(id);
      if (mineAgreement == null) {
        break missingId;
      }

      id = R.id.mine_info;
      CustomItem mineInfo = rootView.findViewById(id);
      if (mineInfo == null) {
        break missingId;
      }

      // Field names are the IDs converted to camelCase, so mine_insureMap becomes mineInsureMap;
      // renaming an ID in the XML renames the field.
      id = R.id.mine_insureMap;
      CustomItem mineInsureMap = rootView.findViewById(id);
      if (mineInsureMap == null) {
        break missingId;
      }

      id = R.id.mine_manual;
      CustomItem mineManual = rootView.findViewById(id);
      if (mineManual == null) {
        break missingId;
      }

      id = R.id.mine_notice;
      CustomItem mineNotice = rootView.findViewById(id);
      if (mineNotice == null) {
        break missingId;
      }

      id = R.id.mine_privacy;
      CustomItem minePrivacy = rootView.findViewById(id);
      if (minePrivacy == null) {
        break missingId;
      }

      id = R.id.mine_pwd;
      CustomItem minePwd = rootView.findViewById(id);
      if (minePwd == null) {
        break missingId;
      }

      id = R.id.mine_riskAreaMap;
      CustomItem mineRiskAreaMap = rootView.findViewById(id);
      if (mineRiskAreaMap == null) {
        break missingId;
      }

      id = R.id.mine_routeMap;
      CustomItem mineRouteMap = rootView.findViewById(id);
      if (mineRouteMap == null) {
        break missingId;
      }

      id = R.id.mine_update;
      CustomItem mineUpdate = rootView.findViewById(id);
      if (mineUpdate == null) {
        break missingId;
      }

      id = R.id.orgName;
      TextView orgName = rootView.findViewById(id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-ID message.
      return new FragMineBinding((RelativeLayout) rootView, loginTextView, mineAgreement, mineInfo,
          mineInsureMap, mineManual, mineNotice, minePrivacy, minePwd, mineRiskAreaMap,
          mineRouteMap, mineUpdate, orgName, userName);
    }
    // For example, if mine_pwd is absent, the message ends with
    // "com.mellano.safeproduction:id/mine_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
