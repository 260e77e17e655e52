/*
 * Holds typed references to the layout_screen layout, whose LinearLayout root carries two
 * CustomLeftRightSelect controls found under selectArea and selectYear. inflate creates the view
 * and defers to bind, which looks up both controls and throws, naming the first that is absent.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view_group.select.CustomLeftRightSelect;

public final class LayoutScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLeftRightSelect selectArea;

  @NonNull
  public final CustomLeftRightSelect selectYear;

  private LayoutScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLeftRightSelect selectArea, @NonNull CustomLeftRightSelect selectYear) {
    this.rootView = rootView;
    this.selectArea = selectArea;
    this.selectYear = selectYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so passing attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.layout_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenBinding bind(@NonNull View rootView) {
    int id;
    // selectArea is checked before selectYear, so when both are missing the message names
    // selectArea.
    missingId: {
      id = R.id.selectArea;
      CustomLeftRightSelect selectArea = rootView.findViewById(id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.selectYear;
      CustomLeftRightSelect selectYear = rootView.findViewById(id);
      if (selectYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both controls were
      // found.
      return new LayoutScreenBinding((LinearLayout) rootView, selectArea, selectYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
