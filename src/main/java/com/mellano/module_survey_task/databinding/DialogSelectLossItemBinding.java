/*
 * Wraps an inflated dialog_select_loss_item layout in an object holding typed, final references to
 * twenty-six of its child views plus the root, so callers avoid repeated lookups. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up each required view by ID
 * and throws a NullPointerException naming the first absent ID; otherwise it hands every view to
 * the private constructor. The binding keeps no state beyond these references, and getRoot returns
 * the top LinearLayout.
 */
package com.mellano.module_survey_task.databinding;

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

import com.mellano.module_survey_task.R;

/**
 * Instances come only from bind, because the constructor is private; that is what lets every
 * public field be treated as non-null.
 */
public final class DialogSelectLossItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLl;

  /**
   * The EditText fields are plain references; any text they hold lives in the views themselves,
   * and this binding neither reads nor stores it.
   */
  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView ivCone;

  @NonNull
  public final ImageView ivCuboid;

  @NonNull
  public final ImageView ivCurWay;

  @NonNull
  public final ImageView ivCylinder;

  @NonNull
  public final ImageView ivPyramid;

  @NonNull
  public final ImageView ivRectangle;

  @NonNull
  public final LinearLayout llCone;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCuboid;

  @NonNull
  public final LinearLayout llCylinder;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final LinearLayout llPyramid;

  @NonNull
  public final LinearLayout llRectangle;

  @NonNull
  public final LinearLayout llWidth;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurWay;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Bound as a plain View, so callers need a cast for any subtype method; the check in bind only
   * proves that a view with this ID exists.
   */
  @NonNull
  public final View viewCurWay;

  /**
   * Stores each argument unchanged and does no checking of its own; it relies on bind having
   * already rejected every null.
   */
  private DialogSelectLossItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLl, @NonNull EditText etHeight, @NonNull EditText etLength,
      @NonNull EditText etWidth, @NonNull ImageView ivCone, @NonNull ImageView ivCuboid,
      @NonNull ImageView ivCurWay, @NonNull ImageView ivCylinder, @NonNull ImageView ivPyramid,
      @NonNull ImageView ivRectangle, @NonNull LinearLayout llCone, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCuboid, @NonNull LinearLayout llCylinder, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llLength, @NonNull LinearLayout llPyramid, @NonNull LinearLayout llRectangle,
      @NonNull LinearLayout llWidth, @NonNull TextView tvCancel, @NonNull TextView tvCurWay,
      @NonNull TextView tvLength, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull TextView tvToast, @NonNull View viewCurWay) {
    this.rootView = rootView;
    this.closeLl = closeLl;
    this.etHeight = etHeight;
    this.etLength = etLength;
    this.etWidth = etWidth;
    this.ivCone = ivCone;
    this.ivCuboid = ivCuboid;
    this.ivCurWay = ivCurWay;
    this.ivCylinder = ivCylinder;
    this.ivPyramid = ivPyramid;
    this.ivRectangle = ivRectangle;
    this.llCone = llCone;
    this.llContent = llContent;
    this.llCuboid = llCuboid;
    this.llCylinder = llCylinder;
    this.llHeight = llHeight;
    this.llLength = llLength;
    this.llPyramid = llPyramid;
    this.llRectangle = llRectangle;
    this.llWidth = llWidth;
    this.tvCancel = tvCancel;
    this.tvCurWay = tvCurWay;
    this.tvLength = tvLength;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.viewCurWay = viewCurWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the object bind was given.
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogSelectLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent still supplies
    // layout params while the add happens explicitly below; the returned view is always the
    // layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.dialog_select_loss_item, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below and the first missing ID stops the search; a layout
   * lacking both close_ll and tv_toast reports only close_ll.
   */
  @NonNull
  public static DialogSelectLossItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup, so after a break out of the block it still holds the ID
      // that failed.
      id = R.id.close_ll;
      // findViewById searches rootView and all its descendants, so a view can sit at any depth; if
      // the layout repeats an ID, the first match found is bound.
      RelativeLayout closeLl = rootView.findViewById(id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText etLength = rootView.findViewById(id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.iv_cone;
      ImageView ivCone = rootView.findViewById(id);
      if (ivCone == null) {
        break missingId;
      }

      id = R.id.iv_cuboid;
      ImageView ivCuboid = rootView.findViewById(id);
      if (ivCuboid == null) {
        break missingId;
      }

      id = R.id.iv_curWay;
      ImageView ivCurWay = rootView.findViewById(id);
      if (ivCurWay == null) {
        break missingId;
      }

      id = R.id.iv_cylinder;
      ImageView ivCylinder = rootView.findViewById(id);
      if (ivCylinder == null) {
        break missingId;
      }

      id = R.id.iv_pyramid;
      ImageView ivPyramid = rootView.findViewById(id);
      if (ivPyramid == null) {
        break missingId;
      }

      id = R.id.iv_rectangle;
      ImageView ivRectangle = rootView.findViewById(id);
      if (ivRectangle == null) {
        break missingId;
      }

      id = R.id.ll_cone;
      LinearLayout llCone = rootView.findViewById(id);
      if (llCone == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_cuboid;
      LinearLayout llCuboid = rootView.findViewById(id);
      if (llCuboid == null) {
        break missingId;
      }

      id = R.id.ll_cylinder;
      LinearLayout llCylinder = rootView.findViewById(id);
      if (llCylinder == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_length;
      LinearLayout llLength = rootView.findViewById(id);
      if (llLength == null) {
        break missingId;
      }

      id = R.id.ll_pyramid;
      LinearLayout llPyramid = rootView.findViewById(id);
      if (llPyramid == null) {
        break missingId;
      }

      id = R.id.ll_rectangle;
      LinearLayout llRectangle = rootView.findViewById(id);
      if (llRectangle == null) {
        break missingId;
      }

      id = R.id.ll_width;
      LinearLayout llWidth = rootView.findViewById(id);
      if (llWidth == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_curWay;
      TextView tvCurWay = rootView.findViewById(id);
      if (tvCurWay == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.view_curWay;
      View viewCurWay = rootView.findViewById(id);
      if (viewCurWay == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view.
      return new DialogSelectLossItemBinding((LinearLayout) rootView, closeLl, etHeight, etLength,
          etWidth, ivCone, ivCuboid, ivCurWay, ivCylinder, ivPyramid, ivRectangle, llCone,
          llContent, llCuboid, llCylinder, llHeight, llLength, llPyramid, llRectangle, llWidth,
          tvCancel, tvCurWay, tvLength, tvSure, tvTitle, tvToast, viewCurWay);
    }
    // Converts the numeric ID to its package:type/entry resource name so the exception message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
