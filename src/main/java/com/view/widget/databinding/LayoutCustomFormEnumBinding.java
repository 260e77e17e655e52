/*
 * Binds layout_custom_form_enum: its LinearLayout root, four CustomTextView children and four
 * TextView children, each located by ID. The fields follow the alphabetical order of their names
 * rather than one, two, three, four. bind checks them in that same order, which decides which ID
 * an error reports. inflate builds the root and passes it to bind, and bind either returns a fully
 * populated holder or throws NullPointerException.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavio.app.view.widget.view.CustomTextView;
import com.view.widget.R;

public final class LayoutCustomFormEnumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomTextView, so bind must find that class, or a subclass, at R.id.fourContent; any
   * other type there fails with ClassCastException at the assignment.
   */
  @NonNull
  public final CustomTextView fourContent;

  @NonNull
  public final CustomTextView oneContent;

  @NonNull
  public final CustomTextView threeContent;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final CustomTextView twoContent;

  /**
   * Parameter order matches field order, not the numeric order in the names; swapping two
   * CustomTextView arguments would still compile and quietly cross the references.
   */
  private LayoutCustomFormEnumBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView fourContent, @NonNull CustomTextView oneContent,
      @NonNull CustomTextView threeContent, @NonNull TextView tvStart, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvToast, @NonNull CustomTextView twoContent) {
    this.rootView = rootView;
    this.fourContent = fourContent;
    this.oneContent = oneContent;
    this.threeContent = threeContent;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.twoContent = twoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormEnumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); with no parent, the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root itself, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_custom_form_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormEnumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start with fourContent, so when several IDs are missing, the one earliest in this
      // sequence appears in the exception.
      id = R.id.fourContent;
      CustomTextView fourContent = rootView.findViewById(id);
      if (fourContent == null) {
        break missingId;
      }

      id = R.id.oneContent;
      CustomTextView oneContent = rootView.findViewById(id);
      if (oneContent == null) {
        break missingId;
      }

      id = R.id.threeContent;
      CustomTextView threeContent = rootView.findViewById(id);
      if (threeContent == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.twoContent;
      CustomTextView twoContent = rootView.findViewById(id);
      if (twoContent == null) {
        break missingId;
      }

      return new LayoutCustomFormEnumBinding((LinearLayout) rootView, fourContent, oneContent,
          threeContent, tvStart, tvSubtitle, tvTitle, tvToast, twoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
