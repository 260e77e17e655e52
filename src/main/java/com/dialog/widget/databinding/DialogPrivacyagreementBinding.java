/*
 * Binds the privacy-agreement dialog so that its title, two content views and cancel and sure
 * buttons become final fields. inflate loads dialog_privacyagreement and bind looks each view up
 * by id. bind returns a binding only when all five exist and throws otherwise.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

/**
 * Binding for dialog_privacyagreement: title, the two text parts with their links, cancel and sure.
 */
public final class DialogPrivacyagreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyagreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyagreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so the caller adds getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyagreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog root itself, which bind needs; the parent, if
    // any, only lends layout params.
    View root = inflater.inflate(R.layout.dialog_privacyagreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyagreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the fields' alphabetical order, starting with tvCancel; the first null breaks
    // out and later ids are not checked.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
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

      // Reached only when all five lookups found a view, so the constructor never gets null.
      return new DialogPrivacyagreementBinding((LinearLayout) rootView, tvCancel, tvContent1, tvContent2, tvSure, tvTitle);
    }
    // getResourceName gives the full name, e.g. naming tvContent2 if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
