/*
 * Binds the views of the layout_loss_project_ui layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand the new root
 * to bind. bind looks up twenty child ids in a fixed order and stops at the first one that is
 * missing, reporting it by resource name; otherwise it passes all the views to the private
 * constructor. bind is the only place that calls that constructor, so in every binding it returns
 * each field is set once and never changes.
 */
package com.mellano.module_survey_task.databinding;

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

import com.mellano.module_common.widget.CommonInputDetail;
import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_common.widget.CommonInputShort;
import com.mellano.module_survey_task.R;

/**
 * A view binding class for the layout "@layout/layout_loss_project_ui".
 */
public final class LayoutLossProjectUiBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under its matching id inside the root. Because
   * the fields are final, a binding keeps pointing at the views of the single tree it was built
   * from, even if that tree is later removed from the screen.
   */
  @NonNull
  public final CommonInputDetail cidBz;

  @NonNull
  public final CommonInputShort cisDsje;

  @NonNull
  public final CommonInputShort cisPrice;

  @NonNull
  public final CommonInputShort cisSsl;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout flBody;

  @NonNull
  public final RelativeLayout flHead;

  @NonNull
  public final CommonInputShort inputType;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final ImageView priceIv;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final CommonInputDetail repairPlan;

  @NonNull
  public final ImageView sslIv;

  @NonNull
  public final LinearLayout sslLl;

  @NonNull
  public final TextView sslTv;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvNumber;

  private LayoutLossProjectUiBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInputDetail cidBz, @NonNull CommonInputShort cisDsje,
      @NonNull CommonInputShort cisPrice, @NonNull CommonInputShort cisSsl,
      @NonNull View dividerLine, @NonNull LinearLayout flBody, @NonNull RelativeLayout flHead,
      @NonNull CommonInputShort inputType, @NonNull ImageView ivDelete,
      @NonNull CommonInputMedia photoList, @NonNull ImageView priceIv,
      @NonNull RelativeLayout priceLayout, @NonNull LinearLayout priceLl, @NonNull TextView priceTv,
      @NonNull CommonInputDetail repairPlan, @NonNull ImageView sslIv,
      @NonNull LinearLayout sslLl, @NonNull TextView sslTv, @NonNull TextView tvCollapse,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cidBz = cidBz;
    this.cisDsje = cisDsje;
    this.cisPrice = cisPrice;
    this.cisSsl = cisSsl;
    this.dividerLine = dividerLine;
    this.flBody = flBody;
    this.flHead = flHead;
    this.inputType = inputType;
    this.ivDelete = ivDelete;
    this.photoList = photoList;
    this.priceIv = priceIv;
    this.priceLayout = priceLayout;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.repairPlan = repairPlan;
    this.sslIv = sslIv;
    this.sslLl = sslLl;
    this.sslTv = sslTv;
    this.tvCollapse = tvCollapse;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns exactly the view that was passed to bind. Callers add it to a container or set
    // it as content to show the bound views.
    return rootView;
  }

  @NonNull
  public static LayoutLossProjectUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root gets no layout params from any parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLossProjectUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can give the
    // root layout params of the parent's type. Attaching is done separately below so that bind
    // receives the layout's own root; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_loss_project_ui, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it adds the root as the parent's last
      // child.
      parent.addView(root);
    }
    // If the inflated layout lacks any required id, bind throws, so this overload never returns a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static LayoutLossProjectUiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order and only the first missing one is reported. For example, if
    // both price_tv and ssl_tv were absent, the message would name price_tv, because the block is
    // left before ssl_tv is looked up.
    missingId: {
      id = R.id.cid_bz;
      // findViewById searches rootView itself as well as its descendants. If the view under an id
      // is not of the declared class, the assignment throws ClassCastException instead of reaching
      // the null check.
      CommonInputDetail cidBz = rootView.findViewById(id);
      if (cidBz == null) {
        break missingId;
      }

      id = R.id.cis_dsje;
      CommonInputShort cisDsje = rootView.findViewById(id);
      if (cisDsje == null) {
        break missingId;
      }

      id = R.id.cis_price;
      CommonInputShort cisPrice = rootView.findViewById(id);
      if (cisPrice == null) {
        break missingId;
      }

      id = R.id.cis_ssl;
      CommonInputShort cisSsl = rootView.findViewById(id);
      if (cisSsl == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_body;
      LinearLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_head;
      RelativeLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.input_type;
      CommonInputShort inputType = rootView.findViewById(id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.price_iv;
      ImageView priceIv = rootView.findViewById(id);
      if (priceIv == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = rootView.findViewById(id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.repairPlan;
      CommonInputDetail repairPlan = rootView.findViewById(id);
      if (repairPlan == null) {
        break missingId;
      }

      id = R.id.ssl_iv;
      ImageView sslIv = rootView.findViewById(id);
      if (sslIv == null) {
        break missingId;
      }

      id = R.id.ssl_ll;
      LinearLayout sslLl = rootView.findViewById(id);
      if (sslLl == null) {
        break missingId;
      }

      id = R.id.ssl_tv;
      TextView sslTv = rootView.findViewById(id);
      if (sslTv == null) {
        break missingId;
      }

      id = R.id.tv_collapse;
      TextView tvCollapse = rootView.findViewById(id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of any other type fails here,
      // after all twenty lookups have succeeded.
      return new LayoutLossProjectUiBinding((LinearLayout) rootView, cidBz, cisDsje, cisPrice,
          cisSsl, dividerLine, flBody, flHead, inputType, ivDelete, photoList, priceIv,
          priceLayout, priceLl, priceTv, repairPlan, sslIv, sslLl, sslTv, tvCollapse, tvNumber);
    }
    // This point is reached only through a break, and it turns the int id into its full
    // "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The result is a NullPointerException whose message is "Missing required view with ID: "
    // followed by that name, for example ending in "id/cis_price" when cis_price is the first id
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
