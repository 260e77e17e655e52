/*
 * Gives typed access to the views of the frag_loss_project layout, whose root is a
 * ConstraintLayout. The layout holds six FrameLayouts, a RecyclerView and four included sections:
 * lossBottom, queryLayer, sortLayer and titleView, each wrapped in its own binding class. Both
 * inflate methods end in bind, which searches eleven ids in a fixed order. bind wraps each
 * included section as soon as it is found, and builds the object only after every search succeeds.
 * The first id that cannot be found ends the search and is reported by name in a
 * NullPointerException.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class FragLossProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flEmptyData;

  @NonNull
  public final FrameLayout flListContainer;

  @NonNull
  public final FrameLayout flQueryLayer;

  @NonNull
  public final FrameLayout flSortQuery;

  @NonNull
  public final RecyclerView listView;

  /**
   * Held as a LayoutLossProjectBottomBinding rather than a View, so callers reach the section's
   * own children through this field.
   */
  @NonNull
  public final LayoutLossProjectBottomBinding lossBottom;

  /**
   * queryLayer is the bound included section, while flQueryLayer is a separate FrameLayout found
   * under its own id, fl_query_layer. The two fields refer to different views.
   */
  @NonNull
  public final LayoutLossProjectQueryBinding queryLayer;

  @NonNull
  public final LayoutLossProjectSortBinding sortLayer;

  @NonNull
  public final ItemPointContentBinding titleView;

  private FragLossProjectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAdd,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout flEmptyData,
      @NonNull FrameLayout flListContainer, @NonNull FrameLayout flQueryLayer,
      @NonNull FrameLayout flSortQuery, @NonNull RecyclerView listView,
      @NonNull LayoutLossProjectBottomBinding lossBottom,
      @NonNull LayoutLossProjectQueryBinding queryLayer,
      @NonNull LayoutLossProjectSortBinding sortLayer,
      @NonNull ItemPointContentBinding titleView) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flBottom = flBottom;
    this.flEmptyData = flEmptyData;
    this.flListContainer = flListContainer;
    this.flQueryLayer = flQueryLayer;
    this.flSortQuery = flSortQuery;
    this.listView = listView;
    this.lossBottom = lossBottom;
    this.queryLayer = queryLayer;
    this.sortLayer = sortLayer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLossProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLossProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater create matching layout params for the root. The
    // root is attached only through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_loss_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLossProjectBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Searches run in the order fl_add, fl_bottom, fl_empty_data, fl_list_container,
    // fl_query_layer, fl_sort_query, list_view, loss_bottom, query_layer, sort_layer, title_view.
    // Each assigns id before its findViewById call, so a break leaves id pointing at the view that
    // was missing.
    missingId: {
      id = R.id.fl_add;
      FrameLayout flAdd = (FrameLayout) rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = (FrameLayout) rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_empty_data;
      FrameLayout flEmptyData = (FrameLayout) rootView.findViewById(id);
      if (flEmptyData == null) {
        break missingId;
      }

      id = R.id.fl_list_container;
      FrameLayout flListContainer = (FrameLayout) rootView.findViewById(id);
      if (flListContainer == null) {
        break missingId;
      }

      id = R.id.fl_query_layer;
      FrameLayout flQueryLayer = (FrameLayout) rootView.findViewById(id);
      if (flQueryLayer == null) {
        break missingId;
      }

      id = R.id.fl_sort_query;
      FrameLayout flSortQuery = (FrameLayout) rootView.findViewById(id);
      if (flSortQuery == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Example: if loss_bottom is absent, the seven views above it have already been found, id is
      // R.id.loss_bottom at the break, and query_layer, sort_layer and title_view are never
      // searched. The message then ends with the loss_bottom resource name.
      id = R.id.loss_bottom;
      View lossBottom = rootView.findViewById(id);
      if (lossBottom == null) {
        break missingId;
      }
      // The section is wrapped right after it is found and before the next id is searched, so this
      // bind runs even if a later id turns out to be missing.
      LayoutLossProjectBottomBinding binding_lossBottom = LayoutLossProjectBottomBinding.bind(lossBottom);

      id = R.id.query_layer;
      View queryLayer = rootView.findViewById(id);
      if (queryLayer == null) {
        break missingId;
      }
      LayoutLossProjectQueryBinding binding_queryLayer = LayoutLossProjectQueryBinding.bind(queryLayer);

      id = R.id.sort_layer;
      View sortLayer = rootView.findViewById(id);
      if (sortLayer == null) {
        break missingId;
      }
      LayoutLossProjectSortBinding binding_sortLayer = LayoutLossProjectSortBinding.bind(sortLayer);

      id = R.id.title_view;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      ItemPointContentBinding binding_titleView = ItemPointContentBinding.bind(titleView);

      // Every view has been found by this point. The ConstraintLayout cast still fails with a
      // ClassCastException if the root is of another type.
      return new FragLossProjectBinding((ConstraintLayout) rootView, flAdd, flBottom, flEmptyData,
          flListContainer, flQueryLayer, flSortQuery, listView, binding_lossBottom, binding_queryLayer,
          binding_sortLayer, binding_titleView);
    }
    // Reached only by a break. getResourceName maps the stored id to its package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
