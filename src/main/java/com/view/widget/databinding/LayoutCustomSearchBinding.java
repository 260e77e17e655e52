/*
 * Binds the layout_custom_search layout and holds ten views: nine children found by ID, plus the
 * LinearLayout root, which is also exposed as layout. The inflate overloads create the tree,
 * optionally add it to a parent, and pass the root to bind. bind checks the children in a fixed
 * order, reading close_layout and editText before the root cast and the rest after it. It builds
 * the instance only when every lookup succeeds. All fields are final and set once by the private
 * constructor, so the references never change after bind returns.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.view.widget.R;

public final class LayoutCustomSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final EditText editText;

  /**
   * Refers to the same object as the private rootView; it is not found by ID.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView screenIv;

  @NonNull
  public final RelativeLayout screenLayout;

  @NonNull
  public final TextView screenTv;

  @NonNull
  public final View screenView;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final CustomLinearLayout selectLl;

  @NonNull
  public final TextView tvSelect;

  private LayoutCustomSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull EditText editText,
      @NonNull LinearLayout layout, @NonNull ImageView screenIv,
      @NonNull RelativeLayout screenLayout, @NonNull TextView screenTv,
      @NonNull View screenView, @NonNull LinearLayout searchLl,
      @NonNull CustomLinearLayout selectLl, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.editText = editText;
    this.layout = layout;
    this.screenIv = screenIv;
    this.screenLayout = screenLayout;
    this.screenTv = screenTv;
    this.screenView = screenView;
    this.searchLl = searchLl;
    this.selectLl = selectLl;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params to the root while still returning the root itself.
    View root = inflater.inflate(R.layout.layout_custom_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first missing view; when
    // several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.close_layout;
      RelativeLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // close_layout and editText have been found; if either is missing, the missing-ID exception
      // is thrown instead.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.screen_iv;
      ImageView screenIv = rootView.findViewById(id);
      if (screenIv == null) {
        break missingId;
      }

      id = R.id.screen_layout;
      RelativeLayout screenLayout = rootView.findViewById(id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.screen_tv;
      TextView screenTv = rootView.findViewById(id);
      if (screenTv == null) {
        break missingId;
      }

      id = R.id.screen_view;
      View screenView = rootView.findViewById(id);
      if (screenView == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = rootView.findViewById(id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.select_ll;
      // The assignment casts the lookup result to CustomLinearLayout, so another view type with
      // the select_ll ID throws ClassCastException.
      CustomLinearLayout selectLl = rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; layout and rootView are passed as
      // the same object.
      return new LayoutCustomSearchBinding((LinearLayout) rootView, closeLayout, editText, layout,
          screenIv, screenLayout, screenTv, screenView, searchLl, selectLl, tvSelect);
    }
    // The message is built from the resource name of the failing ID, so the exception shows which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
