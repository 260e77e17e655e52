/*
 * Binds the views of the layout_map_controller_left layout, which has a LinearLayout root and
 * three numbered image, text and container triples. Instances come only from bind, reached
 * directly or through the inflate overloads. bind looks up each child by id and throws a
 * NullPointerException naming the first missing one, so every public field is non-null.
 */
package com.mellano.module_map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_map.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

/**
 * <p>
 * desc 左侧 Controller
 * </p>
 */
@SuppressWarnings({"all"})
public final class LayoutMapControllerLeftBinding implements ViewBinding {
  // Root view; layout_2 refers to the same LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStandby01;

  @NonNull
  public final ImageView ivStandby02;

  @NonNull
  public final ImageView ivStandby03;

  // Set from the root view itself in bind, not found by id.
  @NonNull
  public final LinearLayout layout_2;

  // The three CustomLinearLayout containers pair by number with ivStandby01–03 and tvStandby01–03
  // in this class's naming; only the layout resource defines their nesting.
  @NonNull
  public final CustomLinearLayout llStandby01;

  @NonNull
  public final CustomLinearLayout llStandby02;

  @NonNull
  public final CustomLinearLayout llStandby03;

  @NonNull
  public final TextView tvStandby01;

  @NonNull
  public final TextView tvStandby02;

  @NonNull
  public final TextView tvStandby03;

  // Private constructor, reachable only once bind has found every view.
  private LayoutMapControllerLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStandby01, @NonNull ImageView ivStandby02, @NonNull ImageView ivStandby03,
      @NonNull LinearLayout layout2, @NonNull CustomLinearLayout llStandby01,
      @NonNull CustomLinearLayout llStandby02, @NonNull CustomLinearLayout llStandby03,
      @NonNull TextView tvStandby01, @NonNull TextView tvStandby02, @NonNull TextView tvStandby03) {
    this.rootView = rootView;
    this.ivStandby01 = ivStandby01;
    this.ivStandby02 = ivStandby02;
    this.ivStandby03 = ivStandby03;
    this.layout_2 = layout2;
    this.llStandby01 = llStandby01;
    this.llStandby02 = llStandby02;
    this.llStandby03 = llStandby03;
    this.tvStandby01 = tvStandby01;
    this.tvStandby02 = tvStandby02;
    this.tvStandby03 = tvStandby03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapControllerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapControllerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. The
    // optional manual addView then places it in the parent.
    View root = inflater.inflate(R.layout.layout_map_controller_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapControllerLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup exits this block with id still holding the id that failed, so the code
    // after the block knows which one to report.
    missingId: {
      id = R.id.iv_standby_01;
      ImageView ivStandby01 = rootView.findViewById(id);
      if (ivStandby01 == null) {
        break missingId;
      }

      id = R.id.iv_standby_02;
      ImageView ivStandby02 = rootView.findViewById(id);
      if (ivStandby02 == null) {
        break missingId;
      }

      id = R.id.iv_standby_03;
      ImageView ivStandby03 = rootView.findViewById(id);
      if (ivStandby03 == null) {
        break missingId;
      }

      // Taken from the root directly, so this step can only fail by ClassCastException, not by a
      // missing id.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_standby_01;
      CustomLinearLayout llStandby01 = rootView.findViewById(id);
      if (llStandby01 == null) {
        break missingId;
      }

      id = R.id.ll_standby_02;
      CustomLinearLayout llStandby02 = rootView.findViewById(id);
      if (llStandby02 == null) {
        break missingId;
      }

      id = R.id.ll_standby_03;
      CustomLinearLayout llStandby03 = rootView.findViewById(id);
      if (llStandby03 == null) {
        break missingId;
      }

      id = R.id.tv_standby_01;
      TextView tvStandby01 = rootView.findViewById(id);
      if (tvStandby01 == null) {
        break missingId;
      }

      id = R.id.tv_standby_02;
      TextView tvStandby02 = rootView.findViewById(id);
      if (tvStandby02 == null) {
        break missingId;
      }

      id = R.id.tv_standby_03;
      TextView tvStandby03 = rootView.findViewById(id);
      if (tvStandby03 == null) {
        break missingId;
      }

      return new LayoutMapControllerLeftBinding((LinearLayout) rootView, ivStandby01, ivStandby02,
          ivStandby03, layout2, llStandby01, llStandby02, llStandby03, tvStandby01, tvStandby02,
          tvStandby03);
    }
    // The message carries the resource name of the failing id, which identifies the layout entry
    // to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
