/*
 * Holds final references to the views of the item_survey_mine_unupload layout, whose root is a
 * CustomFrameLayout. inflate creates the tree and passes its root to bind. bind checks sixteen ids
 * in a fixed order and only constructs the binding when all of them are present; otherwise it
 * throws a NullPointerException naming the first missing id. Unlike ItemSurveyBinding, no field
 * here refers to the root and no nested binding is built.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomSpannableTextView;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;

/**
 * The constructor is private and only bind calls it, so each public field is non-null and belongs
 * to the tree under getRoot.
 */
public final class ItemSurveyMineUnuploadBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final CustomSpannableTextView caseNo;

  @NonNull
  public final LinearLayout caseNoLayout;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ImageView offlineImg;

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

  /**
   * Stores the seventeen references as given; all checking has already happened in bind.
   */
  private ItemSurveyMineUnuploadBinding(@NonNull CustomFrameLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout addressLayout, @NonNull ImageView arrowImg,
      @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull TextView btnUpload,
      @NonNull CustomSpannableTextView caseNo, @NonNull LinearLayout caseNoLayout,
      @NonNull LinearLayout llOptions, @NonNull ImageView offlineImg,
      @NonNull TextView surveyPeople, @NonNull LinearLayout surveyPeopleLayout,
      @NonNull TextView taskName, @NonNull LinearLayout taskNameLayout, @NonNull TextView time,
      @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.arrowImg = arrowImg;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnUpload = btnUpload;
    this.caseNo = caseNo;
    this.caseNoLayout = caseNoLayout;
    this.llOptions = llOptions;
    this.offlineImg = offlineImg;
    this.surveyPeople = surveyPeople;
    this.surveyPeopleLayout = surveyPeopleLayout;
    this.taskName = taskName;
    this.taskNameLayout = taskNameLayout;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  /**
   * Returns the root typed as CustomFrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are built for the root and it stays detached.
   */
  @NonNull
  public static ItemSurveyMineUnuploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyMineUnuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to parent, while bind still
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_survey_mine_unupload, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CustomFrameLayout whose subtree contains all sixteen ids looked up below.
   */
  @NonNull
  public static ItemSurveyMineUnuploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out here with id still set to that lookup's id. Example: if
    // btn_edit and btn_upload are both missing, btn_edit is checked first, so only btn_edit is
    // named.
    missingId: {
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

      id = R.id.arrowImg;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      TextView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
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

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.offlineImg;
      ImageView offlineImg = rootView.findViewById(id);
      if (offlineImg == null) {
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

      // The cast comes only after every lookup succeeds, so a tree that has every id but a
      // different root type fails here with ClassCastException instead of the NullPointerException
      // below.
      return new ItemSurveyMineUnuploadBinding((CustomFrameLayout) rootView, address, addressLayout,
          arrowImg, btnDelete, btnEdit, btnUpload, caseNo, caseNoLayout, llOptions, offlineImg,
          surveyPeople, surveyPeopleLayout, taskName, taskNameLayout, time, timeLayout);
    }
    // Converts the failing id into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
