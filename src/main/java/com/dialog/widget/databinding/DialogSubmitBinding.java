/*
 * Binds the submit dialog's eight views to final fields: the top area, the title, and the save and
 * upload rows with their icon and text. inflate loads dialog_submit and passes its root to bind.
 * bind finds each view by id and throws naming the first absent one, so a returned binding always
 * has every field set.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

/**
 * Binding for dialog_submit: the tappable top area, the title and the save and upload buttons with their icons.
 */
public final class DialogSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView saveIv;

  /**
   * saveLayout and uploadLayout must be LinearLayouts in the layout; another type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView saveTv;

  /**
   * A plain View, so the lookup accepts whatever type the layout uses for top_layout.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView uploadTv;

  private DialogSubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageView saveIv, @NonNull LinearLayout saveLayout, @NonNull TextView saveTv, @NonNull View topLayout, @NonNull TextView tvTitle, @NonNull ImageView uploadIv, @NonNull LinearLayout uploadLayout, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.saveIv = saveIv;
    this.saveLayout = saveLayout;
    this.saveTv = saveTv;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.uploadIv = uploadIv;
    this.uploadLayout = uploadLayout;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the value returned is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first missing view. id was set just before that lookup, so
    // it names that view, e.g. upload_iv when the save views, top_layout and tvTitle exist.
    missingId: {
      id = R.id.save_iv;
      ImageView saveIv = rootView.findViewById(id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      ImageView uploadIv = rootView.findViewById(id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = rootView.findViewById(id);
      if (uploadTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of dialog_submit.
      return new DialogSubmitBinding((LinearLayout) rootView, saveIv, saveLayout, saveTv, topLayout, tvTitle, uploadIv, uploadLayout, uploadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
