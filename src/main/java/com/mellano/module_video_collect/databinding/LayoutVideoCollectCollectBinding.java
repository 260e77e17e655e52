/*
 * Holds the root RelativeLayout of layout_video_collect_collect and thirteen of its child views:
 * form fields, start and end fields, an expandable section and several text views. inflate builds
 * the tree and passes its root to bind. bind looks up each id under that root in a fixed order and
 * builds the object only if all are present. Otherwise it throws a NullPointerException naming the
 * first absent id. Callers use inflate to create a new tree, or bind for a tree that is already
 * inflated.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.peldavio.app.view.widget.view_group.expand.CustomExpand;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormDetails;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutVideoCollectCollectBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot(), which returns it typed as
   * RelativeLayout, narrower than the View the interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView collectBtn;

  @NonNull
  public final CustomFormDetails collectBz;

  @NonNull
  public final LinearLayout collectCanExpand;

  @NonNull
  public final CustomFormZh collectEndZh;

  @NonNull
  public final CustomExpand collectExpandLayout;

  @NonNull
  public final CustomLinearLayout collectLayout;

  @NonNull
  public final CustomForm collectNo;

  @NonNull
  public final CustomForm collectRouteCode;

  @NonNull
  public final CustomForm collectRouteName;

  @NonNull
  public final CustomFormZh collectStartZh;

  @NonNull
  public final CustomTextView navEnd;

  @NonNull
  public final CustomTextView navStart;

  @NonNull
  public final CustomTextView normalStart;

  /**
   * Only bind calls this constructor. It copies the arguments into final fields without checks,
   * because bind has already rejected every null.
   */
  private LayoutVideoCollectCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView collectBtn, @NonNull CustomFormDetails collectBz,
      @NonNull LinearLayout collectCanExpand, @NonNull CustomFormZh collectEndZh,
      @NonNull CustomExpand collectExpandLayout, @NonNull CustomLinearLayout collectLayout,
      @NonNull CustomForm collectNo, @NonNull CustomForm collectRouteCode,
      @NonNull CustomForm collectRouteName, @NonNull CustomFormZh collectStartZh,
      @NonNull CustomTextView navEnd, @NonNull CustomTextView navStart,
      @NonNull CustomTextView normalStart) {
    this.rootView = rootView;
    this.collectBtn = collectBtn;
    this.collectBz = collectBz;
    this.collectCanExpand = collectCanExpand;
    this.collectEndZh = collectEndZh;
    this.collectExpandLayout = collectExpandLayout;
    this.collectLayout = collectLayout;
    this.collectNo = collectNo;
    this.collectRouteCode = collectRouteCode;
    this.collectRouteName = collectRouteName;
    this.collectStartZh = collectStartZh;
    this.navEnd = navEnd;
    this.navStart = navStart;
    this.normalStart = normalStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCollectCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout params from the layout file are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCollectCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only provides layout params, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.layout_video_collect_collect, parent, false);
    // A true flag together with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCollectCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checks run in the order below and stop at the first failure. For example, if collect_btn
      // and normal_start are both absent, only collect_btn is named.
      id = R.id.collect_btn;
      CustomTextView collectBtn = rootView.findViewById(id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.collect_bz;
      CustomFormDetails collectBz = rootView.findViewById(id);
      if (collectBz == null) {
        break missingId;
      }

      id = R.id.collect_can_expand;
      LinearLayout collectCanExpand = rootView.findViewById(id);
      if (collectCanExpand == null) {
        break missingId;
      }

      id = R.id.collect_endZh;
      CustomFormZh collectEndZh = rootView.findViewById(id);
      if (collectEndZh == null) {
        break missingId;
      }

      id = R.id.collect_expand_layout;
      CustomExpand collectExpandLayout = rootView.findViewById(id);
      if (collectExpandLayout == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      CustomLinearLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_no;
      CustomForm collectNo = rootView.findViewById(id);
      if (collectNo == null) {
        break missingId;
      }

      id = R.id.collect_routeCode;
      CustomForm collectRouteCode = rootView.findViewById(id);
      if (collectRouteCode == null) {
        break missingId;
      }

      id = R.id.collect_routeName;
      CustomForm collectRouteName = rootView.findViewById(id);
      if (collectRouteName == null) {
        break missingId;
      }

      id = R.id.collect_startZh;
      CustomFormZh collectStartZh = rootView.findViewById(id);
      if (collectStartZh == null) {
        break missingId;
      }

      // nav_end and nav_start are also looked up when binding item_video_collect. findViewById
      // searches only this root's subtree, so the ids do not clash as long as each layout is bound
      // from its own root.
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

      id = R.id.normal_start;
      CustomTextView normalStart = rootView.findViewById(id);
      if (normalStart == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds. A root of another
      // class throws ClassCastException here rather than the missing-view message.
      return new LayoutVideoCollectCollectBinding((RelativeLayout) rootView, collectBtn, collectBz,
          collectCanExpand, collectEndZh, collectExpandLayout, collectLayout, collectNo,
          collectRouteCode, collectRouteName, collectStartZh, navEnd, navStart, normalStart);
    }
    // The numeric id is turned into its full resource name so the message says which view is
    // missing. An id without a resource would throw Resources.NotFoundException from this call
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
