/*
 * Binds the item_case_match layout: a RelativeLayout root holding a single CustomTextView with id
 * caseNo. The inflate overloads pass the inflated root to bind, which resolves that one child or
 * throws a NullPointerException naming it.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class ItemCaseMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * caseNo is the library's CustomTextView, so callers get that type's API without a cast.
   */
  @NonNull
  public final CustomTextView caseNo;

  private ItemCaseMatchBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView caseNo) {
    this.rootView = rootView;
    this.caseNo = caseNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching to it is left to the addView call
    // below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_case_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure in this method reports caseNo.
      id = R.id.caseNo;
      CustomTextView caseNo = rootView.findViewById(id);
      if (caseNo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw.
      return new ItemCaseMatchBinding((RelativeLayout) rootView, caseNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
