/*
 * Binds frag_completion_acceptance_item, a LinearLayout root with a search header, a recycler
 * list, an opinion text and empty and loading placeholders. Three of the children are included
 * layouts. bind finds each container by id and wraps it with that layout's own binding class, so
 * callers reach its inner views through the nested binding. Any missing id stops bind with
 * NullPointerException naming that id.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_common.databinding.LayoutPageTopWithSearchBinding;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragCompletionAcceptanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of an included layout, not a view; its root view is reached through getRoot.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final CustomTextView opinion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  private FragCompletionAcceptanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyDataBinding empty, @NonNull LayoutLoadingDataBinding load,
      @NonNull CustomTextView opinion, @NonNull RecyclerView recyclerView,
      @NonNull LayoutPageTopWithSearchBinding top) {
    this.rootView = rootView;
    this.empty = empty;
    this.load = load;
    this.opinion = opinion;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompletionAcceptanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws propagates before
      // the later ids are checked.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      id = R.id.opinion;
      CustomTextView opinion = (CustomTextView) rootView.findViewById(id);
      if (opinion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      // The root is cast to LinearLayout only here, after every child lookup and nested bind has
      // succeeded.
      return new FragCompletionAcceptanceItemBinding((LinearLayout) rootView, binding_empty,
          binding_load, opinion, recyclerView, binding_top);
    }
    // getResourceName reports the first missing id by name, e.g. a missing header gives a name
    // ending in id/top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
