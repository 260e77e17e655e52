/*
 * Holds typed references to a media display layout: its LinearLayout root, a RecyclerView and a
 * title TextView. Instances come only from bind, either called directly or through the inflate
 * overloads, which inflate the layout detached and optionally add it to a parent. bind checks each
 * required child before constructing, so every field is non-null once an instance exists.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutCommonShowMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root rather than searching for it, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView photoTitle;

  private LayoutCommonShowMediaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout photoLayout, @NonNull RecyclerView photoRecyclerView,
      @NonNull TextView photoTitle) {
    this.rootView = rootView;
    this.photoLayout = photoLayout;
    this.photoRecyclerView = photoRecyclerView;
    this.photoTitle = photoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonShowMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonShowMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind working on the layout's own root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.layout_common_show_media, parent, false);
    // When this is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonShowMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with a ClassCastException before any id
      // is searched.
      LinearLayout photoLayout = (LinearLayout) rootView;

      // id is updated before each search so the error below names whichever child was missing
      // first, checking the RecyclerView before the title.
      id = R.id.photo_recyclerView;
      RecyclerView photoRecyclerView = rootView.findViewById(id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView photoTitle = rootView.findViewById(id);
      if (photoTitle == null) {
        break missingId;
      }

      return new LayoutCommonShowMediaBinding((LinearLayout) rootView, photoLayout,
          photoRecyclerView, photoTitle);
    }
    // Reached only by a break, when id still holds the id that findViewById could not resolve
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
