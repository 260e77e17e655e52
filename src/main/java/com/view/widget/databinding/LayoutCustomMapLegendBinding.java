/*
 * Binds the layout_custom_map_legend layout, giving typed access to its LinearLayout root and the
 * RecyclerView inside it. inflate creates the tree and passes the root to bind. bind fails with a
 * NullPointerException naming the ID when the RecyclerView is missing.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomMapLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCustomMapLegendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's root; attaching, when asked, is done
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMapLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup is made, so a missing RecyclerView is the only way to reach the throw
      // below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than the missing-ID message.
      return new LayoutCustomMapLegendBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
