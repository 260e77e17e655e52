/*
 * Binds the layout_search_bottom_option bar, which has the btn_query and btn_reset buttons under a
 * LinearLayout root. It can be inflated on its own, and it is also used nested: the
 * frag_search_keyword and frag_search_latlon bindings call bind on their option view.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_query.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class LayoutSearchBottomOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnQuery;

  @NonNull
  public final CustomTextView btnReset;

  private LayoutSearchBottomOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnQuery, @NonNull CustomTextView btnReset) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent only when attachToParent is true, and then a non-null
    // parent is required.
    View root = inflater.inflate(R.layout.layout_search_bottom_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBottomOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing button throws with its resource name. When this runs nested, that exception passes
    // out of the outer binding's bind call unchanged.
    missingId: {
      id = R.id.btn_query;
      CustomTextView btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      CustomTextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      // This line is reached only with both buttons found; the cast requires a LinearLayout root.
      return new LayoutSearchBottomOptionBinding((LinearLayout) rootView, btnQuery, btnReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
