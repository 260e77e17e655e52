/*
 * Binds a popup layout that holds a RecyclerView, a CustomTopLayout, a CustomRelativeLayout and an
 * upload_view, all under a RelativeLayout root. inflate inflates the layout and passes its root to
 * bind. bind resolves the four ids in order and returns a holder with final fields, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomRelativeLayout;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class PopupwindowAttachmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTopLayout top;

  @NonNull
  public final CustomRelativeLayout uploadLayout;

  /**
   * Typed as plain View, so any widget with this id passes bind; only its absence makes binding
   * fail.
   */
  @NonNull
  public final View uploadView;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private PopupwindowAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTopLayout top,
      @NonNull CustomRelativeLayout uploadLayout, @NonNull View uploadView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.top = top;
    this.uploadLayout = uploadLayout;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popupwindow_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order is recyclerView, top, upload_layout, upload_view; the first missing one ends the
    // block and is the only one reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      CustomRelativeLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_view;
      View uploadView = rootView.findViewById(id);
      if (uploadView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupwindowAttachmentBinding((RelativeLayout) rootView, recyclerView, top,
          uploadLayout, uploadView);
    }
    // If recyclerView and top are found but upload_layout is not, id equals R.id.upload_layout and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
