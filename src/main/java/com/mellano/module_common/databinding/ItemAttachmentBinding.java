/*
 * Binds the item_attachment layout, whose root is a CustomRelativeLayout holding a title TextView,
 * three ImageViews and a LinearLayout with id action_ll. Both inflate overloads delegate to bind
 * after optional attaching. bind fetches each child by id in a fixed sequence and stops at the
 * first absent one with a NullPointerException carrying its resource name.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomRelativeLayout;

public final class ItemAttachmentBinding implements ViewBinding {
  /**
   * The root type is the library's CustomRelativeLayout, so getRoot returns that type and callers
   * can use its methods without casting.
   */
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLl;

  /**
   * iconDel, iconDown and iconIv are separate ImageView references. Changing one does not affect
   * the others.
   */
  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final ImageView iconDown;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView title;

  private ItemAttachmentBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull LinearLayout actionLl, @NonNull ImageView iconDel, @NonNull ImageView iconDown,
      @NonNull ImageView iconIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.iconDel = iconDel;
    this.iconDown = iconDown;
    this.iconIv = iconIv;
    this.title = title;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only when attachToParent is true. That case requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups is action_ll, icon_del, icon_down, icon_iv, title. Only the first
      // missing one is reported, because the block is left at that break.
      id = R.id.action_ll;
      LinearLayout actionLl = rootView.findViewById(id);
      if (actionLl == null) {
        break missingId;
      }

      id = R.id.icon_del;
      ImageView iconDel = rootView.findViewById(id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.icon_down;
      ImageView iconDown = rootView.findViewById(id);
      if (iconDown == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A layout whose root is a plain RelativeLayout, rather than CustomRelativeLayout, fails
      // here with ClassCastException.
      return new ItemAttachmentBinding((CustomRelativeLayout) rootView, actionLl, iconDel, iconDown,
          iconIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
