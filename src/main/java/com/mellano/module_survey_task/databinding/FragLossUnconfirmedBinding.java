/*
 * Gives typed access to the views of the frag_loss_unconfirmed layout: a FrameLayout root, a
 * FrameLayout for the empty-data state, a RecyclerView and a title section held as
 * ItemPointContentBinding. inflate creates the tree and delegates to bind. bind finds
 * fl_empty_data, list_view and title_view in that order and returns a fully populated instance, or
 * throws a NullPointerException that names the first id it could not find.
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

public final class FragLossUnconfirmedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flEmptyData;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ItemPointContentBinding titleView;

  private FragLossUnconfirmedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flEmptyData, @NonNull RecyclerView listView,
      @NonNull ItemPointContentBinding titleView) {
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
  public static FragLossUnconfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLossUnconfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. With attachToParent true the root is added
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_loss_unconfirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLossUnconfirmedBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Example: if fl_empty_data is missing, id equals R.id.fl_empty_data when the block is left,
    // and neither list_view nor title_view is searched. The error therefore names fl_empty_data
    // even if other ids are missing too.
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
      // The title's View is turned into an ItemPointContentBinding, so callers use the section's
      // typed children instead of a bare View.
      ItemPointContentBinding binding_titleView = ItemPointContentBinding.bind(titleView);

      // The root is cast to FrameLayout. A tree rooted in another layout class passes every id
      // check and then fails here with a ClassCastException.
      return new FragLossUnconfirmedBinding((FrameLayout) rootView, flEmptyData, listView,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
