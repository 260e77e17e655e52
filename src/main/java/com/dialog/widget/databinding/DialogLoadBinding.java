/*
 * Binds the loading dialog's RelativeLayout root and its close area, message and spinner image to
 * final fields. inflate loads dialog_load, and bind resolves the three children by id, throwing if
 * one is absent.
 */
package com.dialog.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dialog.widget.R;

/**
 * Binding for dialog_load: the spinning image, the message and the close button.
 */
public final class DialogLoadBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings, the root here is a RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a RelativeLayout in the layout; any other type fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView spinnerImageView;

  private DialogLoadBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout closeLayout, @NonNull TextView message, @NonNull ImageView spinnerImageView) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.message = message;
    this.spinnerImageView = spinnerImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the dialog's own root; the next step attaches it only if
    // requested.
    View root = inflater.inflate(R.layout.dialog_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadBinding bind(@NonNull View rootView) {
    int id;
    // Ids are set before each lookup, so after a break id names the absent view, e.g. message when
    // close_layout exists but message does not.
    missingId: {
      id = R.id.close_layout;
      RelativeLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.spinner_image_view;
      ImageView spinnerImageView = rootView.findViewById(id);
      if (spinnerImageView == null) {
        break missingId;
      }

      return new DialogLoadBinding((RelativeLayout) rootView, closeLayout, message, spinnerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
