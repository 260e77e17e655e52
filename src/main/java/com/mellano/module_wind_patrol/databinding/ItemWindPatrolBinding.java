/*
 * Binds one row of the item_wind_patrol layout. The root is a LinearLayout whose children include
 * a sliding container, a delete element bound through ItemLeftSlideDelBinding, a check icon, an
 * arrow, an editor text and CustomItemLeftRight rows named address, people, problem, time and zh.
 * An instance comes either from inflate or from bind on an existing row view. bind resolves twelve
 * child ids in the same order the fields are declared and returns only when all are found.
 * Otherwise it throws for the first absent id, so every public field of a returned instance is
 * non-null.
 */
package com.mellano.module_wind_patrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_wind_patrol.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemWindPatrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CustomItemLeftRight address;

  @NonNull
  public final ImageView arrowImg;

  /**
   * This is a nested binding, not a View: the row's delete element is looked up under R.id.del and
   * wrapped, so its children are reached as del.<field>.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomTextView editor;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CustomItemLeftRight people;

  @NonNull
  public final CustomItemLeftRight problem;

  /**
   * findViewById casts by assignment, so a view of another class under slide_layout fails with
   * ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight time;

  @NonNull
  public final CustomItemLeftRight zh;

  private ItemWindPatrolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull CustomItemLeftRight address,
      @NonNull ImageView arrowImg, @NonNull ItemLeftSlideDelBinding del,
      @NonNull CustomTextView editor, @NonNull LinearLayout form, @NonNull ImageView ivCheck,
      @NonNull CustomItemLeftRight people, @NonNull CustomItemLeftRight problem,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull CustomItemLeftRight time,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.address = address;
    this.arrowImg = arrowImg;
    this.del = del;
    this.editor = editor;
    this.form = form;
    this.ivCheck = ivCheck;
    this.people = people;
    this.problem = problem;
    this.slideLayout = slideLayout;
    this.time = time;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWindPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWindPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take its layout params from
    // parent. Attaching, when asked for, is done separately by addView, so bind always starts from
    // the row root.
    View root = inflater.inflate(R.layout.item_wind_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWindPatrolBinding bind(@NonNull View rootView) {
    // Every step shares this variable: each lookup first stores its id here, so after a break the
    // value still identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.address;
      CustomItemLeftRight address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // The nested bind runs as soon as del is found, before editor and the later ids are checked.
      // A row missing zh, for example, still performs this inner bind before failing.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.editor;
      CustomTextView editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.people;
      CustomItemLeftRight people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.problem;
      CustomItemLeftRight problem = rootView.findViewById(id);
      if (problem == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.time;
      CustomItemLeftRight time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      return new ItemWindPatrolBinding((LinearLayout) rootView, actionLayout, address, arrowImg,
          binding_del, editor, form, ivCheck, people, problem, slideLayout, time, zh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
