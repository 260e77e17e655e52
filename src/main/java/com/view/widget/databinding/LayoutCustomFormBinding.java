/*
 * Inflates or binds the layout_custom_form resource and keeps references to its LinearLayout root
 * and sixteen child views found by ID. Both inflate overloads end in bind. bind searches the root
 * for each ID in a fixed order and either builds the holder or throws a NullPointerException
 * naming the first ID it could not find. The constructor is private and only bind calls it, so
 * every instance holds all its views non-null, and the references never change afterwards.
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

/**
 * Implementing ViewBinding requires getRoot, which callers can use without knowing the concrete
 * holder type.
 */
public final class LayoutCustomFormBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same view bind received, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowSelect;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivInputSelect;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final RelativeLayout llInputSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSelectSub;

  @NonNull
  public final ImageView otherSelect;

  @NonNull
  public final TextView tvInputSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectRight;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Private, so bind is the only way in; by the time it runs, bind has already checked each
   * argument against null.
   */
  private LayoutCustomFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowSelect,
      @NonNull RelativeLayout closeLayout, @NonNull EditText etInput,
      @NonNull ImageView ivInputSelect, @NonNull LinearLayout llEt,
      @NonNull RelativeLayout llInputSelect, @NonNull LinearLayout llSelect,
      @NonNull LinearLayout llSelectSub, @NonNull ImageView otherSelect,
      @NonNull TextView tvInputSelect, @NonNull TextView tvSelect, @NonNull TextView tvSelectRight,
      @NonNull TextView tvStart, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.arrowSelect = arrowSelect;
    this.closeLayout = closeLayout;
    this.etInput = etInput;
    this.ivInputSelect = ivInputSelect;
    this.llEt = llEt;
    this.llInputSelect = llInputSelect;
    this.llSelect = llSelect;
    this.llSelectSub = llSelectSub;
    this.otherSelect = otherSelect;
    this.tvInputSelect = tvInputSelect;
    this.tvSelect = tvSelect;
    this.tvSelectRight = tvSelectRight;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching: the returned root gets no layout params from a
   * container and must be added to a hierarchy by the caller.
   */
  @NonNull
  public static LayoutCustomFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root itself; with true it would return
    // the parent, and bind would search and cast the wrong view. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_custom_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried after a break.
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so a break leaves id pointing at the absent
      // view; with both close_layout and tv_toast missing, close_layout is reported because it is
      // checked first.
      id = R.id.arrow_select;
      ImageView arrowSelect = rootView.findViewById(id);
      if (arrowSelect == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_input_select;
      ImageView ivInputSelect = rootView.findViewById(id);
      if (ivInputSelect == null) {
        break missingId;
      }

      id = R.id.ll_et;
      LinearLayout llEt = rootView.findViewById(id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.ll_input_select;
      RelativeLayout llInputSelect = rootView.findViewById(id);
      if (llInputSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_select_sub;
      LinearLayout llSelectSub = rootView.findViewById(id);
      if (llSelectSub == null) {
        break missingId;
      }

      id = R.id.other_select;
      ImageView otherSelect = rootView.findViewById(id);
      if (otherSelect == null) {
        break missingId;
      }

      id = R.id.tv_input_select;
      TextView tvInputSelect = rootView.findViewById(id);
      if (tvInputSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_right;
      TextView tvSelectRight = rootView.findViewById(id);
      if (tvSelectRight == null) {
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

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new LayoutCustomFormBinding((LinearLayout) rootView, arrowSelect, closeLayout, etInput,
          ivInputSelect, llEt, llInputSelect, llSelect, llSelectSub, otherSelect, tvInputSelect,
          tvSelect, tvSelectRight, tvStart, tvSubtitle, tvTitle, tvToast);
    }
    // Turns the numeric ID into its package-qualified resource name, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
