/*
 * Binds the item_case_progress layout, rooted in a RelativeLayout, to four typed views: caseNo,
 * ivArrow, status and value. inflate builds the tree and delegates to bind. bind checks the IDs in
 * that order and throws a NullPointerException carrying the resource name of the first one absent.
 * The binding holds only the references it found.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class ItemCaseProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView caseNo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final TextView value;

  private ItemCaseProgressBinding(@NonNull RelativeLayout rootView, @NonNull TextView caseNo,
      @NonNull ImageView ivArrow, @NonNull CustomTextView status, @NonNull TextView value) {
    this.rootView = rootView;
    this.caseNo = caseNo;
    this.ivArrow = ivArrow;
    this.status = status;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the item's own root. Passing a parent
    // with attachToParent false still lets that parent supply the root's layout parameters without
    // adding the root to it.
    View root = inflater.inflate(R.layout.item_case_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.caseNo;
      // findViewById is generic, so if the view under caseNo is not a TextView, this assignment
      // throws ClassCastException rather than yielding null.
      TextView caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.status;
      CustomTextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemCaseProgressBinding((RelativeLayout) rootView, caseNo, ivArrow, status, value);
    }
    // Reached only after a break, with id holding the first missing ID, for example R.id.iv_arrow
    // when caseNo exists but the arrow does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
