/*
 * Wraps item_point_info_survey_loss_item_img, a LinearLayout whose single required child is an
 * ImageView. inflate builds the view and calls bind, which needs only one lookup, so it throws
 * directly rather than through a labeled block.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemPointInfoSurveyLossItemImgBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  private ItemPointInfoSurveyLossItemImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. The root is attached below
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_point_info_survey_loss_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemImgBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single lookup decides between the exception and a binding.
    ImageView imageView = rootView.findViewById(R.id.imageView);
    if (imageView == null) {
      // The message uses the full resource name of imageView, resolved from the binding's own
      // Resources.
      String missingId = rootView.getResources().getResourceName(R.id.imageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new ItemPointInfoSurveyLossItemImgBinding((LinearLayout) rootView, imageView);
  }
}
