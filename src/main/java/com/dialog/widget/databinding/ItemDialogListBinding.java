/*
 * Binds the item_dialog_list layout, whose LinearLayout root holds two title and content pairs:
 * lrTitle and lrContent with their lrLayout container, and tbTitle and tbContent with their
 * tbLayout container. Inflation runs through inflate, which calls bind, and bind either finds all
 * six views or throws, so every public field is non-null once an instance exists. bind only reads
 * ids under the given root, so it can also wrap a view inflated elsewhere, as long as the ids and
 * the root type match.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

public final class ItemDialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lrContent;

  @NonNull
  public final LinearLayout lrLayout;

  @NonNull
  public final TextView lrTitle;

  @NonNull
  public final TextView tbContent;

  @NonNull
  public final LinearLayout tbLayout;

  @NonNull
  public final TextView tbTitle;

  private ItemDialogListBinding(@NonNull LinearLayout rootView, @NonNull TextView lrContent,
      @NonNull LinearLayout lrLayout, @NonNull TextView lrTitle, @NonNull TextView tbContent,
      @NonNull LinearLayout tbLayout, @NonNull TextView tbTitle) {
    this.rootView = rootView;
    this.lrContent = lrContent;
    this.lrLayout = lrLayout;
    this.lrTitle = lrTitle;
    this.tbContent = tbContent;
    this.tbLayout = tbLayout;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, while attaching
    // happens separately below. With attachToParent true, this requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogListBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    // Each lookup assigns id before calling findViewById, so at a break id always names the view
    // that was not found. For example, if lr_content and lr_layout exist but lr_title does not,
    // the message names lr_title.
    missingId: {
      id = R.id.lr_content;
      TextView lrContent = rootView.findViewById(id);
      if (lrContent == null) {
        break missingId;
      }

      id = R.id.lr_layout;
      LinearLayout lrLayout = rootView.findViewById(id);
      if (lrLayout == null) {
        break missingId;
      }

      id = R.id.lr_title;
      TextView lrTitle = rootView.findViewById(id);
      if (lrTitle == null) {
        break missingId;
      }

      id = R.id.tb_content;
      TextView tbContent = rootView.findViewById(id);
      if (tbContent == null) {
        break missingId;
      }

      id = R.id.tb_layout;
      LinearLayout tbLayout = rootView.findViewById(id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TextView tbTitle = rootView.findViewById(id);
      if (tbTitle == null) {
        break missingId;
      }

      // All six lookups passed, and the root is cast to LinearLayout here, which throws
      // ClassCastException for any other root type.
      return new ItemDialogListBinding((LinearLayout) rootView, lrContent, lrLayout, lrTitle,
          tbContent, tbLayout, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
