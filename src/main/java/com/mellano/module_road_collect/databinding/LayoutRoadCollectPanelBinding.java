/*
 * Holds typed references to the views of the road collect panel layout, resolved once from an
 * inflated tree. A caller either inflates the layout through one of the inflate overloads, which
 * hand the new root to bind, or passes an already inflated root straight to bind. bind looks up
 * twenty-five child views by resource id in a fixed order and builds the instance only when every
 * one is found; otherwise it throws, naming the first id that was absent. All fields are final, so
 * the binding keeps the views that were in the tree when bind ran.
 */
package com.mellano.module_road_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.CommonInputLabel;
import com.mellano.module_common.widget.CommonInputZh;
import com.mellano.module_road_collect.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;

public final class LayoutRoadCollectPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null because bind never reaches the constructor if any lookup
   * returns null.
   */
  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final CustomTextView btnConfirm;

  @NonNull
  public final CustomFrameLayout flCollapse;

  @NonNull
  public final ImageView ivCollectStart;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final CommonInputLabel ldbm;

  @NonNull
  public final CommonInputLabel ldmc;

  @NonNull
  public final LinearLayout llCollectDonePanel;

  @NonNull
  public final CustomLinearLayout llCollectGiveup;

  @NonNull
  public final CustomLinearLayout llCollectSave;

  @NonNull
  public final CustomLinearLayout llCollectStart;

  @NonNull
  public final CustomLinearLayout llCollectStop;

  @NonNull
  public final CustomLinearLayout llCollectUpload;

  @NonNull
  public final LinearLayout llCollectingPanel;

  @NonNull
  public final LinearLayout llContentPanel;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llFunctionPanel;

  @NonNull
  public final CommonInputZh qdzh;

  @NonNull
  public final TextView tvCollectStart;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvRoadAdd;

  @NonNull
  public final TextView tvRoadDone;

  @NonNull
  public final TextView tvRoadEditor;

  @NonNull
  public final TextView tvRoadSelect;

  @NonNull
  public final CommonInputZh zdzh;

  /**
   * Private so that only bind can create an instance, which guarantees no binding exists with a
   * view missing.
   */
  private LayoutRoadCollectPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnConfirm,
      @NonNull CustomFrameLayout flCollapse, @NonNull ImageView ivCollectStart,
      @NonNull ImageView ivExpand, @NonNull CommonInputLabel ldbm, @NonNull CommonInputLabel ldmc,
      @NonNull LinearLayout llCollectDonePanel, @NonNull CustomLinearLayout llCollectGiveup,
      @NonNull CustomLinearLayout llCollectSave, @NonNull CustomLinearLayout llCollectStart,
      @NonNull CustomLinearLayout llCollectStop, @NonNull CustomLinearLayout llCollectUpload,
      @NonNull LinearLayout llCollectingPanel, @NonNull LinearLayout llContentPanel,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llFunctionPanel,
      @NonNull CommonInputZh qdzh, @NonNull TextView tvCollectStart, @NonNull TextView tvExpand,
      @NonNull TextView tvRoadAdd, @NonNull TextView tvRoadDone, @NonNull TextView tvRoadEditor,
      @NonNull TextView tvRoadSelect, @NonNull CommonInputZh zdzh) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flCollapse = flCollapse;
    this.ivCollectStart = ivCollectStart;
    this.ivExpand = ivExpand;
    this.ldbm = ldbm;
    this.ldmc = ldmc;
    this.llCollectDonePanel = llCollectDonePanel;
    this.llCollectGiveup = llCollectGiveup;
    this.llCollectSave = llCollectSave;
    this.llCollectStart = llCollectStart;
    this.llCollectStop = llCollectStop;
    this.llCollectUpload = llCollectUpload;
    this.llCollectingPanel = llCollectingPanel;
    this.llContentPanel = llContentPanel;
    this.llExpand = llExpand;
    this.llFunctionPanel = llFunctionPanel;
    this.qdzh = qdzh;
    this.tvCollectStart = tvCollectStart;
    this.tvExpand = tvExpand;
    this.tvRoadAdd = tvRoadAdd;
    this.tvRoadDone = tvRoadDone;
    this.tvRoadEditor = tvRoadEditor;
    this.tvRoadSelect = tvRoadSelect;
    this.zdzh = zdzh;
  }

  /**
   * Returns the layout's own root as passed to bind, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container; this is the same as calling
   * the three-argument form with null and false.
   */
  @NonNull
  public static LayoutRoadCollectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoadCollectPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout's own root rather than the
    // parent, which is what bind must receive; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_road_collect_panel, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRoadCollectPanelBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break leaves this labeled block and falls through to the throw; only a run where all
    // twenty-five lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_cancel;
      // findViewById searches the root and its descendants, so a matching id anywhere in the tree
      // satisfies the lookup.
      CustomTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CustomTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_collapse;
      CustomFrameLayout flCollapse = rootView.findViewById(id);
      if (flCollapse == null) {
        break missingId;
      }

      id = R.id.iv_collect_start;
      ImageView ivCollectStart = rootView.findViewById(id);
      if (ivCollectStart == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ldbm;
      CommonInputLabel ldbm = rootView.findViewById(id);
      if (ldbm == null) {
        break missingId;
      }

      id = R.id.ldmc;
      CommonInputLabel ldmc = rootView.findViewById(id);
      if (ldmc == null) {
        break missingId;
      }

      id = R.id.ll_collect_done_panel;
      LinearLayout llCollectDonePanel = rootView.findViewById(id);
      if (llCollectDonePanel == null) {
        break missingId;
      }

      id = R.id.ll_collect_giveup;
      CustomLinearLayout llCollectGiveup = rootView.findViewById(id);
      if (llCollectGiveup == null) {
        break missingId;
      }

      id = R.id.ll_collect_save;
      CustomLinearLayout llCollectSave = rootView.findViewById(id);
      if (llCollectSave == null) {
        break missingId;
      }

      id = R.id.ll_collect_start;
      CustomLinearLayout llCollectStart = rootView.findViewById(id);
      if (llCollectStart == null) {
        break missingId;
      }

      id = R.id.ll_collect_stop;
      CustomLinearLayout llCollectStop = rootView.findViewById(id);
      if (llCollectStop == null) {
        break missingId;
      }

      id = R.id.ll_collect_upload;
      CustomLinearLayout llCollectUpload = rootView.findViewById(id);
      if (llCollectUpload == null) {
        break missingId;
      }

      id = R.id.ll_collecting_panel;
      LinearLayout llCollectingPanel = rootView.findViewById(id);
      if (llCollectingPanel == null) {
        break missingId;
      }

      id = R.id.ll_content_panel;
      LinearLayout llContentPanel = rootView.findViewById(id);
      if (llContentPanel == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_function_panel;
      LinearLayout llFunctionPanel = rootView.findViewById(id);
      if (llFunctionPanel == null) {
        break missingId;
      }

      id = R.id.qdzh;
      CommonInputZh qdzh = rootView.findViewById(id);
      if (qdzh == null) {
        break missingId;
      }

      id = R.id.tv_collect_start;
      TextView tvCollectStart = rootView.findViewById(id);
      if (tvCollectStart == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_road_add;
      TextView tvRoadAdd = rootView.findViewById(id);
      if (tvRoadAdd == null) {
        break missingId;
      }

      id = R.id.tv_road_done;
      TextView tvRoadDone = rootView.findViewById(id);
      if (tvRoadDone == null) {
        break missingId;
      }

      id = R.id.tv_road_editor;
      TextView tvRoadEditor = rootView.findViewById(id);
      if (tvRoadEditor == null) {
        break missingId;
      }

      id = R.id.tv_road_select;
      TextView tvRoadSelect = rootView.findViewById(id);
      if (tvRoadSelect == null) {
        break missingId;
      }

      id = R.id.zdzh;
      CommonInputZh zdzh = rootView.findViewById(id);
      if (zdzh == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new LayoutRoadCollectPanelBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          flCollapse, ivCollectStart, ivExpand, ldbm, ldmc, llCollectDonePanel, llCollectGiveup,
          llCollectSave, llCollectStart, llCollectStop, llCollectUpload, llCollectingPanel,
          llContentPanel, llExpand, llFunctionPanel, qdzh, tvCollectStart, tvExpand, tvRoadAdd,
          tvRoadDone, tvRoadEditor, tvRoadSelect, zdzh);
    }
    // Example: if the first five lookups succeed and ldbm is absent, id equals R.id.ldbm and
    // getResourceName yields a name of the form package:id/ldbm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate are not forced to catch it; a layout that lacks a
    // required view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
