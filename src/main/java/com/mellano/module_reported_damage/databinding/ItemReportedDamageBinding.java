/*
 * Binds the item_reported_damage layout, a LinearLayout root holding a sliding container, an
 * included del block, a form of item rows, an action area, and check and arrow images. inflate
 * builds the tree and calls bind. bind resolves thirteen ids in alphabetical field order, wraps
 * del in ItemLeftSlideDelBinding once it is found, and throws a NullPointerException naming the
 * first missing id. The private constructor is reached only from bind, so each field is non-null
 * once a binding exists.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_reported_damage.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithStatus;

public final class ItemReportedDamageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CustomItemLeftRightWithStatus address;

  @NonNull
  public final ImageView arrowImg;

  /**
   * The included del block is held as its binding, so its inner views are reached through this
   * field rather than found on the item root.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomTextView fill;

  @NonNull
  public final CustomTextView finish;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CustomItemLeftRight occurReason;

  @NonNull
  public final CustomItemLeftRight occurTime;

  @NonNull
  public final CustomItemLeftRight people;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight zh;

  /**
   * Arguments are positional, and several share a type (four CustomItemLeftRight, two
   * CustomTextView, two ImageView), so swapping two of them in the bind call would still compile.
   */
  private ItemReportedDamageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull CustomItemLeftRightWithStatus address,
      @NonNull ImageView arrowImg, @NonNull ItemLeftSlideDelBinding del,
      @NonNull CustomTextView fill, @NonNull CustomTextView finish, @NonNull LinearLayout form,
      @NonNull ImageView ivCheck, @NonNull CustomItemLeftRight occurReason,
      @NonNull CustomItemLeftRight occurTime, @NonNull CustomItemLeftRight people,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.address = address;
    this.arrowImg = arrowImg;
    this.del = del;
    this.fill = fill;
    this.finish = finish;
    this.form = form;
    this.ivCheck = ivCheck;
    this.occurReason = occurReason;
    this.occurTime = occurTime;
    this.people = people;
    this.slideLayout = slideLayout;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportedDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only lends layout parameters; addView runs only
   * when the caller asks, which then needs a non-null parent.
   */
  @NonNull
  public static ItemReportedDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reported_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportedDamageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.address;
      CustomItemLeftRightWithStatus address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      // del is fetched as a plain View and passed to ItemLeftSlideDelBinding.bind only after the
      // null check, so that call never sees null.
      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // The nested binding is built before fill and the later ids are checked, so it exists even
      // when one of them is missing and bind throws.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.fill;
      CustomTextView fill = rootView.findViewById(id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.finish;
      CustomTextView finish = rootView.findViewById(id);
      if (finish == null) {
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

      id = R.id.occurReason;
      CustomItemLeftRight occurReason = rootView.findViewById(id);
      if (occurReason == null) {
        break missingId;
      }

      id = R.id.occurTime;
      CustomItemLeftRight occurTime = rootView.findViewById(id);
      if (occurTime == null) {
        break missingId;
      }

      id = R.id.people;
      CustomItemLeftRight people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      // Reached only after the eleven earlier ids succeed; findViewById searches the root and all
      // its descendants, so nesting depth in the layout does not matter.
      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, and throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new ItemReportedDamageBinding((LinearLayout) rootView, actionLayout, address, arrowImg,
          binding_del, fill, finish, form, ivCheck, occurReason, occurTime, people, slideLayout,
          zh);
    }
    // id holds whichever lookup failed first; for example, it is R.id.zh when the other twelve
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
