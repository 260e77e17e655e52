/*
 * Gives typed access to the views of the frag_loss_confirmed layout: a FrameLayout root, a
 * FrameLayout for the empty-data state, a RecyclerView and a title section wrapped as
 * ItemLossConfirmPdfTitleBinding. inflate builds the tree and calls bind, which checks three ids
 * in a fixed order: fl_empty_data, list_view, then title_view. bind throws a NullPointerException
 * that names the first missing one.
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

public final class FragLossConfirmedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmptyData;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ItemLossConfirmPdfTitleBinding titleView;

  private FragLossConfirmedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmptyData, @NonNull RecyclerView listView,
      @NonNull ItemLossConfirmPdfTitleBinding titleView) {
    this.rootView = rootView;
    this.flEmptyData = flEmptyData;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLossConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLossConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is a separate step, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_loss_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLossConfirmedBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Example: when list_view is absent, flEmptyData has already been found, id equals
    // R.id.list_view at the break, and title_view is never searched. The message therefore names
    // list_view even if title_view is also missing.
    missingId: {
      id = R.id.fl_empty_data;
      FrameLayout flEmptyData = (FrameLayout) rootView.findViewById(id);
      if (flEmptyData == null) {
        break missingId;
      }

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
      // The title's plain View is handed to the section's own bind so that callers reach its inner
      // views through titleView.
      ItemLossConfirmPdfTitleBinding binding_titleView = ItemLossConfirmPdfTitleBinding.bind(titleView);

      // The root is cast to FrameLayout. The found views are cast to the declared field types, so
      // a layout with different view classes fails with a ClassCastException, not with the
      // NullPointerException below.
      return new FragLossConfirmedBinding((FrameLayout) rootView, flEmptyData, listView,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
