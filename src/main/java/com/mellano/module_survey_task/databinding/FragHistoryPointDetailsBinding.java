/*
 * Gives typed access to the views of the frag_history_point_details layout: a FrameLayout root, a
 * RecyclerView and a header section held as an ItemAddNewHeaderBinding. inflate creates the tree
 * and delegates to bind. bind resolves list_view first and then title_view, and stops at the first
 * id it cannot find.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class FragHistoryPointDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ItemAddNewHeaderBinding titleView;

  private FragHistoryPointDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listView, @NonNull ItemAddNewHeaderBinding titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHistoryPointDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHistoryPointDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater so that the root is added through
    // addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_history_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHistoryPointDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // The labelled block lets any missing view jump straight to the error path. At that point id
    // still names that view, because id is reassigned before each search.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // The header's View is wrapped by passing it to ItemAddNewHeaderBinding.bind. The field
      // therefore exposes the header's own views instead of a bare View.
      ItemAddNewHeaderBinding binding_titleView = ItemAddNewHeaderBinding.bind(titleView);

      return new FragHistoryPointDetailsBinding((FrameLayout) rootView, listView,
          binding_titleView);
    }
    // getResourceName turns the numeric id into the readable package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
