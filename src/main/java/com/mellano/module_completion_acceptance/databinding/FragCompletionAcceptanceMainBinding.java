/*
 * Wraps the frag_completion_acceptance_main layout, whose root must be a RelativeLayout, and
 * exposes a start button, a RelativeLayout row with its TextView, and the nested top bar binding.
 * Either inflate overload builds the view tree and hands it to bind. bind resolves the four
 * children in a fixed order: btn_start, ll_report_damage, top, tv_report_damage. It creates the
 * binding only when every lookup succeeds; otherwise it throws, naming the first id that is
 * missing.
 */
package com.mellano.module_completion_acceptance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutPageTopBinding;
import com.mellano.module_completion_acceptance.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragCompletionAcceptanceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView btnStart;

  @NonNull
  public final RelativeLayout llReportDamage;

  /**
   * This is a binding for the included top layout, not the View itself, so the bar's inner views
   * are reached through it.
   */
  @NonNull
  public final LayoutPageTopBinding top;

  @NonNull
  public final TextView tvReportDamage;

  private FragCompletionAcceptanceMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnStart, @NonNull RelativeLayout llReportDamage,
      @NonNull LayoutPageTopBinding top, @NonNull TextView tvReportDamage) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llReportDamage = llReportDamage;
    this.top = top;
    this.tvReportDamage = tvReportDamage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCompletionAcceptanceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with a null parent and false means the root is left detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompletionAcceptanceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_completion_acceptance_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCompletionAcceptanceMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_start;
      CustomTextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      // Example: if btn_start is found but ll_report_damage is not, the break leaves id at
      // R.id.ll_report_damage, and that is the name the exception reports.
      id = R.id.ll_report_damage;
      RelativeLayout llReportDamage = rootView.findViewById(id);
      if (llReportDamage == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The nested binding is created as soon as top is found, even if a later lookup then fails.
      LayoutPageTopBinding binding_top = LayoutPageTopBinding.bind(top);

      id = R.id.tv_report_damage;
      TextView tvReportDamage = rootView.findViewById(id);
      if (tvReportDamage == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout, or a
      // ClassCastException is thrown.
      return new FragCompletionAcceptanceMainBinding((RelativeLayout) rootView, btnStart,
          llReportDamage, binding_top, tvReportDamage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
