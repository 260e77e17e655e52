/*
 * Binds the frag_point_info_video_img layout: a RelativeLayout root holding a RecyclerView and an
 * included layout with id empty. The included view is not stored directly; it is wrapped in its
 * own LayoutEmptyDataBinding, so its inner views are reached through the empty field. inflate and
 * bind follow the same path as the other bindings, and a missing id ends in a NullPointerException
 * naming it.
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

public final class FragPointInfoVideoImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds a nested binding, not a View. The included layout's root is reachable through
   * empty.getRoot().
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragPointInfoVideoImgBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyDataBinding empty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPointInfoVideoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPointInfoVideoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_point_info_video_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPointInfoVideoImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      // The lookup only needs a plain View, because the typed access to its children is left to
      // LayoutEmptyDataBinding.bind.
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built before recyclerView is checked. If recyclerView turns out to
      // be missing, this nested binding is dropped and the exception still names recyclerView.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragPointInfoVideoImgBinding((RelativeLayout) rootView, binding_empty, recyclerView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
