/*
 * Gives typed access to the views of the frag_point_info_survey_record layout: a LinearLayout root
 * holding a TextView with id info and a RecyclerView. Both inflate overloads end in bind, and bind
 * can also be called on a root that was inflated elsewhere. bind finds each child by id and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

/**
 * The fields are final and set once by the private constructor, so an instance always points at
 * the views found during its own bind call.
 */
public final class FragPointInfoSurveyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView recyclerView;

  private FragPointInfoSurveyRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.info = info;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPointInfoSurveyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPointInfoSurveyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and only added to parent below when asked. Passing
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_point_info_survey_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPointInfoSurveyRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed and
    // the message below names that view.
    missingId: {
      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A root of another type throws
      // ClassCastException rather than the missing-id error.
      return new FragPointInfoSurveyRecordBinding((LinearLayout) rootView, info, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
