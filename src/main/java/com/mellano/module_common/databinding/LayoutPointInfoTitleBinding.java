/*
 * Binds a small title row with three text views (num, title and unit) inside a LinearLayout root.
 * Callers go through inflate, which inflates and then calls bind, or call bind directly on an
 * existing root. bind checks num, title and unit in that order and builds the holder only when all
 * three are found.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutPointInfoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each view is non-null.
   */
  private LayoutPointInfoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView num,
      @NonNull TextView title, @NonNull TextView unit) {
    this.rootView = rootView;
    this.num = num;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the view being attached; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_point_info_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointInfoTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.num;
      // findViewById searches the root and all its descendants, so a matching id anywhere in the
      // subtree satisfies this check.
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      return new LayoutPointInfoTitleBinding((LinearLayout) rootView, num, title, unit);
    }
    // Example: with num and title found but unit missing, id equals R.id.unit here and the message
    // names unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
