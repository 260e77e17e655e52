/*
 * Holds typed references to the views of the item_risk_warning_point layout, so callers need no
 * lookups of their own. Either inflate overload creates the layout and passes its root to bind.
 * Callers can also hand bind a view that was inflated elsewhere. bind finds each required child by
 * ID and builds the instance through the private constructor, which is the only place the fields
 * are set.
 */
package com.mellano.module_risk_warning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_risk_warning.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemRiskWarningPointBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to RelativeLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CustomItemLeftRight code;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final CustomTextView look;

  @NonNull
  public final CustomItemLeftRight name;

  @NonNull
  public final CustomItemLeftRight type;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemRiskWarningPointBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImg, @NonNull CustomItemLeftRight code,
      @NonNull LinearLayout formLayout, @NonNull CustomTextView look,
      @NonNull CustomItemLeftRight name, @NonNull CustomItemLeftRight type,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.code = code;
    this.formLayout = formLayout;
    this.look = look;
    this.name = name;
    this.type = type;
    this.zh = zh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiskWarningPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiskWarningPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the addView below, so a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.item_risk_warning_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiskWarningPointBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A break out of this labelled block skips the return and lands on the error path, where id
    // still holds the ID that failed. For example, if both code and zh are absent, code's name is
    // reported because it is checked first.
    missingId: {
      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.code;
      CustomItemLeftRight code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.look;
      CustomTextView look = rootView.findViewById(id);
      if (look == null) {
        break missingId;
      }

      id = R.id.name;
      CustomItemLeftRight name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      CustomItemLeftRight type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      return new ItemRiskWarningPointBinding((RelativeLayout) rootView, arrowImg, code, formLayout,
          look, name, type, zh);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, so
    // the error names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
