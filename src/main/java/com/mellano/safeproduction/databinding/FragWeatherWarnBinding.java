/*
 * Binds the frag_weather_warn layout: a LinearLayout root holding a RecyclerView, two
 * CustomRelativeLayout/TextView pairs, and two included sub-layouts. The included views are found
 * by id like the others but are then passed to their own binding classes, so the empty and loading
 * fields hold nested bindings rather than views. inflate and bind follow the same path as the
 * sibling bindings: inflate detached, attach if asked, then bind, which throws on the first
 * missing id.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view_group.CustomRelativeLayout;

public final class FragWeatherWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view with the empty id, not the view itself.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomRelativeLayout severityColorLayout;

  @NonNull
  public final TextView severityColorTv;

  @NonNull
  public final CustomRelativeLayout typeLayout;

  @NonNull
  public final TextView typeTv;

  private FragWeatherWarnBinding(@NonNull LinearLayout rootView, @NonNull LayoutEmptyDataBinding empty,
      @NonNull LayoutLoadingDataBinding loading, @NonNull RecyclerView recyclerView,
      @NonNull CustomRelativeLayout severityColorLayout, @NonNull TextView severityColorTv,
      @NonNull CustomRelativeLayout typeLayout, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.severityColorLayout = severityColorLayout;
    this.severityColorTv = severityColorTv;
    this.typeLayout = typeLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWeatherWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWeatherWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_weather_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWeatherWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.empty;
      // Looked up as a plain View and handed to LayoutEmptyDataBinding.bind. A missing view breaks
      // out before that call is made.
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Runs before the loading lookup, so any exception from this nested bind surfaces ahead of
      // the checks on later ids.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_loading = LayoutLoadingDataBinding.bind(loading);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Ids here mix camelCase and underscores (severityColor_layout) while the field names drop
      // the underscore, so search the layout by id, not by field name.
      id = R.id.severityColor_layout;
      CustomRelativeLayout severityColorLayout = rootView.findViewById(id);
      if (severityColorLayout == null) {
        break missingId;
      }

      id = R.id.severityColor_tv;
      TextView severityColorTv = rootView.findViewById(id);
      if (severityColorTv == null) {
        break missingId;
      }

      id = R.id.type_layout;
      CustomRelativeLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // The stored empty and loading values are the nested bindings built above, passed in
      // constructor order after the root.
      return new FragWeatherWarnBinding((LinearLayout) rootView, binding_empty, binding_loading,
          recyclerView, severityColorLayout, severityColorTv, typeLayout, typeTv);
    }
    // Example: if recyclerView is missing, both nested bindings were already built and are then
    // discarded, and the message names the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
