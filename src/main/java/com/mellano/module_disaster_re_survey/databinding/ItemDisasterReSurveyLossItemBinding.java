/*
 * Binds the item_disaster_re_survey_loss_item layout to typed fields. inflate builds the views and
 * calls bind, which looks up four required children by id in order and throws a
 * NullPointerException naming the first one absent. The layout_2 field is never searched for; it
 * is the root view itself, so it and getRoot return the same LinearLayout.
 */
package com.mellano.module_disaster_re_survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_disaster_re_survey.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.item.CustomItemWithExpand;

public final class ItemDisasterReSurveyLossItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flBody;

  @NonNull
  public final CustomItemWithExpand flHead;

  @NonNull
  public final CustomForm item;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CommonInputMedia photoList;

  private ItemDisasterReSurveyLossItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flBody, @NonNull CustomItemWithExpand flHead, @NonNull CustomForm item,
      @NonNull LinearLayout layout2, @NonNull CommonInputMedia photoList) {
    this.rootView = rootView;
    this.flBody = flBody;
    this.flHead = flHead;
    this.item = item;
    this.layout_2 = layout2;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisasterReSurveyLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisasterReSurveyLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root while parent still provides layout
    // params; when attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.item_disaster_re_survey_loss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisasterReSurveyLossItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_body;
      LinearLayout flBody = rootView.findViewById(id);
      if (flBody == null) {
        break missingId;
      }

      id = R.id.fl_head;
      CustomItemWithExpand flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.item;
      CustomForm item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // No search and no null check here: the root is cast directly, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      return new ItemDisasterReSurveyLossItemBinding((LinearLayout) rootView, flBody, flHead, item,
          layout2, photoList);
    }
    // Turns the id of the failed lookup into its resource name; with photo_list absent, the three
    // earlier lookups pass and the message ends with id/photo_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
