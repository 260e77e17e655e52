/*
 * Binds the PDF viewer layout, which holds a loading container, a message text and a ViewPager2
 * under a FrameLayout root. inflate produces the root and bind resolves the three ids in order,
 * storing them in final public fields. A missing id ends in a NullPointerException that names it,
 * so callers never see a partly bound holder.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.R;

public final class LayoutPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView message;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutPdfViewerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull TextView message, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.message = message;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout parameters; the caller is
    // responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching is done below, and attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order is ll_loading, message, view_pager: if both message and view_pager are missing,
    // the break happens at message and only that id is reported.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new LayoutPdfViewerBinding((FrameLayout) rootView, llLoading, message, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
