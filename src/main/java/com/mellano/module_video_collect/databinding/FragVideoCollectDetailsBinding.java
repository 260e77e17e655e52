/*
 * Typed view holder for frag_video_collect_details: a RelativeLayout root with a map legend and an
 * included details layout wrapped as LayoutVideoCollectDetailsBinding. inflate inflates the layout
 * and passes it to bind. bind finds the two ids in order, binds the include through its own class,
 * and throws naming the first id missing.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.legend.CustomMapLegend;

public final class FragVideoCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included details layout; views inside it are reached through this object.
   */
  @NonNull
  public final LayoutVideoCollectDetailsBinding details;

  @NonNull
  public final CustomMapLegend mapLegend;

  private FragVideoCollectDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVideoCollectDetailsBinding details, @NonNull CustomMapLegend mapLegend) {
    this.rootView = rootView;
    this.details = details;
    this.mapLegend = mapLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached by the next step and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_video_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoCollectDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.details;
      View details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }
      // The include is bound before mapLegend is looked up, so a view missing inside the include
      // fails from that class's bind first.
      LayoutVideoCollectDetailsBinding bindingDetails = LayoutVideoCollectDetailsBinding.bind(details);

      id = R.id.mapLegend;
      CustomMapLegend mapLegend = rootView.findViewById(id);
      if (mapLegend == null) {
        break missingId;
      }

      return new FragVideoCollectDetailsBinding((RelativeLayout) rootView, bindingDetails,
          mapLegend);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
