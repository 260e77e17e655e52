/*
 * Binds the layout_common_input_media layout: a ConstraintLayout root exposed also as layout, with
 * a title row, a photo RecyclerView and three labels. inflate produces the root and passes it to
 * bind, which casts the root first and then resolves the five children in order, throwing a
 * NullPointerException that names the first one missing. Nothing here sets up the RecyclerView;
 * callers must attach an adapter and layout manager through photoRecyclerView themselves.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class LayoutCommonInputMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonInputMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView tvStart,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.llTitle = llTitle;
    this.photoRecyclerView = photoRecyclerView;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInputMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInputMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; if attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.layout_common_input_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInputMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is assigned; this is valid because every break below follows
      // an assignment to id. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The id name is photo_recyclerView; the lookup uses it exactly as declared in the R class.
      id = R.id.photo_recyclerView;
      RecyclerView photoRecyclerView = rootView.findViewById(id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // layout and rootView are the same ConstraintLayout object, so changes made through either
      // field affect the same view.
      return new LayoutCommonInputMediaBinding((ConstraintLayout) rootView, layout, llTitle,
          photoRecyclerView, tvStart, tvSubtitle, tvTitle);
    }
    // Example: if tv_start and tv_title are both missing, the message names tv_start, the earlier
    // of the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
