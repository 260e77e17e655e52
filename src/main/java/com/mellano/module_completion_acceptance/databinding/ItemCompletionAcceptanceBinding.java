/*
 * Wraps the item_completion_acceptance row layout, a LinearLayout root holding fourteen child
 * views. These are a slide container, a nested binding for the included del view, image views,
 * several CustomTextView actions and CustomItemLeftRight rows. The inflate overloads turn the
 * layout into views and pass the root to bind. bind looks up every child in alphabetical field
 * order and wraps del in ItemLeftSlideDelBinding as soon as it is found. Only when all fourteen
 * lookups succeed does it construct the binding through the private constructor. Otherwise it
 * throws, naming the first missing id.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightWithCaseNo;

public final class ItemCompletionAcceptanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  /**
   * A binding for the included del layout, not a plain View, so its own children are reached
   * through this field.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomTextView down;

  @NonNull
  public final CustomTextView finish;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CustomTextView match;

  @NonNull
  public final CustomItemLeftRightWithCaseNo no;

  @NonNull
  public final CustomItemLeftRight people;

  @NonNull
  public final CustomTextView preview;

  @NonNull
  public final CustomItemLeftRight route;

  /**
   * The row's slide container, found by id like the others; bind does not check that the other
   * views sit inside it.
   */
  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight time;

  @NonNull
  public final CustomTextView verification;

  /**
   * All fifteen arguments, the root included, are stored as given; bind is the only caller and has
   * already checked each one for null.
   */
  private ItemCompletionAcceptanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImg, @NonNull ItemLeftSlideDelBinding del,
      @NonNull CustomTextView down, @NonNull CustomTextView finish, @NonNull LinearLayout form,
      @NonNull ImageView ivCheck, @NonNull CustomTextView match,
      @NonNull CustomItemLeftRightWithCaseNo no, @NonNull CustomItemLeftRight people,
      @NonNull CustomTextView preview, @NonNull CustomItemLeftRight route,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull CustomItemLeftRight time,
      @NonNull CustomTextView verification) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.del = del;
    this.down = down;
    this.finish = finish;
    this.form = form;
    this.ivCheck = ivCheck;
    this.match = match;
    this.no = no;
    this.people = people;
    this.preview = preview;
    this.route = route;
    this.slideLayout = slideLayout;
    this.time = time;
    this.verification = verification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletionAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletionAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, so parent only supplies layout params; the explicit
    // addView attaches, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_completion_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompletionAcceptanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null jumps out of the labeled block with id left
      // pointing at the missing view.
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
      // The nested binding is built right after del is found and before the remaining twelve
      // lookups; if one of those then fails, this object is simply dropped.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.down;
      CustomTextView down = rootView.findViewById(id);
      if (down == null) {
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

      id = R.id.match;
      CustomTextView match = rootView.findViewById(id);
      if (match == null) {
        break missingId;
      }

      // Example: if every view up to match is found but no is missing, the break leaves id at
      // R.id.no, and that name is what the exception reports.
      id = R.id.no;
      CustomItemLeftRightWithCaseNo no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.people;
      CustomItemLeftRight people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.preview;
      CustomTextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.route;
      CustomItemLeftRight route = rootView.findViewById(id);
      if (route == null) {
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

      id = R.id.verification;
      CustomTextView verification = rootView.findViewById(id);
      if (verification == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemCompletionAcceptanceBinding((LinearLayout) rootView, arrowImg, binding_del,
          down, finish, form, ivCheck, match, no, people, preview, route, slideLayout, time,
          verification);
    }
    // id holds the failed lookup; getResourceName expands it to package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
