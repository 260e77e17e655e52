/*
 * Binds the layout_custom_item_left_right layout to typed fields. The inflate methods create the
 * tree, and both routes end in bind, which checks each required child by id in a fixed order and
 * stops at the first one absent. The resulting object keeps the root plus the content, title and
 * sub-content texts, the ivContent image, a plain view, and layout_2, which is the root itself
 * held again as a LinearLayout.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomItemLeftRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivContent;

  /**
   * The same object as rootView; bind fills it with the cast root, not with a child lookup.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private LayoutCustomItemLeftRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull ImageView ivContent, @NonNull LinearLayout layout2,
      @NonNull TextView subContent, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.ivContent = ivContent;
    this.layout_2 = layout2;
    this.subContent = subContent;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomItemLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only supplies layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_item_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemLeftRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // No id is checked for this field, so a root that is not a LinearLayout throws
      // ClassCastException here, after content and ivContent were already found.
      LinearLayout layout_2 = (LinearLayout) rootView;

      id = R.id.sub_content;
      TextView subContent = rootView.findViewById(id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutCustomItemLeftRightBinding((LinearLayout) rootView, content, ivContent,
          layout_2, subContent, title, view);
    }
    // Example: with content and ivContent present but sub_content absent, id still holds
    // R.id.sub_content, so the message ends with a resource name of the form
    // package:id/sub_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
