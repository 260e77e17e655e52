/*
 * Binds the dialog_update layout by looking up two RelativeLayout containers and four TextViews by
 * id and keeping them in public final fields next to the RelativeLayout root. Both inflate
 * overloads funnel into bind, and bind is the only caller of the private constructor. A binding
 * therefore exists only when all six views were found.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cancelLayout and sureLayout are looked up by their own ids, and cancelTv and sureTv are
   * separate lookups, since findViewById searches every descendant of the root, not only direct
   * children.
   */
  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout sureLayout;

  @NonNull
  public final TextView sureTv;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull TextView cancelTv, @NonNull TextView codeTv,
      @NonNull TextView contentTv, @NonNull RelativeLayout sureLayout, @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.codeTv = codeTv;
    this.contentTv = contentTv;
    this.sureLayout = sureLayout;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the returned binding
    // always wraps the inflated layout itself and not the parent. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    // The six ids are checked in the order of the fields, and the block is left at the first
    // absent one with id set to it.
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.sure_layout;
      RelativeLayout sureLayout = rootView.findViewById(id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type fails with
      // ClassCastException instead of the NullPointerException below.
      return new DialogUpdateBinding((RelativeLayout) rootView, cancelLayout, cancelTv, codeTv,
          contentTv, sureLayout, sureTv);
    }
    // The thrown NullPointerException names only the first missing id, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
