/*
 * Binds the expand-toast layout: an expand arrow, a label, a plain View and a RecyclerView under a
 * LinearLayout root that is also exposed as expandLayout. inflate loads the resource and calls
 * bind. bind checks four children by id, casts the root after the first of them, and builds the
 * binding only when all four are present.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomExpandToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIv;

  /**
   * Same object as rootView, taken from the root cast.
   */
  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final View expandView;

  /**
   * Only the widget reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCustomExpandToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandIv, @NonNull LinearLayout expandLayout, @NonNull TextView expandTv,
      @NonNull View expandView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.expandIv = expandIv;
    this.expandLayout = expandLayout;
    this.expandTv = expandTv;
    this.expandView = expandView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomExpandToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout parameters; when attachToParent is true it
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static LayoutCustomExpandToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_expand_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomExpandToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expand_iv;
      ImageView expandIv = rootView.findViewById(id);
      if (expandIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after expand_iv but
      // before the other lookups.
      LinearLayout expandLayout = (LinearLayout) rootView;

      id = R.id.expand_tv;
      TextView expandTv = rootView.findViewById(id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.expand_view;
      View expandView = rootView.findViewById(id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // rather than reaching the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutCustomExpandToastBinding((LinearLayout) rootView, expandIv, expandLayout,
          expandTv, expandView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
