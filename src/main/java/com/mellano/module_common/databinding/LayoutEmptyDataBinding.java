/*
 * Binds a RelativeLayout-rooted empty-state layout, exposing the root again as loadingEmptyLayout
 * together with a TextView and a plain View. The inflate overloads inflate the layout detached,
 * optionally add it to the given parent, and delegate to bind. bind resolves the two searched
 * children in order and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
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

public final class LayoutEmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points to the same RelativeLayout as rootView, so it is never searched for and can never be
   * missing.
   */
  @NonNull
  public final RelativeLayout loadingEmptyLayout;

  @NonNull
  public final TextView loadingEmptyTextView;

  /**
   * Declared as a plain View, so any view class under R.id.view is accepted and this field cannot
   * cause a ClassCastException.
   */
  @NonNull
  public final View view;

  private LayoutEmptyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingEmptyLayout, @NonNull TextView loadingEmptyTextView,
      @NonNull View view) {
    this.rootView = rootView;
    this.loadingEmptyLayout = loadingEmptyLayout;
    this.loadingEmptyTextView = loadingEmptyTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, which bind then casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_empty_data, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as loadingEmptyLayout, so this cast fails with a ClassCastException if
      // the layout root is not a RelativeLayout.
      RelativeLayout loadingEmptyLayout = (RelativeLayout) rootView;

      id = R.id.loading_empty_TextView;
      TextView loadingEmptyTextView = rootView.findViewById(id);
      if (loadingEmptyTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutEmptyDataBinding((RelativeLayout) rootView, loadingEmptyLayout,
          loadingEmptyTextView, view);
    }
    // id holds whichever search failed first, the TextView before the plain View, and
    // getResourceName renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
