/*
 * Binds the input dialog's eight child views to final fields so dialog code can read the typed
 * text, fill the suffix and image area and hook the cancel and sure buttons. The inflate overloads
 * load dialog_input and delegate to bind. bind resolves each view by id and either returns a
 * complete binding or throws, naming the first absent view.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

/**
 * Binding for dialog_input: title, the input with its suffix, an optional image with its note, cancel and sure.
 */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so callers read the input with getText without casting.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView edittextSuffix;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout imageViewLayout;

  @NonNull
  public final TextView imgToast;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext, @NonNull TextView edittextSuffix, @NonNull ImageView imageView, @NonNull LinearLayout imageViewLayout, @NonNull TextView imgToast, @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.edittextSuffix = edittextSuffix;
    this.imageView = imageView;
    this.imageViewLayout = imageViewLayout;
    this.imgToast = imgToast;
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
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching separately below gives bind
    // that root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every missing view to one shared throw. id is set before each
    // lookup so the throw reports the right one, e.g. img_toast if edittext through
    // image_view_layout exist but it does not.
    missingId: {
      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.edittext_suffix;
      TextView edittextSuffix = rootView.findViewById(id);
      if (edittextSuffix == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_layout;
      LinearLayout imageViewLayout = rootView.findViewById(id);
      if (imageViewLayout == null) {
        break missingId;
      }

      id = R.id.img_toast;
      TextView imgToast = rootView.findViewById(id);
      if (imgToast == null) {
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

      // The root itself must be a LinearLayout; the cast only happens after all eight lookups
      // succeed.
      return new DialogInputBinding((LinearLayout) rootView, edittext, edittextSuffix, imageView, imageViewLayout, imgToast, tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
