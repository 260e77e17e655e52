/*
 * Binds a route search popup: an included section exposed as its own LayoutEmptyDataBinding, a
 * RecyclerView, a CustomSearch, a title text and a top RelativeLayout. inflate inflates the layout
 * and passes its root to bind. bind resolves each id in order and wraps the included section by
 * handing its view to LayoutEmptyDataBinding.bind. The included section's views are therefore
 * reached through empty rather than through fields on this class.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;

public final class PopupwindowSearchRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object rather than a View; the included section's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSearch search;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  private PopupwindowSearchRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyDataBinding empty, @NonNull RecyclerView recyclerView,
      @NonNull CustomSearch search, @NonNull TextView title, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.search = search;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSearchRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSearchRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popupwindow_search_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSearchRouteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty;
      // Looked up as a plain View, because its typed children are resolved by the nested binding
      // just below.
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The included section is bound before recyclerView is checked, so any exception thrown by
      // LayoutEmptyDataBinding.bind propagates out before the remaining ids are checked.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupwindowSearchRouteBinding((RelativeLayout) rootView, binding_empty, recyclerView,
          search, title, topLayout);
    }
    // Example: with empty and recyclerView found but search missing, id equals R.id.search and the
    // message names search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
