/*
 * Binds a page header layout whose LinearLayout root is exposed both through getRoot and as
 * layout_2, with a back ImageView, its RelativeLayout container, a CustomTextView and a title
 * TextView. The inflate overloads inflate the layout detached, optionally attach it to a parent,
 * and then call bind. bind searches the four children and builds the binding only once all four
 * are found.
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

public final class LayoutPageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Refers to the same LinearLayout as rootView; the underscore name differs from the constructor
   * parameter layout2 that fills it.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CustomTextView rightTv;

  @NonNull
  public final TextView titleTv;

  private LayoutPageTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull RelativeLayout backLayout, @NonNull LinearLayout layout2,
      @NonNull CustomTextView rightTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.backLayout = backLayout;
    this.layout_2 = layout2;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the header root itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_page_top, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search writes its id first, so the first missing child among back_image, back_layout,
    // right_tv and title_tv is the one reported.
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

      // Taken from the root with no search and no change to id, so placing it between the searches
      // does not affect which id a later break reports. A non-LinearLayout root throws a
      // ClassCastException here, after back_image and back_layout have already been found.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.right_tv;
      // Must be a CustomTextView; a plain TextView under right_tv throws a ClassCastException at
      // this search.
      CustomTextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutPageTopBinding((LinearLayout) rootView, backImage, backLayout, layout2,
          rightTv, titleTv);
    }
    // For example, a missing title_tv leaves id at R.id.title_tv, and the message ends in
    // ":id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
