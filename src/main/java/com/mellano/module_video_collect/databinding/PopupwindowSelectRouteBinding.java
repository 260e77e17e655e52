/*
 * Holds the root RelativeLayout of popupwindow_select_route together with its list, search field
 * and top bar. inflate creates the tree and hands it to bind. bind requires recyclerView, search
 * and top, checked in that order, and throws a NullPointerException naming the first absent id.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class PopupwindowSelectRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view is bound here. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSearch search;

  @NonNull
  public final CustomTopLayout top;

  private PopupwindowSelectRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomSearch search,
      @NonNull CustomTopLayout top) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.search = search;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_route, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      CustomSearch search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed. A root of another
      // type throws ClassCastException instead of the missing-view message.
      return new PopupwindowSelectRouteBinding((RelativeLayout) rootView, recyclerView, search,
          top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
