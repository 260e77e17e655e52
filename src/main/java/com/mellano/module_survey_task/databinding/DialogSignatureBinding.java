/*
 * Binds the dialog_signature layout, whose root is a CustomLinearLayout holding three
 * CustomTextView views and a FrameLayout. inflate creates the view tree and passes it to bind.
 * bind finds the four children by ID and throws a NullPointerException naming the first one
 * missing; only when all four are found does it build the binding.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class DialogSignatureBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final CustomTextView btnReset;

  /**
   * Only the container itself is bound; any views a caller later adds to it are not tracked by
   * this binding.
   */
  @NonNull
  public final FrameLayout flContainer;

  private DialogSignatureBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnConfirm,
      @NonNull CustomTextView btnReset, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Returns the root already typed as CustomLinearLayout, so callers can use its own methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; the optional
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order cancel, confirm, reset, container, and a break reports whichever ID
    // id holds at that moment.
    missingId: {
      id = R.id.btn_cancel;
      CustomTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CustomTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      CustomTextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CustomLinearLayout; any other root type throws
      // a ClassCastException here.
      return new DialogSignatureBinding((CustomLinearLayout) rootView, btnCancel, btnConfirm,
          btnReset, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
