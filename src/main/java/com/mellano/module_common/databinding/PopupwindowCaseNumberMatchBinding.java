/*
 * Binds a popup layout holding two RecyclerView and CustomSearch pairs with a_ and b_ ids, a match
 * CustomTextView and a CustomTopLayout, under a RelativeLayout root. inflate inflates the layout
 * and defers to bind. bind resolves the six ids in a fixed order and builds the holder only when
 * all of them are present. A missing id raises a NullPointerException naming it, so every public
 * field is non-null once the object exists.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class PopupwindowCaseNumberMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * aRecyclerView and bRecyclerView share a type, so swapping the a_ and b_ ids in the layout
   * would swap these fields without any error from bind.
   */
  @NonNull
  public final RecyclerView aRecyclerView;

  @NonNull
  public final CustomSearch aSearch;

  @NonNull
  public final RecyclerView bRecyclerView;

  @NonNull
  public final CustomSearch bSearch;

  @NonNull
  public final CustomTextView match;

  @NonNull
  public final CustomTopLayout top;

  /**
   * Private, so every instance comes from bind after all six lookups have passed.
   */
  private PopupwindowCaseNumberMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView aRecyclerView, @NonNull CustomSearch aSearch,
      @NonNull RecyclerView bRecyclerView, @NonNull CustomSearch bSearch,
      @NonNull CustomTextView match, @NonNull CustomTopLayout top) {
    this.rootView = rootView;
    this.aRecyclerView = aRecyclerView;
    this.aSearch = aSearch;
    this.bRecyclerView = bRecyclerView;
    this.bSearch = bSearch;
    this.match = match;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCaseNumberMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCaseNumberMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_case_number_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCaseNumberMatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run a_recyclerView, a_search, b_recyclerView, b_search, match, top; only the
    // first missing id is reported.
    missingId: {
      id = R.id.a_recyclerView;
      RecyclerView aRecyclerView = rootView.findViewById(id);
      if (aRecyclerView == null) {
        break missingId;
      }

      id = R.id.a_search;
      CustomSearch aSearch = rootView.findViewById(id);
      if (aSearch == null) {
        break missingId;
      }

      id = R.id.b_recyclerView;
      RecyclerView bRecyclerView = rootView.findViewById(id);
      if (bRecyclerView == null) {
        break missingId;
      }

      id = R.id.b_search;
      CustomSearch bSearch = rootView.findViewById(id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.match;
      // A view with this id that is not a CustomTextView throws ClassCastException on assignment
      // instead of breaking out.
      CustomTextView match = rootView.findViewById(id);
      if (match == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new PopupwindowCaseNumberMatchBinding((RelativeLayout) rootView, aRecyclerView, aSearch,
          bRecyclerView, bSearch, match, top);
    }
    // Example: with both a_ views found but b_recyclerView missing, id is R.id.b_recyclerView and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
