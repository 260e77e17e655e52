/*
 * Holds the root CustomLinearLayout of layout_video_collect_details and twelve of its child views,
 * among them a scrolling content area, an expandable section, form fields and a bottom action.
 * inflate creates the tree and passes its root to bind. bind checks every id in a fixed order and
 * constructs the binding only when none is absent, so each field of a returned instance is set. A
 * missing id ends in a NullPointerException that names it.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;
import com.peldavio.app.view.widget.view_group.expand.CustomExpand;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutVideoCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final CustomBottomButton action;

  @NonNull
  public final CustomFormDetails bz;

  /**
   * This field is typed as NestedScrollView, so the view under contentLayout must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final CustomForm endTime;

  @NonNull
  public final CustomFormZh endZh;

  @NonNull
  public final CustomExpand expandLayout;

  @NonNull
  public final CustomForm mileage;

  @NonNull
  public final CustomForm no;

  @NonNull
  public final CustomForm routeCode;

  @NonNull
  public final CustomForm routeName;

  @NonNull
  public final CustomForm startTime;

  @NonNull
  public final CustomFormZh startZh;

  /**
   * The constructor is reachable only through bind. It stores each argument in its final field
   * with no checks of its own.
   */
  private LayoutVideoCollectDetailsBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomBottomButton action, @NonNull CustomFormDetails bz,
      @NonNull NestedScrollView contentLayout, @NonNull CustomForm endTime,
      @NonNull CustomFormZh endZh, @NonNull CustomExpand expandLayout, @NonNull CustomForm mileage,
      @NonNull CustomForm no, @NonNull CustomForm routeCode, @NonNull CustomForm routeName,
      @NonNull CustomForm startTime, @NonNull CustomFormZh startZh) {
    this.rootView = rootView;
    this.action = action;
    this.bz = bz;
    this.contentLayout = contentLayout;
    this.endTime = endTime;
    this.endZh = endZh;
    this.expandLayout = expandLayout;
    this.mileage = mileage;
    this.no = no;
    this.routeCode = routeCode;
    this.routeName = routeName;
    this.startTime = startTime;
    this.startZh = startZh;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the returned view is the layout's root. The parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_video_collect_details, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCollectDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checking starts at action and ends at startZh. For example, if expand_layout is the only
      // absent id, the lookups of action, bz, contentLayout, endTime and endZh succeed first and
      // the message names expand_layout.
      id = R.id.action;
      CustomBottomButton action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bz;
      CustomFormDetails bz = rootView.findViewById(id);
      if (bz == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      NestedScrollView contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      CustomForm endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endZh;
      CustomFormZh endZh = rootView.findViewById(id);
      if (endZh == null) {
        break missingId;
      }

      id = R.id.expand_layout;
      CustomExpand expandLayout = rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.mileage;
      CustomForm mileage = rootView.findViewById(id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.no;
      CustomForm no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.routeCode;
      CustomForm routeCode = rootView.findViewById(id);
      if (routeCode == null) {
        break missingId;
      }

      id = R.id.routeName;
      CustomForm routeName = rootView.findViewById(id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.startTime;
      CustomForm startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startZh;
      CustomFormZh startZh = rootView.findViewById(id);
      if (startZh == null) {
        break missingId;
      }

      // The root is cast to CustomLinearLayout, a custom class rather than a framework one. A root
      // of any other class fails here with ClassCastException.
      return new LayoutVideoCollectDetailsBinding((CustomLinearLayout) rootView, action, bz,
          contentLayout, endTime, endZh, expandLayout, mileage, no, routeCode, routeName, startTime,
          startZh);
    }
    // The numeric id becomes its resource name for the message. An id with no resource would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
