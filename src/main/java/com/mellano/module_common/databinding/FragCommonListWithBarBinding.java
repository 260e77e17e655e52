/*
 * Binds the frag_common_list_with_bar layout, whose root is a LinearLayout. inflate creates the
 * tree and bind resolves four required children. Three of them (empty, loading, top) are include
 * roots wrapped in their own binding classes, while recyclerView is stored directly. Lookups run
 * in the order empty, loading, recyclerView, top, and the first absent one stops binding with a
 * NullPointerException naming that id.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class FragCommonListWithBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Widgets inside the top include are reached through this nested binding, not as fields of this
   * class.
   */
  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  private FragCommonListWithBarBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyDataBinding empty, @NonNull LayoutLoadingDataBinding loading,
      @NonNull RecyclerView recyclerView, @NonNull LayoutPageTopWithSearchBinding top) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommonListWithBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommonListWithBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a given parent only shapes the
    // root's layout parameters until addView runs.
    View root = inflater.inflate(R.layout.frag_common_list_with_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommonListWithBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_loading = LayoutLoadingDataBinding.bind(loading);

      id = R.id.recyclerView;
      // The result of findViewById is cast to RecyclerView at this assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopWithSearchBinding binding_top = LayoutPageTopWithSearchBinding.bind(top);

      // With all four views found, the root is cast to LinearLayout, and the nested bindings, not
      // the raw include views, go into the object.
      return new FragCommonListWithBarBinding((LinearLayout) rootView, binding_empty,
          binding_loading, recyclerView, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
