/*
 * Binds a loading-state layout with a RelativeLayout root, exposing that root a second time as
 * loadingLayout along with a plain View and a description TextView. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and end in bind. bind checks the two
 * searched children in order and constructs the binding only when both exist; otherwise it throws
 * with the missing id's name.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutLoadingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance as rootView, assigned in bind without a search.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * Typed as View, so any view class under loading_layout_view satisfies the search.
   */
  @NonNull
  public final View loadingLayoutView;

  @NonNull
  public final TextView tvLoadingDesc;

  private LayoutLoadingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull View loadingLayoutView,
      @NonNull TextView tvLoadingDesc) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingLayoutView = loadingLayoutView;
    this.tvLoadingDesc = tvLoadingDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root for bind to cast; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.layout_loading_data_, parent, false);
    // Adding to a null parent throws a NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws a ClassCastException here, before either child
      // is searched.
      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      id = R.id.loading_layout_view;
      View loadingLayoutView = rootView.findViewById(id);
      if (loadingLayoutView == null) {
        break missingId;
      }

      id = R.id.tv_loading_desc;
      TextView tvLoadingDesc = rootView.findViewById(id);
      if (tvLoadingDesc == null) {
        break missingId;
      }

      return new LayoutLoadingDataBinding((RelativeLayout) rootView, loadingLayout, loadingLayoutView,
          tvLoadingDesc);
    }
    // id is whichever of loading_layout_view or tv_loading_desc failed first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
