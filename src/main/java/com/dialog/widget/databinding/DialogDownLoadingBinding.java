/*
 * Gives a download dialog typed access to its progress bar and three text views. inflate loads
 * dialog_down_loading and passes the root to bind, which looks each child up by id and refuses to
 * build a partial binding.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

/**
 * Binding for dialog_down_loading: title, optional toast line, download progress bar and the sure button.
 */
public final class DialogDownLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  private DialogDownLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadProgressBar, @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.loadProgressBar = loadProgressBar;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached, so the caller must add getRoot to a window or view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the dialog's root; the addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_down_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so later views are not searched and
    // only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = rootView.findViewById(id);
      if (loadProgressBar == null) {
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

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // All four views were found, so every field of the new binding is non-null as its annotation
      // promises.
      return new DialogDownLoadingBinding((LinearLayout) rootView, loadProgressBar, tvSure, tvTitle, tvToast);
    }
    // Throws a NullPointerException carrying the resource name, e.g. naming load_progress_bar when
    // the bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
