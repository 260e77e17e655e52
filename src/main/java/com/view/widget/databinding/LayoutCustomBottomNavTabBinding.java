/*
 * Binds the layout_custom_bottom_nav_tab layout, a LinearLayout root holding four CustomTabIcon
 * views with ids four, one, three and two. inflate creates the tree and bind resolves all four ids
 * in a fixed order. bind then returns a holder with every reference set, or throws naming the
 * first id it could not find.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.tab.CustomTabIcon;
import com.view.widget.R;

public final class LayoutCustomBottomNavTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabIcon four;

  @NonNull
  public final CustomTabIcon one;

  @NonNull
  public final CustomTabIcon three;

  @NonNull
  public final CustomTabIcon two;

  /**
   * All four parameters share one type, and the order used here and in bind is four, one, three,
   * two; a mismatch would still compile but point fields at the wrong tabs.
   */
  private LayoutCustomBottomNavTabBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabIcon four, @NonNull CustomTabIcon one, @NonNull CustomTabIcon three,
      @NonNull CustomTabIcon two) {
    this.rootView = rootView;
    this.four = four;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomNavTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomNavTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView attaches afterwards and requires parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_bottom_nav_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomNavTabBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups follow the written order four, one, three, two rather than numeric order; if both
    // two and three are absent, the message names three.
    missingId: {
      id = R.id.four;
      CustomTabIcon four = rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.one;
      CustomTabIcon one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.three;
      CustomTabIcon three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      CustomTabIcon two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the arguments follow the same four,
      // one, three, two order as the constructor.
      return new LayoutCustomBottomNavTabBinding((LinearLayout) rootView, four, one, three, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
