/*
 * Typed view holder for frag_video_collect_offline under a LinearLayout root. It holds a
 * RecyclerView, a tab layout and three included layouts bound through their own classes: the
 * empty-data view, the loading view and the top bar with search. inflate inflates the layout and
 * passes it to bind. bind looks up each id in order, binds the includes as it meets them, and
 * throws naming the first id missing.
 */
package com.mellano.module_video_collect.databinding;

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
import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragVideoCollectOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included empty-state layout; this class only exposes it, and code using the
   * holder decides when it shows.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  /**
   * Binding for the included loading layout, exposed the same way as the empty-state one.
   */
  @NonNull
  public final LayoutLoadingDataBinding load;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTabLayout tab;

  @NonNull
  public final LayoutPageTopWithSearchBinding top;

  private FragVideoCollectOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyDataBinding empty, @NonNull LayoutLoadingDataBinding load,
      @NonNull RecyclerView recyclerView, @NonNull CustomTabLayout tab,
      @NonNull LayoutPageTopWithSearchBinding top) {
    this.rootView = rootView;
    this.empty = empty;
    this.load = load;
    this.recyclerView = recyclerView;
    this.tab = tab;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoCollectOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoCollectOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the view is added afterwards
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_video_collect_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoCollectOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is empty, load, recyclerView, tab, top; the first id not found ends the block
    // and is the one named in the exception.
    missingId: {
      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyDataBinding bindingEmpty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.load;
      View load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }
      LayoutLoadingDataBinding bindingLoad = LayoutLoadingDataBinding.bind(load);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab;
      CustomTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopWithSearchBinding bindingTop = LayoutPageTopWithSearchBinding.bind(top);

      // Casting the root to LinearLayout requires the layout's root element to be of that type;
      // otherwise this throws ClassCastException.
      return new FragVideoCollectOfflineBinding((LinearLayout) rootView, bindingEmpty, bindingLoad,
          recyclerView, tab, bindingTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
