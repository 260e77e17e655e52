/*
 * Wraps item_point_info_survey_loss_item, a LinearLayout holding a RecyclerView and three
 * TextViews, behind typed final fields. Both inflate paths end in bind, which looks up
 * imgRecyclerView, price, project and ssl in that order and throws a NullPointerException naming
 * the first absent id. The constructor runs only when all four lookups succeed.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;

public final class ItemPointInfoSurveyLossItemBinding implements ViewBinding {
  /**
   * Holds the inflated root after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * RecyclerView child found by id imgRecyclerView. Setting it up is left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView project;

  @NonNull
  public final TextView ssl;

  private ItemPointInfoSurveyLossItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imgRecyclerView, @NonNull TextView price, @NonNull TextView project,
      @NonNull TextView ssl) {
    this.rootView = rootView;
    this.imgRecyclerView = imgRecyclerView;
    this.price = price;
    this.project = project;
    this.ssl = ssl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_point_info_survey_loss_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointInfoSurveyLossItemBinding bind(@NonNull View rootView) {
    // Records the id of the first required view that is missing.
    int id;
    // Any failed lookup records its id and breaks out to the shared throw. For example, when only
    // project is missing, price is found, project sets id, and ssl is never looked up.
    missingId: {
      RecyclerView imgRecyclerView = rootView.findViewById(R.id.imgRecyclerView);
      if (imgRecyclerView == null) {
        id = R.id.imgRecyclerView;
        break missingId;
      }
      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }
      TextView project = rootView.findViewById(R.id.project);
      if (project == null) {
        id = R.id.project;
        break missingId;
      }
      TextView ssl = rootView.findViewById(R.id.ssl);
      if (ssl == null) {
        id = R.id.ssl;
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemPointInfoSurveyLossItemBinding((LinearLayout) rootView, imgRecyclerView, price,
          project, ssl);
    }
    // Resolves the recorded id to its resource name so the exception message can identify the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
