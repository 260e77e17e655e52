/*
 * Binds the item_gridview_editor layout, a RelativeLayout root containing two CustomRelativeLayout
 * groups (ll_add and ll_show), three ImageViews, a TextView and a plain View. inflate creates the
 * root detached, attaches it only on request, and passes it to bind. bind resolves all seven
 * children by id in a fixed order. It returns a binding only when all seven are found, and
 * otherwise throws a NullPointerException naming the first one missing.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomRelativeLayout;

public final class ItemGridviewEditorBinding implements ViewBinding {
  /**
   * The root is typed as a plain RelativeLayout even though two of its children are
   * CustomRelativeLayout. A CustomRelativeLayout root would still pass the cast in bind only if
   * that type extends RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  /**
   * ivAddView is held as a plain View, so only the base View API is available through it.
   */
  @NonNull
  public final View ivAddView;

  @NonNull
  public final ImageView ivSimpleAvatar;

  @NonNull
  public final ImageView ivSimpleDelete;

  /**
   * llAdd and llShow are separate groups, each exposed as its own field.
   */
  @NonNull
  public final CustomRelativeLayout llAdd;

  @NonNull
  public final CustomRelativeLayout llShow;

  @NonNull
  public final TextView tvAddTitle;

  private ItemGridviewEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddIcon, @NonNull View ivAddView, @NonNull ImageView ivSimpleAvatar,
      @NonNull ImageView ivSimpleDelete, @NonNull CustomRelativeLayout llAdd,
      @NonNull CustomRelativeLayout llShow, @NonNull TextView tvAddTitle) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivAddView = ivAddView;
    this.ivSimpleAvatar = ivSimpleAvatar;
    this.ivSimpleDelete = ivSimpleDelete;
    this.llAdd = llAdd;
    this.llShow = llShow;
    this.tvAddTitle = tvAddTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so attachToParent true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.item_gridview_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is iv_add_icon, iv_add_view, iv_simple_avatar, iv_simple_delete, ll_add,
      // ll_show, tv_add_title. For example, if both ll_show and tv_add_title are missing, the
      // error names ll_show.
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_add_view;
      View ivAddView = rootView.findViewById(id);
      if (ivAddView == null) {
        break missingId;
      }

      id = R.id.iv_simple_avatar;
      ImageView ivSimpleAvatar = rootView.findViewById(id);
      if (ivSimpleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_simple_delete;
      ImageView ivSimpleDelete = rootView.findViewById(id);
      if (ivSimpleDelete == null) {
        break missingId;
      }

      // ll_add must be a CustomRelativeLayout in the XML. findViewById returns the view with the
      // inferred type, so a view of another class with this id fails with ClassCastException here
      // rather than the missing-id error.
      id = R.id.ll_add;
      CustomRelativeLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_show;
      CustomRelativeLayout llShow = rootView.findViewById(id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = rootView.findViewById(id);
      if (tvAddTitle == null) {
        break missingId;
      }

      // All seven references are non-null by this point, and the root must be a RelativeLayout for
      // the cast to succeed.
      return new ItemGridviewEditorBinding((RelativeLayout) rootView, ivAddIcon, ivAddView,
          ivSimpleAvatar, ivSimpleDelete, llAdd, llShow, tvAddTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
