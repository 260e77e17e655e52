/*
 * Holds typed references to the views of the frag_survey_list_main layout, so callers reach them
 * without repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a view already inflated from that layout.
 * bind finds each required child by id and wraps the included top section in its own binding. Only
 * then does it call the private constructor, so every public field is set once and is non-null on
 * any returned object. A missing child stops the lookup and is reported by its resource name.
 */
package com.mellano.module_survey_task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.databinding.LayoutPageTopWithOutBinding;
import com.mellano.module_survey_task.R;
import com.peldavio.app.view.widget.view_group.search.CustomSearch;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragSurveyListMainBinding implements ViewBinding {
  /**
   * The inflated root stays private and is exposed through getRoot, whose LinearLayout return type
   * is narrower than the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createOfflineTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final CustomSearch search;

  @NonNull
  public final CustomTabLayout tabLayout;

  /**
   * Holds the binding built from the view with id top, not that view itself.
   */
  @NonNull
  public final LayoutPageTopWithOutBinding top;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView yearIv;

  @NonNull
  public final TextView yearTv;

  private FragSurveyListMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createOfflineTv, @NonNull TextView createTv,
      @NonNull CustomSearch search, @NonNull CustomTabLayout tabLayout,
      @NonNull LayoutPageTopWithOutBinding top, @NonNull ViewPager2 viewPager,
      @NonNull ImageView yearIv, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.createOfflineTv = createOfflineTv;
    this.createTv = createTv;
    this.search = search;
    this.tabLayout = tabLayout;
    this.top = top;
    this.viewPager = viewPager;
    this.yearIv = yearIv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSurveyListMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSurveyListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attaching is left to the explicit addView below. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_survey_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSurveyListMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each lookup sets id before searching, so after a break id holds exactly the view that was
    // not found. For example, if create_offline_tv is found but create_tv is absent, id is
    // R.id.create_tv and the report names create_tv.
    missingId: {
      id = R.id.create_offline_tv;
      TextView createOfflineTv = rootView.findViewById(id);
      if (createOfflineTv == null) {
        break missingId;
      }

      id = R.id.create_tv;
      TextView createTv = rootView.findViewById(id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.search;
      CustomSearch search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The included view is bound only after its own null check, so a missing top is reported as
      // top and never reaches the nested bind.
      LayoutPageTopWithOutBinding binding_top = LayoutPageTopWithOutBinding.bind(top);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.year_iv;
      ImageView yearIv = rootView.findViewById(id);
      if (yearIv == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = rootView.findViewById(id);
      if (yearTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type would throw
      // ClassCastException here.
      return new FragSurveyListMainBinding((LinearLayout) rootView, createOfflineTv, createTv,
          search, tabLayout, binding_top, viewPager, yearIv, yearTv);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
