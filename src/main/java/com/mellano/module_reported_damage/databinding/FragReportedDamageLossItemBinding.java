/*
 * Maps the frag_reported_damage_loss_item layout onto a RelativeLayout root, a RecyclerView and an
 * included add-loss block wrapped in LayoutAddLossItemBinding. inflate builds the tree and calls
 * bind. bind resolves add_loss and then recyclerView, building the nested binding between the two
 * checks, and throws naming the first id it cannot find.
 */
package com.mellano.module_reported_damage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutAddLossItemBinding;
import com.mellano.module_reported_damage.R;

public final class FragReportedDamageLossItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included block is kept as its own binding, so its children are read through this field.
   */
  @NonNull
  public final LayoutAddLossItemBinding addLoss;

  @NonNull
  public final RecyclerView recyclerView;

  private FragReportedDamageLossItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAddLossItemBinding addLoss, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addLoss = addLoss;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportedDamageLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and attaches afterwards only on request; with attachToParent true
   * and a null parent, the addView call throws.
   */
  @NonNull
  public static FragReportedDamageLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_reported_damage_loss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportedDamageLossItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.add_loss;
      View addLoss = rootView.findViewById(id);
      if (addLoss == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutAddLossItemBinding.bind never receives null.
      LayoutAddLossItemBinding binding_addLoss = LayoutAddLossItemBinding.bind(addLoss);

      // If recyclerView is missing, add_loss has already been wrapped, and the message names
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragReportedDamageLossItemBinding((RelativeLayout) rootView, binding_addLoss,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
