/*
 * Holds direct references to the views of the item_survey layout so callers reach them through
 * final fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind looks up each required id in a fixed order, wraps the del subtree
 * in its own nested binding, and only then calls the private constructor. A missing id stops the
 * chain with a NullPointerException naming that id. The resulting object never changes, and every
 * field points into the one tree returned by getRoot.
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

import com.mellano.module_common.databinding.ItemLeftSlideDelBinding;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomSpannableTextView;
import com.peldavio.app.view.widget.view_group.CustomSlideLinearLayout;

/**
 * The constructor is private and only bind calls it, so every public field refers to a view that
 * was found non-null under the same root.
 */
public final class ItemSurveyBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; it is the same object that layout_2 holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final CustomSpannableTextView caseNo;

  @NonNull
  public final LinearLayout caseNoLayout;

  @NonNull
  public final TextView casePeople;

  @NonNull
  public final LinearLayout casePeopleLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the del subtree.
   */
  @NonNull
  public final ItemLeftSlideDelBinding del;

  @NonNull
  public final TextView fill;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final ImageView flagIv;

  @NonNull
  public final RelativeLayout formLayout;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Not found by id: bind assigns it the root view itself, so layout_2 and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView match;

  @NonNull
  public final ImageView offlineIv;

  @NonNull
  public final CustomSlideLinearLayout slideLayout;

  @NonNull
  public final ImageView stareIv;

  @NonNull
  public final TextView surveyPeople;

  @NonNull
  public final LinearLayout surveyPeopleLayout;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final LinearLayout taskNameLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView upload;

  @NonNull
  public final TextView uploadToast;

  /**
   * Stores the arguments without checking them, relying on bind having already rejected any null;
   * the layout2 parameter fills the layout_2 field.
   */
  private ItemSurveyBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionLayout,
      @NonNull TextView address, @NonNull LinearLayout addressLayout,
      @NonNull CustomSpannableTextView caseNo, @NonNull LinearLayout caseNoLayout,
      @NonNull TextView casePeople, @NonNull LinearLayout casePeopleLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ItemLeftSlideDelBinding del,
      @NonNull TextView fill, @NonNull ImageView finishIv, @NonNull ImageView flagIv,
      @NonNull RelativeLayout formLayout, @NonNull ImageView ivCheck, @NonNull LinearLayout layout2,
      @NonNull TextView match, @NonNull ImageView offlineIv,
      @NonNull CustomSlideLinearLayout slideLayout, @NonNull ImageView stareIv,
      @NonNull TextView surveyPeople, @NonNull LinearLayout surveyPeopleLayout,
      @NonNull TextView taskName, @NonNull LinearLayout taskNameLayout, @NonNull TextView time,
      @NonNull LinearLayout timeLayout, @NonNull TextView upload,
      @NonNull TextView uploadToast) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.address = address;
    this.addressLayout = addressLayout;
    this.caseNo = caseNo;
    this.caseNoLayout = caseNoLayout;
    this.casePeople = casePeople;
    this.casePeopleLayout = casePeopleLayout;
    this.contentLayout = contentLayout;
    this.del = del;
    this.fill = fill;
    this.finishIv = finishIv;
    this.flagIv = flagIv;
    this.formLayout = formLayout;
    this.ivCheck = ivCheck;
    this.layout_2 = layout2;
    this.match = match;
    this.offlineIv = offlineIv;
    this.slideLayout = slideLayout;
    this.stareIv = stareIv;
    this.surveyPeople = surveyPeople;
    this.surveyPeopleLayout = surveyPeopleLayout;
    this.taskName = taskName;
    this.taskNameLayout = taskNameLayout;
    this.time = time;
    this.timeLayout = timeLayout;
    this.upload = upload;
    this.uploadToast = uploadToast;
  }

  /**
   * Returns the root typed as LinearLayout so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; without a parent the inflater builds no
   * layout params for the root element.
   */
  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attachment is left to the addView below; bind therefore always receives the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.item_survey, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree; rootView must be a LinearLayout whose subtree contains
   * every id looked up below.
   */
  @NonNull
  public static ItemSurveyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip the constructor call and reach the shared
    // error path with id still holding the failing id; declaring id outside the block keeps it in
    // scope there. Example: if both fill and match are absent, fill is checked first, so the
    // message names fill only.
    missingId: {
      id = R.id.actionLayout;
      RelativeLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.caseNo;
      CustomSpannableTextView caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      id = R.id.caseNoLayout;
      LinearLayout caseNoLayout = rootView.findViewById(id);
      if (caseNoLayout == null) {
        break missingId;
      }

      id = R.id.casePeople;
      TextView casePeople = rootView.findViewById(id);
      if (casePeople == null) {
        break missingId;
      }

      id = R.id.casePeopleLayout;
      LinearLayout casePeopleLayout = rootView.findViewById(id);
      if (casePeopleLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.del;
      // Fetched as a plain View because the whole subtree is handed to
      // ItemLeftSlideDelBinding.bind; any failure inside that call comes from it, not from this
      // method's error path.
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }
      ItemLeftSlideDelBinding binding_del = ItemLeftSlideDelBinding.bind(del);

      id = R.id.fill;
      TextView fill = rootView.findViewById(id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.finishIv;
      ImageView finishIv = rootView.findViewById(id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.flagIv;
      ImageView flagIv = rootView.findViewById(id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.formLayout;
      RelativeLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      // This cast runs partway through the lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException before match and the later ids are checked.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.match;
      TextView match = rootView.findViewById(id);
      if (match == null) {
        break missingId;
      }

      id = R.id.offlineIv;
      ImageView offlineIv = rootView.findViewById(id);
      if (offlineIv == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      CustomSlideLinearLayout slideLayout = rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.stareIv;
      ImageView stareIv = rootView.findViewById(id);
      if (stareIv == null) {
        break missingId;
      }

      id = R.id.surveyPeople;
      TextView surveyPeople = rootView.findViewById(id);
      if (surveyPeople == null) {
        break missingId;
      }

      id = R.id.surveyPeopleLayout;
      LinearLayout surveyPeopleLayout = rootView.findViewById(id);
      if (surveyPeopleLayout == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskNameLayout;
      LinearLayout taskNameLayout = rootView.findViewById(id);
      if (taskNameLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.upload_toast;
      TextView uploadToast = rootView.findViewById(id);
      if (uploadToast == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned a view; the same rootView is passed both as
      // the root and, through layout2, as layout_2.
      return new ItemSurveyBinding((LinearLayout) rootView, actionLayout, address, addressLayout,
          caseNo, caseNoLayout, casePeople, casePeopleLayout, contentLayout, binding_del, fill,
          finishIv, flagIv, formLayout, ivCheck, layout2, match, offlineIv, slideLayout, stareIv,
          surveyPeople, surveyPeopleLayout, taskName, taskNameLayout, time, timeLayout, upload,
          uploadToast);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/upload_toast when that lookup failed, and the exception message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
