/*
 * Wraps the frag_common_list layout as a ViewBinding. inflate builds the view tree and hands its
 * root to bind. bind looks up six required children by id and stores them in final fields next to
 * the RelativeLayout root. The empty and load children are include roots, so bind wraps each in
 * its own binding type instead of keeping the raw view. Callers reach the widgets through the
 * public fields and attach the tree through getRoot.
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
import com.peldavio.app.view.widget.view_group.select.CustomBottomSelect;

public final class FragCommonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBottomSelect bottomSelect;

  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  private FragCommonListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBottomSelect bottomSelect, @NonNull LayoutEmptyDataBinding empty,
      @NonNull RelativeLayout llContent, @NonNull LayoutLoadingDataBinding load,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.bottomSelect = bottomSelect;
    this.empty = empty;
    this.llContent = llContent;
    this.load = load;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommonListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.bottom_select;
      CustomBottomSelect bottomSelect = rootView.findViewById(id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The include root is wrapped as soon as it is found, before the later ids are checked.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.ll_content;
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_load = LayoutLoadingDataBinding.bind(load);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new FragCommonListBinding((RelativeLayout) rootView, bottomSelect, binding_empty,
          llContent, binding_load, recyclerView, view);
    }
    // For example, if only the view with R.id.empty is absent, id still equals R.id.empty here,
    // and the message carries its full name in package:id/empty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
