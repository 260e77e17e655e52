/*
 * Gives typed access to the views of the point layout. inflate builds
 * R.layout.layout_completion_acceptance_point, can attach it to a parent, and passes the root to
 * bind. bind then finds the lxbm, lxmc, photo_list and zh children by ID and throws if any one is
 * absent. The root LinearLayout is exposed both through getRoot and as layout_2, which are the
 * same object.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputMedia;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view_group.form.CustomForm;
import com.peldavio.app.view.widget.view_group.form.CustomFormZh;

public final class LayoutCompletionAcceptancePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final CustomForm lxbm;

  @NonNull
  public final CustomForm lxmc;

  @NonNull
  public final CommonInputMedia photoList;

  @NonNull
  public final CustomFormZh zh;

  private LayoutCompletionAcceptancePointBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout2, @NonNull CustomForm lxbm, @NonNull CustomForm lxmc,
      @NonNull CommonInputMedia photoList, @NonNull CustomFormZh zh) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.lxbm = lxbm;
    this.lxmc = lxmc;
    this.photoList = photoList;
    this.zh = zh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompletionAcceptancePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompletionAcceptancePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so root is always the layout's own root
    // view and not the parent.
    View root = inflater.inflate(R.layout.layout_completion_acceptance_point, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompletionAcceptancePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked.
      LinearLayout layout2 = (LinearLayout) rootView;

      // Setting id before each search lets the code after the block report the exact view whose
      // lookup returned null.
      id = R.id.lxbm;
      CustomForm lxbm = rootView.findViewById(id);
      if (lxbm == null) {
        break missingId;
      }

      id = R.id.lxmc;
      CustomForm lxmc = rootView.findViewById(id);
      if (lxmc == null) {
        break missingId;
      }

      id = R.id.photo_list;
      CommonInputMedia photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.zh;
      CustomFormZh zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout2, because both refer to the
      // same LinearLayout.
      return new LayoutCompletionAcceptancePointBinding((LinearLayout) rootView, layout2, lxbm,
          lxmc, photoList, zh);
    }
    // Only reached through a break, when id still holds the ID of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
