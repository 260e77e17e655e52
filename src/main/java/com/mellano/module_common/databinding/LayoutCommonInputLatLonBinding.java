/*
 * Binds the layout_common_input_lat_lon layout: a LinearLayout root with two EditTexts and a
 * title. bind resolves etLat, etLon and tvTitle in that order and throws a NullPointerException
 * naming the first absent view, and both inflate overloads route through it.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutCommonInputLatLonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLon;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonInputLatLonBinding(@NonNull LinearLayout rootView, @NonNull EditText etLat,
      @NonNull EditText etLon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLat = etLat;
    this.etLon = etLon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputLatLonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputLatLonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the inflated root is what bind needs, and
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_input_lat_lon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputLatLonBinding bind(@NonNull View rootView) {
    int id;
    // Sharing one exit block means a missing et_lon reports et_lon even though et_lat was already
    // found.
    missingId: {
      id = R.id.et_lat;
      EditText etLat = rootView.findViewById(id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lon;
      // Both fields are EditText, so a view with this id of another type fails the generic cast
      // before the null check.
      EditText etLon = rootView.findViewById(id);
      if (etLon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found by this point; the remaining requirement is a LinearLayout
      // root for the cast.
      return new LayoutCommonInputLatLonBinding((LinearLayout) rootView, etLat, etLon, tvTitle);
    }
    // getResourceName turns the failed numeric id into a readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
