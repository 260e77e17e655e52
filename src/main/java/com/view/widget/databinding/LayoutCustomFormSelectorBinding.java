/*
 * Gives typed access to the views of layout_custom_form_selector: two CustomItemWithSelect views,
 * a title LinearLayout and three TextViews. Callers obtain an instance from inflate, which
 * inflates and then delegates, or from bind on an existing tree. The constructor is reached only
 * after every lookup succeeds, so no public field is ever null.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view_group.item.CustomItemWithSelect;
import com.view.widget.R;

public final class LayoutCustomFormSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemWithSelect left;

  @NonNull
  public final CustomItemWithSelect right;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomFormSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemWithSelect left, @NonNull CustomItemWithSelect right,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvStart, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
    this.titleLayout = titleLayout;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_form_selector, parent, false);
    if (attachToParent) {
      // Adding the view here instead of through the inflater keeps a single path into bind for
      // both the attached and the detached cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go left, right, titleLayout, tv_start, tv_subtitle, tv_title. If right is absent, id
    // still equals R.id.right at the break, so the thrown message names right even when later
    // views are also missing.
    missingId: {
      id = R.id.left;
      // A view with this id but a different class makes the cast throw ClassCastException. The
      // null check below covers only an id that is absent from the tree.
      CustomItemWithSelect left = (CustomItemWithSelect) rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      CustomItemWithSelect right = (CustomItemWithSelect) rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCustomFormSelectorBinding((LinearLayout) rootView, left, right, titleLayout,
          tvStart, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
