/*
 * Wraps the view tree of layout_custom_form_right_imgae so callers reach its seven named child
 * views through typed final fields instead of repeated lookups. Both inflate overloads inflate the
 * layout and then hand the root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind either returns an instance with every field filled or throws, naming the first id it could
 * not find.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomFormRightImgaeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final RelativeLayout llInput;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomFormRightImgaeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivInput, @NonNull RelativeLayout llInput,
      @NonNull TextView tvInput, @NonNull TextView tvStart, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivInput = ivInput;
    this.llInput = llInput;
    this.tvInput = tvInput;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormRightImgaeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormRightImgaeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent shape the root's layout parameters, and attaching
    // happens separately below. Because of that, attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_custom_form_right_imgae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormRightImgaeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding exactly the
    // missing one. The checks run in field order, and later lookups are skipped, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_input;
      ImageView ivInput = (ImageView) rootView.findViewById(id);
      if (ivInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      RelativeLayout llInput = (RelativeLayout) rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = (TextView) rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only after all seven lookups returned views.
      return new LayoutCustomFormRightImgaeBinding((LinearLayout) rootView, etInput, ivInput,
          llInput, tvInput, tvStart, tvSubtitle, tvTitle);
    }
    // getResourceName turns the integer id back into its resource name, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
