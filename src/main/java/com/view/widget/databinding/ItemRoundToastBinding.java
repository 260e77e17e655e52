/*
 * Binds the item_round_toast layout: two CustomDashLine views, two TextViews and one plain View
 * under a RelativeLayout root. Both inflate overloads hand the tree to bind. bind looks up each id
 * in a fixed order and returns a full holder, or throws naming the first id it did not find.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomDashLine;
import com.view.widget.R;

public final class ItemRoundToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDashLine afterLine;

  /**
   * afterLine and beforeLine share a type, so the constructor's parameter order is all that keeps
   * them from being swapped.
   */
  @NonNull
  public final CustomDashLine beforeLine;

  @NonNull
  public final TextView noTv;

  @NonNull
  public final TextView toastTv;

  /**
   * Declared as plain View, so any widget class carrying id view satisfies the lookup; callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View view;

  private ItemRoundToastBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDashLine afterLine, @NonNull CustomDashLine beforeLine,
      @NonNull TextView noTv, @NonNull TextView toastTv, @NonNull View view) {
    this.rootView = rootView;
    this.afterLine = afterLine;
    this.beforeLine = beforeLine;
    this.noTv = noTv;
    this.toastTv = toastTv;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_round_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundToastBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Order is after_line, before_line, no_tv, toast_tv, view; if no_tv and view are both absent,
    // only no_tv is named.
    missingId: {
      id = R.id.after_line;
      CustomDashLine afterLine = rootView.findViewById(id);
      if (afterLine == null) {
        break missingId;
      }

      id = R.id.before_line;
      CustomDashLine beforeLine = rootView.findViewById(id);
      if (beforeLine == null) {
        break missingId;
      }

      id = R.id.no_tv;
      TextView noTv = rootView.findViewById(id);
      if (noTv == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a tree with any other top view fails on this cast after
      // all lookups succeed.
      return new ItemRoundToastBinding((RelativeLayout) rootView, afterLine, beforeLine, noTv,
          toastTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
