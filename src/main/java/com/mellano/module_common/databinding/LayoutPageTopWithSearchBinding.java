/*
 * Binds the top bar that carries a back image, a back area, a right-hand text, a search widget and
 * a title, resolving all five once and keeping them in final fields. inflate inflates the layout
 * and passes its root to bind. bind can also be called on a root inflated elsewhere, as long as
 * every id exists in its subtree. A failed lookup ends in a NullPointerException that names the
 * missing id, so no field is ever left null.
 */
package com.mellano.module_common.databinding;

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

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;

public final class LayoutPageTopWithSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final CustomTextView rightTv;

  @NonNull
  public final CustomSearch search;

  @NonNull
  public final TextView titleTv;

  private LayoutPageTopWithSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout backLayout,
      @NonNull CustomTextView rightTv, @NonNull CustomSearch search, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backLayout = backLayout;
    this.rightTv = rightTv;
    this.search = search;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageTopWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and without container layout
    // parameters; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageTopWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the add happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_page_top_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageTopWithSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are missing, only the first of them in
    // this order is reported.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      // findViewById is generic, so a view with this id that is not a CustomTextView throws
      // ClassCastException on assignment instead of taking the break.
      CustomTextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.search;
      CustomSearch search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPageTopWithSearchBinding((LinearLayout) rootView, backImage, backLayout,
          rightTv, search, titleTv);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
