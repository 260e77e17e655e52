/*
 * Holds the eight child views of layout_custom_input, covering an EditText, two LinearLayouts, a
 * RelativeLayout and four TextViews, behind typed fields. Creation always funnels into bind,
 * whether it starts from the inflate overloads or from a tree built elsewhere. bind checks each id
 * in turn, so a layout missing any one of the eight views cannot produce an instance and fails
 * with that view's resource name.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomInputBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final LinearLayout llEditor;

  @NonNull
  public final RelativeLayout llEditorSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEt,
      @NonNull LinearLayout llEditor, @NonNull RelativeLayout llEditorSelect,
      @NonNull LinearLayout llSelect, @NonNull TextView titleTv, @NonNull TextView tvSelect,
      @NonNull TextView tvStart, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.inputEt = inputEt;
    this.llEditor = llEditor;
    this.llEditorSelect = llEditorSelect;
    this.llSelect = llSelect;
    this.titleTv = titleTv;
    this.tvSelect = tvSelect;
    this.tvStart = tvStart;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached inflation: parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater. Whether the view ends up in parent is decided only
    // by the check that follows.
    View root = inflater.inflate(R.layout.layout_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomInputBinding bind(@NonNull View rootView) {
    int id;
    // There are eight checks, in this order: input_et, ll_editor, ll_editor_select, ll_select,
    // title_tv, tv_select, tv_start, tv_toast. For example, if ll_select and tv_toast are both
    // missing, id is R.id.ll_select at the break and tv_toast is never looked up.
    missingId: {
      id = R.id.input_et;
      EditText inputEt = (EditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ll_editor;
      LinearLayout llEditor = (LinearLayout) rootView.findViewById(id);
      if (llEditor == null) {
        break missingId;
      }

      id = R.id.ll_editor_select;
      // llEditorSelect is declared as a RelativeLayout even though its name resembles the two
      // LinearLayout fields. The cast follows the declared type, so changing that view's class in
      // the layout breaks this line.
      RelativeLayout llEditorSelect = (RelativeLayout) rootView.findViewById(id);
      if (llEditorSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = (LinearLayout) rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = (TextView) rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null.
      return new LayoutCustomInputBinding((LinearLayout) rootView, inputEt, llEditor, llEditorSelect,
          llSelect, titleTv, tvSelect, tvStart, tvToast);
    }
    // Converting the id to its resource name gives a readable message. The exception type is
    // NullPointerException rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
