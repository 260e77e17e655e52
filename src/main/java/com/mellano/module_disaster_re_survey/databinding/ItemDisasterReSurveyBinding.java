/*
 * Binds the views of the item_disaster_re_survey layout to typed final fields, so callers can
 * reach each child without their own lookups. Either inflate overload creates the hierarchy and
 * passes its root to bind. bind finds each of thirteen children by id in a fixed order and builds
 * an instance only when all are present. The first id that is absent stops the search and is
 * reported by resource name in a NullPointerException, so a returned object never holds a null
 * field. The del child is wrapped in its own ItemLeftSlideDelBinding instead of being kept as a
 * plain view.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_disaster_re_survey.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRightSpannable;

public final class ItemDisasterReSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final CustomItemLeftRight address;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final CustomItemLeftRight condition;

  /**
   * Holds a nested binding built from the del child, so that child's own views are reached through
   * this object rather than through a bare View.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final CustomItemLeftRight endCaseTime;

  @NonNull
  public final CustomTextView fill;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final CustomTextView navigation;

  @NonNull
  public final CustomItemLeftRightSpannable no;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final CustomItemLeftRight time;

  @NonNull
  public final CustomItemLeftRight zh;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each field is assigned once here and never changes.
   */
  private ItemDisasterReSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull CustomItemLeftRight address,
      @NonNull ImageView arrowImg, @NonNull CustomItemLeftRight condition,
      @NonNull ItemLeftSlideDelBinding del, @NonNull CustomItemLeftRight endCaseTime,
      @NonNull CustomTextView fill, @NonNull LinearLayout form,
      @NonNull CustomTextView navigation, @NonNull CustomItemLeftRightSpannable no,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull CustomItemLeftRight time,
      @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.address = address;
    this.arrowImg = arrowImg;
    this.condition = condition;
    this.del = del;
    this.endCaseTime = endCaseTime;
    this.fill = fill;
    this.form = form;
    this.navigation = navigation;
    this.no = no;
    this.slideLayout = slideLayout;
    this.time = time;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisasterReSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params
    // from, and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisasterReSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than parent, while
    // parent still supplies the root's layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_disaster_re_survey, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisasterReSurveyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.address;
      CustomItemLeftRight address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.condition;
      CustomItemLeftRight condition = rootView.findViewById(id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.del;
      // Looked up as a plain View because the field holds a binding, not a view; the nested
      // binding is built from it only after the null check passes.
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.endCaseTime;
      CustomItemLeftRight endCaseTime = rootView.findViewById(id);
      if (endCaseTime == null) {
        break missingId;
      }

      id = R.id.fill;
      CustomTextView fill = rootView.findViewById(id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }

      id = R.id.navigation;
      CustomTextView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.no;
      CustomItemLeftRightSpannable no = rootView.findViewById(id);
      if (no == null) {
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

      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root throws ClassCastException here rather than the missing-view
      // exception.
      return new ItemDisasterReSurveyBinding((LinearLayout) rootView, actionLayout, address,
          arrowImg, condition, binding_del, endCaseTime, fill, form, navigation, no, slideLayout,
          time, zh);
    }
    // id still holds the value from the lookup that failed. For example, if fill is absent, the
    // lookups from actionLayout to form pass, id is fill's id at the break, and the message ends
    // with id/fill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
