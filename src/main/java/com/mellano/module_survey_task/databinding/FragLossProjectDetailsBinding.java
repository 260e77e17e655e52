/*
 * Gives typed access to the views of the frag_loss_project_details layout: a LinearLayout root, a
 * CustomBottomButton, a FrameLayout, a RecyclerView and a header section wrapped as
 * ItemAddNewHeaderBinding. inflate builds the tree and calls bind. bind searches btl_options,
 * fl_add, list_view and title_view in that order, and fails on the first missing one with a
 * NullPointerException that carries its resource name.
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
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

public final class FragLossProjectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomBottomButton, so bind casts the found view to that class. A layout that puts
   * another view type under btl_options fails with a ClassCastException, not a missing-view error.
   */
  @NonNull
  public final CustomBottomButton btlOptions;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ItemAddNewHeaderBinding titleView;

  private FragLossProjectDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomButton btlOptions, @NonNull FrameLayout flAdd,
      @NonNull RecyclerView listView, @NonNull ItemAddNewHeaderBinding titleView) {
    this.rootView = rootView;
    this.btlOptions = btlOptions;
    this.flAdd = flAdd;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLossProjectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching. The caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLossProjectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed so that attaching happens only through addView below;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_loss_project_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLossProjectDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // id is reassigned before every search, so on a break it holds exactly the first view that was
    // not found. Example: a missing fl_add stops the search there, and list_view and title_view
    // are never looked up.
    missingId: {
      id = R.id.btl_options;
      CustomBottomButton btlOptions = (CustomBottomButton) rootView.findViewById(id);
      if (btlOptions == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = (FrameLayout) rootView.findViewById(id);
      if (flAdd == null) {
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
      // The header View is passed to ItemAddNewHeaderBinding.bind, so titleView exposes the
      // header's own child views.
      ItemAddNewHeaderBinding binding_titleView = ItemAddNewHeaderBinding.bind(titleView);

      // All four searches have succeeded. The object is built only here, so no field of a returned
      // instance is ever null.
      return new FragLossProjectDetailsBinding((LinearLayout) rootView, btlOptions, flAdd, listView,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
