/*
 * Binds the views of the item_screen_route layout. inflate builds the view tree and hands its root
 * to bind, which looks up the check image and the route text under that root and stores them, with
 * the root, in one object whose fields never change. A missing id stops binding with a
 * NullPointerException that names that id's resource.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;

public final class ItemScreenRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final TextView routeTv;

  private ItemScreenRouteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull RelativeLayout layout2, @NonNull TextView routeTv) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layout_2 = layout2;
    this.routeTv = routeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root view gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. The parent, when given, only supplies layout params.
    // Attaching happens through addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_screen_route, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // layout_2 is the root itself, not a child, so it and getRoot() are the same view. A root of
      // another type fails this cast with ClassCastException.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.route_tv;
      TextView routeTv = rootView.findViewById(id);
      if (routeTv == null) {
        break missingId;
      }

      return new ItemScreenRouteBinding((RelativeLayout) rootView, ivCheck, layout2, routeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
