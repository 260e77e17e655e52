/*
 * Wraps the navigation tab layout so callers get its four CustomTabIcon children as final fields
 * instead of repeated lookups. Both inflate overloads end in bind, and bind can also be given a
 * root that was inflated elsewhere. bind finds every child before the constructor runs, so a built
 * instance never holds a null tab. A missing child instead surfaces as a NullPointerException that
 * names its id.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.tab.CustomTabIcon;

public final class LayoutCommonNavigationTabBinding implements ViewBinding {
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

  private LayoutCommonNavigationTabBinding(@NonNull LinearLayout rootView,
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

  /**
   * Shortcut for a detached root: with no parent, no parent layout params apply and the view is
   * not added to any tree.
   */
  @NonNull
  public static LayoutCommonNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. parent, when given, only supplies layout params, and bind therefore always receives
    // the right view.
    View root = inflater.inflate(R.layout.layout_common_navigation_tab, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNavigationTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out of this block leaves id holding the first
    // child that was not found. Searches run in the order four, one, three, two, and only that
    // first absence is reported.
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

      return new LayoutCommonNavigationTabBinding((LinearLayout) rootView, four, one, three, two);
    }
    // getResourceName turns the numeric id into the form package:type/entry. For example, a
    // missing three tab gives a message ending in ":id/three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
