/*
 * Binds a two-entry navigation bar: a LinearLayout root holding two CustomFrameLayouts, two
 * ImageViews and two TextViews, exposed as final fields. The inflate overloads inflate the layout
 * detached, attach it to a parent only on request, and pass it to bind, which also accepts a root
 * inflated elsewhere. bind resolves the six children in a fixed order and either returns a
 * complete binding or throws a NullPointerException naming the first id it could not find.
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
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;

public final class LayoutNavigationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CustomFrameLayout type, so a view of another class under fl_mine or fl_work makes bind throw a
   * ClassCastException at that search.
   */
  @NonNull
  public final CustomFrameLayout flMine;

  @NonNull
  public final CustomFrameLayout flWork;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvWork;

  private LayoutNavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFrameLayout flMine, @NonNull CustomFrameLayout flWork,
      @NonNull ImageView ivMine, @NonNull ImageView ivWork, @NonNull TextView tvMine,
      @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.flMine = flMine;
    this.flWork = flWork;
    this.ivMine = ivMine;
    this.ivWork = ivWork;
    this.tvMine = tvMine;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the bar's own root rather than the parent, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.layout_navigation_bar, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches go fl_mine, fl_work, iv_mine, iv_work, tv_mine, tv_work. id is updated before each
    // one, so a break reports only the first absent child; for example, a missing iv_work means
    // tv_mine and tv_work are never searched.
    missingId: {
      id = R.id.fl_mine;
      CustomFrameLayout flMine = rootView.findViewById(id);
      if (flMine == null) {
        break missingId;
      }

      id = R.id.fl_work;
      CustomFrameLayout flWork = rootView.findViewById(id);
      if (flWork == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_work;
      ImageView ivWork = rootView.findViewById(id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The root is cast only after all six searches succeed, and the cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutNavigationBarBinding((LinearLayout) rootView, flMine, flWork, ivMine, ivWork,
          tvMine, tvWork);
    }
    // getResourceName renders the stored id as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
