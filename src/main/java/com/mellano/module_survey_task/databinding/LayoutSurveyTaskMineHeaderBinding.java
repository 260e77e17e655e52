/*
 * Binds the layout_survey_task_mine_header layout, whose LinearLayout root holds a SearchMineView
 * and a MarqueeTextView, both of which must be present. inflate passes the new tree to bind, which
 * looks up search_view and then tv_tips. It returns a binding holding both views or throws, naming
 * the one it could not find.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.search.SearchMineView;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.textview.MarqueeTextView;

/**
 * A view binding class for the layout "@layout/layout_survey_task_mine_header".
 */
public final class LayoutSurveyTaskMineHeaderBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields keep the concrete widget types, so callers can use SearchMineView and
   * MarqueeTextView methods without casting.
   */
  @NonNull
  public final SearchMineView searchView;

  @NonNull
  public final MarqueeTextView tvTips;

  private LayoutSurveyTaskMineHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SearchMineView searchView, @NonNull MarqueeTextView tvTips) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyTaskMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyTaskMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates without attaching; the parent only supplies layout params. When
    // attachToParent is true, the root is added as the parent's last child.
    View root = inflater.inflate(R.layout.layout_survey_task_mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyTaskMineHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // search_view is checked first, so if both ids were absent the exception would name
    // search_view.
    missingId: {
      id = R.id.search_view;
      SearchMineView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MarqueeTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSurveyTaskMineHeaderBinding((LinearLayout) rootView, searchView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
