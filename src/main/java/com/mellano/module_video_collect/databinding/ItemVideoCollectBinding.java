/*
 * Holds the root LinearLayout of the item_video_collect layout, fifteen of its child views, and a
 * nested binding for the del layout. inflate creates the tree and passes its root to bind. bind
 * looks up each id in a fixed order, fails on the first one absent, and only then builds the
 * object, so a returned binding has every field set. All fields are final, so one binding stays
 * tied to one inflated tree.
 */
package com.mellano.module_video_collect.databinding;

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
import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemTitleWithStatus;

public final class ItemVideoCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView arrowImg;

  /**
   * This is a binding object rather than a view. bind passes the view found under id del to
   * ItemLeftSlideDelBinding.bind and keeps the result.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final TextView distance;

  @NonNull
  public final CustomItemLeftRight endTime;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CustomItemLeftRight mileage;

  @NonNull
  public final CustomTextView navEnd;

  @NonNull
  public final CustomTextView navStart;

  @NonNull
  public final CustomItemLeftRight roadCode;

  @NonNull
  public final CustomItemTitleWithStatus route;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight startTime;

  @NonNull
  public final CustomTextView upload;

  @NonNull
  public final CustomItemLeftRight zh;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores the
   * arguments as given and does no checks, relying on bind having rejected every null.
   */
  private ItemVideoCollectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView arrowImg,
      @NonNull ItemLeftSlideDelBinding del, @NonNull TextView distance,
      @NonNull CustomItemLeftRight endTime, @NonNull LinearLayout form, @NonNull ImageView ivCheck,
      @NonNull CustomItemLeftRight mileage, @NonNull CustomTextView navEnd,
      @NonNull CustomTextView navStart, @NonNull CustomItemLeftRight roadCode,
      @NonNull CustomItemTitleWithStatus route, @NonNull CustomSlideLinearLayout slideLayout,
      @NonNull CustomItemLeftRight startTime, @NonNull CustomTextView upload,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.arrowImg = arrowImg;
    this.del = del;
    this.distance = distance;
    this.endTime = endTime;
    this.form = form;
    this.ivCheck = ivCheck;
    this.mileage = mileage;
    this.navEnd = navEnd;
    this.navStart = navStart;
    this.roadCode = roadCode;
    this.route = route;
    this.slideLayout = slideLayout;
    this.startTime = startTime;
    this.upload = upload;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView so that bind
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_video_collect, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one absent is the one reported. For example,
      // if both distance and zh are missing, the message names distance, because zh is checked
      // last.
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.del;
      // The del view is looked up as a plain View. The null check runs before
      // ItemLeftSlideDelBinding.bind is called, so a missing del is reported here under its own
      // id.
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      // If ItemLeftSlideDelBinding.bind throws, that exception leaves this method unchanged and
      // never reaches the message built below.
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.endTime;
      CustomItemLeftRight endTime = rootView.findViewById(id);
      if (endTime == null) {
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

      id = R.id.mileage;
      CustomItemLeftRight mileage = rootView.findViewById(id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.nav_end;
      CustomTextView navEnd = rootView.findViewById(id);
      if (navEnd == null) {
        break missingId;
      }

      id = R.id.nav_start;
      CustomTextView navStart = rootView.findViewById(id);
      if (navStart == null) {
        break missingId;
      }

      id = R.id.roadCode;
      CustomItemLeftRight roadCode = rootView.findViewById(id);
      if (roadCode == null) {
        break missingId;
      }

      id = R.id.route;
      CustomItemTitleWithStatus route = rootView.findViewById(id);
      if (route == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      CustomItemLeftRight startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.upload;
      CustomTextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed. A layout whose root
      // has another type fails with ClassCastException instead of the missing-view message.
      return new ItemVideoCollectBinding((LinearLayout) rootView, actionLayout, arrowImg,
          binding_del, distance, endTime, form, ivCheck, mileage, navEnd, navStart, roadCode, route,
          slideLayout, startTime, upload, zh);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // with no matching resource would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
