/*
 * Binds the layout_custom_item_title_start_status layout, rooted in a RelativeLayout. Both inflate
 * methods create the tree and then call bind. bind needs a status view of type CustomTextView and
 * a title of type CustomItemTitle, looked up in that order. It keeps both with the root, or throws
 * naming the first id it could not find.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.item.CustomItemTitle;
import com.view.widget.R;

public final class LayoutCustomItemTitleStartStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final CustomItemTitle title;

  private LayoutCustomItemTitleStartStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView status, @NonNull CustomItemTitle title) {
    this.rootView = rootView;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemTitleStartStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemTitleStartStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_item_title_start_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemTitleStartStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.status;
      // The generic lookup is cast on assignment, so a view with this id but a different class
      // throws ClassCastException rather than taking the missing path.
      CustomTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      CustomItemTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-RelativeLayout root fails with
      // ClassCastException only once status and title exist.
      return new LayoutCustomItemTitleStartStatusBinding((RelativeLayout) rootView, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: status present but title absent leaves id at R.id.title, so the message ends with
    // package:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
