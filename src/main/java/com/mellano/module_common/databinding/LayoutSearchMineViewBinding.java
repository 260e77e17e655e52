/*
 * Binds a search row made of a keyword EditText, a reset image, a label and a search text, rooted
 * in a LinearLayout. inflate creates the view tree and defers to bind, which resolves the four ids
 * once so later code reads the final fields directly. Any absent id stops binding with a
 * NullPointerException carrying the resource name.
 */
package com.mellano.module_common.databinding;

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

import com.mellano.module_common.R;

public final class LayoutSearchMineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so every instance goes through bind and all four fields are known to be non-null.
   */
  private LayoutSearchMineViewBinding(@NonNull LinearLayout rootView, @NonNull EditText etKeyword,
      @NonNull ImageView ivReset, @NonNull TextView tvLabel, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.ivReset = ivReset;
    this.tvLabel = tvLabel;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchMineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search_mine_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchMineViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run et_keyword, iv_reset, tv_label, tv_search; the first one missing stops the
    // block, and later ids are not checked.
    missingId: {
      id = R.id.et_keyword;
      // The generic lookup casts to EditText, so a view with this id of another type throws
      // ClassCastException rather than being reported as missing.
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new LayoutSearchMineViewBinding((LinearLayout) rootView, etKeyword, ivReset, tvLabel,
          tvSearch);
    }
    // If et_keyword and iv_reset are found but tv_label is missing, id still equals R.id.tv_label
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
