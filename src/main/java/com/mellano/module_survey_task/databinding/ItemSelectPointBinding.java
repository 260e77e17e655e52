/*
 * Binds the item_select_point row, rooted in a RelativeLayout, to a check icon, two text views and
 * a LinearLayout. bind looks the children up under the root and throws on the first missing id.
 * layout_2 is not a lookup result but the root view itself, so getRoot and layout_2 return the
 * same object.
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

import com.mellano.module_survey_task.R;

public final class ItemSelectPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Same instance as rootView; bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView routeTv;

  @NonNull
  public final LinearLayout zhLl;

  @NonNull
  public final TextView zhTv;

  /**
   * The parameter layout is stored into layout_2. Every argument comes from bind and is non-null.
   */
  private ItemSelectPointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull RelativeLayout layout, @NonNull TextView routeTv, @NonNull LinearLayout zhLl,
      @NonNull TextView zhTv) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layout_2 = layout;
    this.routeTv = routeTv;
    this.zhLl = zhLl;
    this.zhTv = zhTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is otherwise used only for layout params. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ItemSelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast both for layout and for the stored root.
   */
  @NonNull
  public static ItemSelectPointBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the last id searched. Example: a missing zh_ll leaves id as R.id.zh_ll,
    // zh_tv is never searched, and the message names zh_ll.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is used. The cast throws
      // ClassCastException for any other root type before the remaining lookups run.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.route_tv;
      TextView routeTv = rootView.findViewById(id);
      if (routeTv == null) {
        break missingId;
      }

      id = R.id.zh_ll;
      LinearLayout zhLl = rootView.findViewById(id);
      if (zhLl == null) {
        break missingId;
      }

      id = R.id.zh_tv;
      TextView zhTv = rootView.findViewById(id);
      if (zhTv == null) {
        break missingId;
      }

      return new ItemSelectPointBinding((RelativeLayout) rootView, ivCheck, layout, routeTv, zhLl,
          zhTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
