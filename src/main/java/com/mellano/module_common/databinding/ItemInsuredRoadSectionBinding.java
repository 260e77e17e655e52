/*
 * Wraps the layout item_insured_road_section so callers reach its two CustomItemLeftRight children
 * through typed final fields instead of repeated id lookups. Both inflate overloads build the view
 * tree and end in bind, which checks ldbm and then zb and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class ItemInsuredRoadSectionBinding implements ViewBinding {
  /**
   * Set only from bind, which casts the inflated root to LinearLayout, so a layout whose top view
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemLeftRight ldbm;

  @NonNull
  public final CustomItemLeftRight zb;

  private ItemInsuredRoadSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemLeftRight ldbm, @NonNull CustomItemLeftRight zb) {
    this.rootView = rootView;
    this.ldbm = ldbm;
    this.zb = zb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuredRoadSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuredRoadSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.item_insured_road_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuredRoadSectionBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // Each failed lookup stores its id and jumps to the shared throw after the block. Reaching the
    // return means both children were found.
    missingId: {
      CustomItemLeftRight ldbm = rootView.findViewById(R.id.ldbm);
      if (ldbm == null) {
        id = R.id.ldbm;
        break missingId;
      }
      CustomItemLeftRight zb = rootView.findViewById(R.id.zb);
      if (zb == null) {
        id = R.id.zb;
        break missingId;
      }
      return new ItemInsuredRoadSectionBinding((LinearLayout) rootView, ldbm, zb);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
