/*
 * Binds the frag_add_new layout: a LinearLayout root holding a CustomBottomButton, a FrameLayout,
 * a RecyclerView and an included header. The header is not kept as a View; bind finds it by ID and
 * wraps it with ItemAddNewHeaderBinding.bind, so its own views are reached through that nested
 * binding. inflate creates the tree and delegates to bind, which throws a NullPointerException
 * naming the first missing ID.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomButton;

public final class FragAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomButton btlOptions;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final RecyclerView listView;

  /**
   * A nested binding rather than a view; the header's root is available through this object's
   * getRoot.
   */
  @NonNull
  public final ItemAddNewHeaderBinding titleView;

  private FragAddNewBinding(@NonNull LinearLayout rootView, @NonNull CustomBottomButton btlOptions,
      @NonNull FrameLayout flAdd, @NonNull RecyclerView listView,
      @NonNull ItemAddNewHeaderBinding titleView) {
    this.rootView = rootView;
    this.btlOptions = btlOptions;
    this.flAdd = flAdd;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; an explicit attach follows and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAddNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btl_options;
      CustomBottomButton btlOptions = rootView.findViewById(id);
      if (btlOptions == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = rootView.findViewById(id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because it is only handed to ItemAddNewHeaderBinding.bind; a
      // missing title_view is reported here, before that nested bind runs.
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after all four IDs were found, so the nested bind always receives a non-null
      // view.
      ItemAddNewHeaderBinding titleViewBinding = ItemAddNewHeaderBinding.bind(titleView);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragAddNewBinding((LinearLayout) rootView, btlOptions, flAdd, listView,
          titleViewBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
