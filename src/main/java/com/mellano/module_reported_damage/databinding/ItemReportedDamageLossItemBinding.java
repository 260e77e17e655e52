/*
 * Binds the views of the item_reported_damage_loss_item layout so callers can reach them through
 * typed final fields. Both inflate overloads build the view tree and then hand it to bind. bind
 * finds each required child by ID and either returns a binding with every field filled or throws.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormRightImage;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;

public final class ItemReportedDamageLossItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFormDetails cidBz;

  @NonNull
  public final CustomFormRightImage cisSsl;

  @NonNull
  public final LinearLayout flBody;

  @NonNull
  public final CustomItemWithExpand flHead;

  @NonNull
  public final CustomForm inputType;

  @NonNull
  public final CommonInputMedia photoList;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is null.
   */
  private ItemReportedDamageLossItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFormDetails cidBz, @NonNull CustomFormRightImage cisSsl,
      @NonNull LinearLayout flBody, @NonNull CustomItemWithExpand flHead,
      @NonNull CustomForm inputType, @NonNull CommonInputMedia photoList) {
    this.rootView = rootView;
    this.cidBz = cidBz;
    this.cisSsl = cisSsl;
    this.flBody = flBody;
    this.flHead = flHead;
    this.inputType = inputType;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportedDamageLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's XML
    // layout attributes are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportedDamageLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only shapes the root's layout params
    // and addView is called by hand. A true attachToParent therefore needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_reported_damage_loss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportedDamageLossItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.cid_bz;
      CustomFormDetails cidBz = rootView.findViewById(id);
      if (cidBz == null) {
        break missingId;
      }

      id = R.id.cis_ssl;
      CustomFormRightImage cisSsl = rootView.findViewById(id);
      if (cisSsl == null) {
        break missingId;
      }

      id = R.id.fl_body;
      LinearLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_head;
      CustomItemWithExpand flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.input_type;
      CustomForm inputType = rootView.findViewById(id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise a ClassCastException comes
      // here, after all lookups passed.
      return new ItemReportedDamageLossItemBinding((LinearLayout) rootView, cidBz, cisSsl, flBody,
          flHead, inputType, photoList);
    }
    // Example: if cid_bz is found but cis_ssl is not, id still holds R.id.cis_ssl, and the message
    // names it in package:id/cis_ssl form. When several views are absent, only the first in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
