/*
 * Binds layout_custom_form_zh, whose root LinearLayout holds two EditText fields, etInputKm and
 * etInputM, and four TextViews. inflate builds the tree and passes it to bind. bind resolves the
 * six ids in a fixed order and either builds the object or throws on the first id it cannot find.
 */
package com.view.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.view.widget.R;

public final class LayoutCustomFormZhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are final and set once in the constructor, so they keep pointing at the views found
   * when bind ran.
   */
  @NonNull
  public final EditText etInputKm;

  @NonNull
  public final EditText etInputM;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomFormZhBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputKm,
      @NonNull EditText etInputM, @NonNull TextView tvRight, @NonNull TextView tvStart,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInputKm = etInputKm;
    this.etInputM = etInputM;
    this.tvRight = tvRight;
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
  public static LayoutCustomFormZhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormZhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call does not attach; a non-null parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.layout_custom_form_zh, parent, false);
    if (attachToParent) {
      // Here parent is dereferenced directly, so a true flag with a null parent fails at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormZhBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns six nested success checks into a flat sequence. Any null exits to
    // the shared error path with id holding the failing id.
    missingId: {
      id = R.id.et_input_km;
      // findViewById searches rootView and all its descendants, returning the first view it meets
      // with a matching id.
      EditText etInputKm = (EditText) rootView.findViewById(id);
      if (etInputKm == null) {
        break missingId;
      }

      id = R.id.et_input_m;
      EditText etInputM = (EditText) rootView.findViewById(id);
      if (etInputM == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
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

      // Both EditTexts and all four TextViews were found, so the object is complete. The root cast
      // requires the inflated top-level view to be a LinearLayout.
      return new LayoutCustomFormZhBinding((LinearLayout) rootView, etInputKm, etInputM,
          tvRight, tvStart, tvSubtitle, tvTitle);
    }
    // The lookup runs only on the failure path, using id as it stood at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
