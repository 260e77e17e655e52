/*
 * Wraps item_point_info_video_img, a LinearLayout with an ImageView and a TextView, and also
 * exposes the root itself as layout2. inflate builds the view tree, and bind looks up imageView
 * and then textView, throwing a NullPointerException that names the first missing one. layout2 and
 * getRoot refer to the same view.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemPointInfoVideoImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView textView;

  private ItemPointInfoVideoImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layout2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout2 = layout2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoVideoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoVideoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater only so the root gets matching layout params. Attaching happens
    // below only when asked for.
    View root = inflater.inflate(R.layout.item_point_info_video_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoVideoImgBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // One labeled block serves both lookups. If imageView is missing, the root is never cast and
    // textView is never searched.
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      // Casting here, between the two lookups, means a root that is not a LinearLayout throws
      // ClassCastException before textView is checked.
      LinearLayout layout2 = (LinearLayout) rootView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      return new ItemPointInfoVideoImgBinding((LinearLayout) rootView, imageView, layout2, textView);
    }
    // Reports the missing view by resource name, using the id recorded before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
