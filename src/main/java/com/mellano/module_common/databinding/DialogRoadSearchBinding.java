/*
 * Binds dialog_road_search, whose RelativeLayout root holds a search field, a search button, a
 * close area, empty-data and loading frames and a RecyclerView list. inflate builds the tree and
 * passes it to bind. bind resolves all six children in a fixed order and throws on the first one
 * not found. Fields are final and set once in the private constructor, so a binding either holds
 * all six views or is never created.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class DialogRoadSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flEmptyData;

  @NonNull
  public final FrameLayout flLoadingLayout;

  @NonNull
  public final RecyclerView listView;

  private DialogRoadSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnSearch, @NonNull EditText etSearch, @NonNull FrameLayout flClose,
      @NonNull FrameLayout flEmptyData, @NonNull FrameLayout flLoadingLayout,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.flClose = flClose;
    this.flEmptyData = flEmptyData;
    this.flLoadingLayout = flLoadingLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the type bind casts to, so callers get that type without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogRoadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attach stays false here so the addView below
    // controls attaching.
    View root = inflater.inflate(R.layout.dialog_road_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoadSearchBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still in scope after a break and holds the
    // ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.btn_search;
      CustomTextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_empty_data;
      FrameLayout flEmptyData = rootView.findViewById(id);
      if (flEmptyData == null) {
        break missingId;
      }

      id = R.id.fl_loading_layout;
      FrameLayout flLoadingLayout = rootView.findViewById(id);
      if (flLoadingLayout == null) {
        break missingId;
      }

      // list_view is checked last, so a layout lacking both fl_close and list_view reports
      // fl_close, the earlier of the two.
      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new DialogRoadSearchBinding((RelativeLayout) rootView, btnSearch, etSearch, flClose,
          flEmptyData, flLoadingLayout, listView);
    }
    // getResourceName gives the package-qualified resource name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
