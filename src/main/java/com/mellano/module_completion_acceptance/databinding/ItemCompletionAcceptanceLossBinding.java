/*
 * Wraps the item_completion_acceptance_loss row layout, a LinearLayout root holding ten children.
 * Among them are a content LinearLayout, a nested binding for the included del view, a slide
 * container, an image view, two TextViews and several CustomItemLeftRight rows. Either inflate
 * overload builds the view tree and calls bind. bind looks up each child in a fixed order, wraps
 * del in ItemLeftSlideDelBinding, and returns an instance only when all are found. Otherwise it
 * throws an exception that names the first id it could not find.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemCompletionAcceptanceLossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * A binding for the included del layout, so its inner views are reached through this field
   * rather than through a raw View.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomItemLeftRight item;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView no;

  @NonNull
  public final CustomItemLeftRight quantity;

  @NonNull
  public final CustomItemLeftRight size;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final CustomItemLeftRight zh;

  /**
   * Assigns the checked views as they are; there is no validation here because bind has already
   * done it.
   */
  private ItemCompletionAcceptanceLossBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ItemLeftSlideDelBinding del,
      @NonNull CustomItemLeftRight item, @NonNull ImageView ivType, @NonNull TextView no,
      @NonNull CustomItemLeftRight quantity, @NonNull CustomItemLeftRight size,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull TextView tvType,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.content = content;
    this.del = del;
    this.item = item;
    this.ivType = ivType;
    this.no = no;
    this.quantity = quantity;
    this.size = size;
    this.slideLayout = slideLayout;
    this.tvType = tvType;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletionAcceptanceLossBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletionAcceptanceLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, never by the inflater, so a true
    // value with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_completion_acceptance_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompletionAcceptanceLossBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The same id names may appear in other layouts, but findViewById only searches this root
      // and its descendants, so lookups here cannot pick up views from another row.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // The del binding is created as soon as del is found, before the later lookups; a failure
      // further down discards it.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.item;
      CustomItemLeftRight item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      // Example: if content through no are found but quantity is missing, id is R.id.quantity at
      // the break and the exception names quantity.
      id = R.id.quantity;
      CustomItemLeftRight quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.size;
      CustomItemLeftRight size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCompletionAcceptanceLossBinding((LinearLayout) rootView, content, binding_del,
          item, ivType, no, quantity, size, slideLayout, tvType, zh);
    }
    // getResourceName expands the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
