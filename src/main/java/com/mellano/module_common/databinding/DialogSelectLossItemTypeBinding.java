/*
 * Binds dialog_select_loss_item_type, a LinearLayout root holding a CustomBottomDialog, a
 * CustomTopLayout, three EditTexts for length, width and height with their row layouts, and six
 * images. Five of those images pair with a LinearLayout row, and the curWay image pairs with a
 * text and a plain view. inflate builds the tree and delegates to bind, which looks up all
 * twenty-four children sorted by ID name and aborts on the first missing one. The private
 * constructor stores every view in a final field, so code holding an instance can use any field
 * without a null check.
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
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomDialog;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class DialogSelectLossItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottom is a CustomBottomDialog widget found directly by ID, not an included layout, so no
   * nested binding is built for it.
   */
  @NonNull
  public final CustomBottomDialog bottom;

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

  /**
   * ivCurWay belongs to the curWay group with tvCurWay and viewCurWay; unlike the five other
   * images it has no matching LinearLayout row field.
   */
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
  public final CustomTopLayout top;

  @NonNull
  public final TextView tvCurWay;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvToast;

  /**
   * viewCurWay is typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewCurWay;

  /**
   * Parameter order matches the field order and the argument order in bind. Reordering one without
   * the others would store views in the wrong fields, and same-typed neighbours such as etHeight
   * and etLength would not raise a type error.
   */
  private DialogSelectLossItemTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomDialog bottom, @NonNull EditText etHeight, @NonNull EditText etLength,
      @NonNull EditText etWidth, @NonNull ImageView ivCone, @NonNull ImageView ivCuboid,
      @NonNull ImageView ivCurWay, @NonNull ImageView ivCylinder, @NonNull ImageView ivPyramid,
      @NonNull ImageView ivRectangle, @NonNull LinearLayout llCone, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llCuboid, @NonNull LinearLayout llCylinder,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llLength,
      @NonNull LinearLayout llPyramid, @NonNull LinearLayout llRectangle,
      @NonNull LinearLayout llWidth, @NonNull CustomTopLayout top, @NonNull TextView tvCurWay,
      @NonNull TextView tvLength, @NonNull TextView tvToast, @NonNull View viewCurWay) {
    this.rootView = rootView;
    this.bottom = bottom;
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
    this.top = top;
    this.tvCurWay = tvCurWay;
    this.tvLength = tvLength;
    this.tvToast = tvToast;
    this.viewCurWay = viewCurWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static DialogSelectLossItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLossItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached by the inflater;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_select_loss_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLossItemTypeBinding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block so the error path can report which lookup failed.
    int id;
    missingId: {
      // Twenty-four lookups follow, each setting id first, and the first null result breaks out,
      // so later views are not searched. For example, if et_height exists but et_length does not,
      // id holds R.id.et_length and the exception names it, while et_width is never looked up.
      id = R.id.bottom;
      CustomBottomDialog bottom = rootView.findViewById(id);
      if (bottom == null) {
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

      // top is bound here as a CustomTopLayout view itself, whereas the activity bindings treat an
      // ID named top as an include wrapped in LayoutPageTopBinding.
      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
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

      // The root cast requires the layout's top-level view to be a LinearLayout; a different root
      // type throws ClassCastException rather than the NullPointerException below.
      return new DialogSelectLossItemTypeBinding((LinearLayout) rootView, bottom, etHeight,
          etLength, etWidth, ivCone, ivCuboid, ivCurWay, ivCylinder, ivPyramid, ivRectangle,
          llCone, llContent, llCuboid, llCylinder, llHeight, llLength, llPyramid, llRectangle,
          llWidth, top, tvCurWay, tvLength, tvToast, viewCurWay);
    }
    // Reached only through a break. getResourceName converts the failing id into its resource name
    // for the message, and the thrown NullPointerException means no binding is returned when any
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
