/*
 * Wraps the top-bar layout and holds direct references to its back area and title text, so callers
 * avoid repeated lookups. Either inflate overload inflates the layout and hands the root to bind,
 * which resolves both ids once and fails fast if one is absent. The resulting holder never changes
 * after construction.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutPageTopWithOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLl;

  @NonNull
  public final TextView titleTv;

  private LayoutPageTopWithOutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageTopWithOutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; the caller must add
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageTopWithOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters
    // while the add stays under this method's control; passing attachToParent true with a null
    // parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_page_top_with_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageTopWithOutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back_ll;
      RelativeLayout backLl = rootView.findViewById(id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPageTopWithOutBinding((LinearLayout) rootView, backLl, titleTv);
    }
    // id still holds the lookup that failed: if back_ll is found but title_tv is not, the message
    // names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
