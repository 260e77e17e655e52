/*
 * Binds the item_area layout: a LinearLayout root holding two TextViews, a RelativeLayout, a
 * RecyclerView and a plain View. The root itself is also exposed as layout_2. Callers inflate the
 * layout through inflate or pass an existing root to bind, which resolves the children in order.
 * The first one not found is reported by name in a NullPointerException.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTextView;

  @NonNull
  public final RelativeLayout childrenLayout;

  @NonNull
  public final TextView expandTextView;

  /**
   * layout_2 is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * view is typed only as View, so it exposes nothing beyond the base View API, whatever widget
   * the layout actually places there.
   */
  @NonNull
  public final View view;

  private ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTextView,
      @NonNull RelativeLayout childrenLayout, @NonNull TextView expandTextView,
      @NonNull LinearLayout layout_2, @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.areaTextView = areaTextView;
    this.childrenLayout = childrenLayout;
    this.expandTextView = expandTextView;
    this.layout_2 = layout_2;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and calling addView separately keeps the root type known before
    // any attaching. bind then receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The children are checked in the order area_textView, children_layout, expand_textView,
      // recyclerView, view.
      id = R.id.area_textView;
      TextView areaTextView = rootView.findViewById(id);
      if (areaTextView == null) {
        break missingId;
      }

      id = R.id.children_layout;
      RelativeLayout childrenLayout = rootView.findViewById(id);
      if (childrenLayout == null) {
        break missingId;
      }

      id = R.id.expand_textView;
      TextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        break missingId;
      }

      // layout_2 comes from casting the root, with no findViewById call, so it can never be the
      // missing id. id still holds expand_textView's id at this point and is reassigned before the
      // next lookup.
      LinearLayout layout_2 = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as layout_2.
      return new ItemAreaBinding((LinearLayout) rootView, areaTextView, childrenLayout,
          expandTextView, layout_2, recyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
