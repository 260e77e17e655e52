/*
 * Gives typed access to the views of the frag_confirm_sign layout: a LinearLayout root, a
 * RecyclerView and a title section wrapped in its own ItemConfirmSignTitleBinding. Both inflate
 * methods build the view tree and pass it to bind. Callers that already hold an inflated tree call
 * bind directly. bind checks every required id before it builds the object, so a returned instance
 * has no null fields.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;

public final class FragConfirmSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ItemConfirmSignTitleBinding titleView;

  private FragConfirmSignBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull ItemConfirmSignTitleBinding titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConfirmSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfirmSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build the root's layout params.
    // Attaching happens below, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.frag_confirm_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragConfirmSignBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was not
    // found, which the code after the block reports.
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
      ItemConfirmSignTitleBinding binding_titleView = ItemConfirmSignTitleBinding.bind(titleView);

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even when
      // every id was found.
      return new FragConfirmSignBinding((LinearLayout) rootView, listView, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
