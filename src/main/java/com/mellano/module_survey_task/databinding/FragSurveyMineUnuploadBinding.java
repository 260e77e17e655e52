/*
 * Wraps the frag_survey_mine_unupload layout so callers reach its empty-data container, included
 * header and list through final fields. inflate builds the layout and passes its root to bind, and
 * bind can also be called on a view that is already inflated. bind checks the three children in
 * order and binds the header through LayoutSurveyTaskMineHeaderBinding. It constructs the instance
 * only when all three are found; otherwise it throws with the name of the first missing id.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class FragSurveyMineUnuploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEmptyData;

  /**
   * Stores the binding made from the header view, not the view itself.
   */
  @NonNull
  public final LayoutSurveyTaskMineHeaderBinding header;

  @NonNull
  public final RecyclerView listView;

  private FragSurveyMineUnuploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEmptyData, @NonNull LayoutSurveyTaskMineHeaderBinding header,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.flEmptyData = flEmptyData;
    this.header = header;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSurveyMineUnuploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSurveyMineUnuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching happens through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_survey_mine_unupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSurveyMineUnuploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before every lookup, so after a break it names the child that failed. For
    // example, it is R.id.list_view when fl_empty_data and header were both found.
    missingId: {
      id = R.id.fl_empty_data;
      FrameLayout flEmptyData = rootView.findViewById(id);
      if (flEmptyData == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      LayoutSurveyTaskMineHeaderBinding binding_header = LayoutSurveyTaskMineHeaderBinding.bind(header);

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragSurveyMineUnuploadBinding((LinearLayout) rootView, flEmptyData,
          binding_header, listView);
    }
    // Runs only after a break, because a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
