/*
 * Binds the item_weather layout: a LinearLayout root with three TextViews, an ImageView and a
 * RelativeLayout. Both inflate overloads inflate the layout detached and end in bind. bind walks
 * the five ids in a fixed order and builds the instance only when every view is present; otherwise
 * it throws, naming the first missing id. The fields are final and do not change after
 * construction.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;

public final class ItemWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView typeIv;

  /**
   * A RelativeLayout here, unlike the field of the same name in FragWeatherWarnBinding, which is a
   * CustomRelativeLayout; both come from a type_layout id.
   */
  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeTv;

  /**
   * The parameter order matches the field order and the order of lookups in bind.
   */
  private ItemWeatherBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView timeTv, @NonNull ImageView typeIv, @NonNull RelativeLayout typeLayout,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.typeIv = typeIv;
    this.typeLayout = typeLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_layout;
      RelativeLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the cast requires the root to be a LinearLayout.
      return new ItemWeatherBinding((LinearLayout) rootView, contentTv, timeTv, typeIv, typeLayout,
          typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id name is read from resources at run time, so the message shows the type_tv style
    // resource name, not the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
