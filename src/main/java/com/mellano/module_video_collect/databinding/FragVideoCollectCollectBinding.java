/*
 * Typed view holder for the frag_video_collect_collect layout under a RelativeLayout root. It
 * holds a map legend and an expandable toast, plus two included layouts exposed through their own
 * bindings: LayoutVideoCollectCollectBinding for the bottom area and LayoutPageTopBinding for the
 * top bar. inflate hands the inflated root to bind, which resolves every id in order and either
 * returns the holder or throws, naming the first missing id.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutPageTopBinding;
import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.expand.CustomExpandToast;
import com.peldavio.app.view.widget.view_group.legend.CustomMapLegend;

public final class FragVideoCollectCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included bottom layout; views inside it are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutVideoCollectCollectBinding bottom;

  @NonNull
  public final CustomMapLegend mapLegend;

  @NonNull
  public final CustomExpandToast toast;

  @NonNull
  public final LayoutPageTopBinding top;

  private FragVideoCollectCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVideoCollectCollectBinding bottom, @NonNull CustomMapLegend mapLegend,
      @NonNull CustomExpandToast toast, @NonNull LayoutPageTopBinding top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.mapLegend = mapLegend;
    this.toast = toast;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoCollectCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoCollectCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards when asked, so a null parent
    // is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.frag_video_collect_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoCollectCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Included layouts are first checked like plain views and then bound with their own bind,
    // which can throw its own missing-view error for an id inside the include.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }
      LayoutVideoCollectCollectBinding bindingBottom = LayoutVideoCollectCollectBinding.bind(bottom);

      id = R.id.mapLegend;
      CustomMapLegend mapLegend = rootView.findViewById(id);
      if (mapLegend == null) {
        break missingId;
      }

      id = R.id.toast;
      CustomExpandToast toast = rootView.findViewById(id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutPageTopBinding bindingTop = LayoutPageTopBinding.bind(top);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragVideoCollectCollectBinding((RelativeLayout) rootView, bindingBottom, mapLegend,
          toast, bindingTop);
    }
    // getResourceName turns the numeric id left in id by the failed lookup into a readable name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
