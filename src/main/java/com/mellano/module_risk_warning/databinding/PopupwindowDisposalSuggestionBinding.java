/*
 * Holds typed references to the RecyclerView, CustomItemTitle and CustomTopLayout children of the
 * popupwindow_disposal_suggestion layout under a RelativeLayout root. Either inflate overload
 * creates the layout and passes the root to bind. bind finds the three children by ID in order and
 * builds the instance only when all exist; otherwise it throws with the first missing ID's
 * resource name.
 */
package com.mellano.module_risk_warning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_risk_warning.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemTitle;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class PopupwindowDisposalSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomItemTitle title;

  @NonNull
  public final CustomTopLayout top;

  private PopupwindowDisposalSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomItemTitle title,
      @NonNull CustomTopLayout top) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDisposalSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached, for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDisposalSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, so
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_disposal_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDisposalSuggestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      CustomItemTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast to RelativeLayout fails with
      // ClassCastException for a root of any other type.
      return new PopupwindowDisposalSuggestionBinding((RelativeLayout) rootView, recyclerView,
          title, top);
    }
    // id still holds the failing ID here, so for a layout missing only top, the message carries
    // top's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
