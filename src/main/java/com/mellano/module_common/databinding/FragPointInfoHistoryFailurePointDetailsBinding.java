/*
 * Binds the frag_point_info_history_failure_point_details layout. bind looks up eleven required
 * children under a RelativeLayout root: eight CustomItemLeftRight rows, one CustomLinearLayout
 * named content, and the empty and loading includes, which it wraps in their own binding classes.
 * Lookups follow the field order from collectionUnit to zh. The first absent id aborts binding
 * with a NullPointerException carrying that id's resource name. inflate builds the tree and
 * delegates to bind, so both routes go through the same checks.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;

public final class FragPointInfoHistoryFailurePointDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomItemLeftRight collectionUnit;

  /**
   * content is the only plain container among the lookups; the rows are found by searching from
   * the root, whether or not they sit inside it.
   */
  @NonNull
  public final CustomLinearLayout content;

  @NonNull
  public final CustomItemLeftRight controlType;

  @NonNull
  public final CustomItemLeftRight disasterLevel;

  @NonNull
  public final CustomItemLeftRight disasterName;

  @NonNull
  public final CustomItemLeftRight disasterSubdivision;

  @NonNull
  public final CustomItemLeftRight disasterTime;

  @NonNull
  public final CustomItemLeftRight disasterType;

  /**
   * empty and loading are kept as nested bindings, so their inner views are reached through these
   * fields.
   */
  @NonNull
  public final LayoutEmptyDataBinding empty;

  @NonNull
  public final LayoutLoadingDataBinding loading;

  @NonNull
  public final CustomItemLeftRight zh;

  /**
   * The parameter order must mirror the positional arguments in bind's return. The eight rows
   * share one type, so a swapped pair would still compile and bind the wrong view.
   */
  private FragPointInfoHistoryFailurePointDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomItemLeftRight collectionUnit, @NonNull CustomLinearLayout content,
      @NonNull CustomItemLeftRight controlType, @NonNull CustomItemLeftRight disasterLevel,
      @NonNull CustomItemLeftRight disasterName,
      @NonNull CustomItemLeftRight disasterSubdivision, @NonNull CustomItemLeftRight disasterTime,
      @NonNull CustomItemLeftRight disasterType, @NonNull LayoutEmptyDataBinding empty,
      @NonNull LayoutLoadingDataBinding loading, @NonNull CustomItemLeftRight zh) {
    this.rootView = rootView;
    this.collectionUnit = collectionUnit;
    this.content = content;
    this.controlType = controlType;
    this.disasterLevel = disasterLevel;
    this.disasterName = disasterName;
    this.disasterSubdivision = disasterSubdivision;
    this.disasterTime = disasterTime;
    this.disasterType = disasterType;
    this.empty = empty;
    this.loading = loading;
    this.zh = zh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPointInfoHistoryFailurePointDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPointInfoHistoryFailurePointDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_point_info_history_failure_point_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPointInfoHistoryFailurePointDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its lookup, so the code after the label can report it. A lookup
    // without its own id assignment would report the previous id instead.
    missingId: {
      id = R.id.collectionUnit;
      CustomItemLeftRight collectionUnit = rootView.findViewById(id);
      if (collectionUnit == null) {
        break missingId;
      }

      id = R.id.content;
      // The result is cast to CustomLinearLayout at this assignment, so a view of another class
      // under content throws ClassCastException rather than taking the missing-id path.
      CustomLinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.controlType;
      CustomItemLeftRight controlType = rootView.findViewById(id);
      if (controlType == null) {
        break missingId;
      }

      id = R.id.disasterLevel;
      CustomItemLeftRight disasterLevel = rootView.findViewById(id);
      if (disasterLevel == null) {
        break missingId;
      }

      id = R.id.disasterName;
      CustomItemLeftRight disasterName = rootView.findViewById(id);
      if (disasterName == null) {
        break missingId;
      }

      id = R.id.disasterSubdivision;
      CustomItemLeftRight disasterSubdivision = rootView.findViewById(id);
      if (disasterSubdivision == null) {
        break missingId;
      }

      id = R.id.disasterTime;
      CustomItemLeftRight disasterTime = rootView.findViewById(id);
      if (disasterTime == null) {
        break missingId;
      }

      id = R.id.disasterType;
      CustomItemLeftRight disasterType = rootView.findViewById(id);
      if (disasterType == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before loading and zh are looked up.
      LayoutEmptyDataBinding binding_empty = LayoutEmptyDataBinding.bind(empty);

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingDataBinding binding_loading = LayoutLoadingDataBinding.bind(loading);

      // zh is checked last, so if it and any earlier id are both missing, the message names the
      // earlier one.
      id = R.id.zh;
      CustomItemLeftRight zh = rootView.findViewById(id);
      if (zh == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type raises ClassCastException. The
      // two includes are passed as their nested bindings.
      return new FragPointInfoHistoryFailurePointDetailsBinding((RelativeLayout) rootView,
          collectionUnit, content, controlType, disasterLevel, disasterName, disasterSubdivision,
          disasterTime, disasterType, binding_empty, binding_loading, zh);
    }
    // For example, if the layout lacks disasterTime, the six lookups before it succeed, id is left
    // at R.id.disasterTime, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
