/*
 * Wraps a load-more list item layout: a LinearLayout root holding a ProgressBar and a TextView.
 * Both inflate overloads inflate the layout unattached and pass the root to bind, and attaching to
 * a parent happens only on request. bind finds both children in order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has both views.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutLoadMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvText;

  private LayoutLoadMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCircular, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.layout_load_more_item, parent, false);
    // parent must be non-null whenever this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The progress bar is searched before the text, so if both are missing the error names
    // progress_circular.
    missingId: {
      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new LayoutLoadMoreItemBinding((LinearLayout) rootView, progressCircular, tvText);
    }
    // Runs only after a break, with id still holding the unresolved id; getResourceName formats it
    // as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
