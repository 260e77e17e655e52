/*
 * Binds a dialog_select_point layout: eight required child views and the LinearLayout root are
 * found once and kept as final fields. Callers either use inflate, which inflates the layout and
 * delegates to bind, or call bind on a view they already have. bind checks the views in a fixed
 * order and throws a NullPointerException naming the first missing ID; only a complete set reaches
 * the private constructor.
 */
package com.mellano.module_survey_task.databinding;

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

import com.mellano.module_survey_task.R;

public final class DialogSelectPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLl;

  @NonNull
  public final TextView hintTv;

  /**
   * The RecyclerView is bound as found; this binding sets no adapter on it, so it shows no items
   * until a caller supplies one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectPointBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout closeLl,
      @NonNull TextView hintTv, @NonNull RecyclerView recyclerView, @NonNull LinearLayout tipsLl,
      @NonNull TextView tipsTv, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeLl = closeLl;
    this.hintTv = hintTv;
    this.recyclerView = recyclerView;
    this.tipsLl = tipsLl;
    this.tipsTv = tipsTv;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and then needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the last ID tried; after a break it names the view that was absent, e.g. tips_tv
    // if only that one is missing.
    missingId: {
      id = R.id.close_ll;
      RelativeLayout closeLl = rootView.findViewById(id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = rootView.findViewById(id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new DialogSelectPointBinding((LinearLayout) rootView, closeLl, hintTv, recyclerView,
          tipsLl, tipsTv, tvCancel, tvSure, tvTitle);
    }
    // The resource name, not the integer ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
