/*
 * Binds the views of the frag_index layout into one object of typed, final fields, so callers
 * reach them without repeated lookups. Either inflate method builds the view tree from
 * R.layout.frag_index, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each required ID under that root in a fixed order and wraps included sub-layouts in their own
 * binding classes. Only when every lookup succeeds does it pass all results to the private
 * constructor. The first ID not found stops the lookups and is named in a NullPointerException.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view.CustomSpannableTextView;
import com.peldavio.app.view.widget.view_group.scrollview.SwitchNestedScrollView;
import com.peldavio.app.view.widget.view_group.show.CustomLeftRightTopBottom;

/**
 * Instances exist only after a successful bind, and every field is set once, so inflating the
 * layout again needs a new binding object.
 */
public final class FragIndexBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind fills it by casting the
   * given root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomLeftRightTopBottom assessmentTaskFinish;

  @NonNull
  public final LinearLayout assessmentTaskLayout;

  @NonNull
  public final CustomLeftRightTopBottom assessmentTaskRe;

  /**
   * Holds the binding of an included layout, not a view: bind finds the include's root by
   * assessment_task_title and passes it to LayoutItemTitleBinding.bind. Each task section's title
   * field is built the same way with the same binding type.
   */
  @NonNull
  public final LayoutItemTitleBinding assessmentTaskTitle;

  @NonNull
  public final CustomLeftRightTopBottom assessmentTaskUn;

  @NonNull
  public final CustomLeftRightTopBottom collectVideoFinish;

  @NonNull
  public final CustomLeftRightTopBottom collectVideoIng;

  @NonNull
  public final LinearLayout collectVideoLayout;

  @NonNull
  public final LayoutItemTitleBinding collectVideoTitle;

  @NonNull
  public final CustomLeftRightTopBottom collectVideoUn;

  @NonNull
  public final ViewPager2 indexBanner;

  /**
   * Binding of the included indicator layout found under index_banner_indicator, built the same
   * way as the title bindings.
   */
  @NonNull
  public final ItemBannerIndicatorBinding indexBannerIndicator;

  /**
   * Binding of the included layout found by the location ID.
   */
  @NonNull
  public final LayoutLocationBinding location;

  @NonNull
  public final CustomLeftRightTopBottom reProspectingFinish;

  @NonNull
  public final LinearLayout reProspectingLayout;

  @NonNull
  public final LayoutItemTitleBinding reProspectingTitle;

  @NonNull
  public final CustomLeftRightTopBottom reProspectingUn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reportDamageListLayout;

  @NonNull
  public final CustomLeftRightTopBottom reportDamageTaskFinish;

  @NonNull
  public final LinearLayout reportDamageTaskLayout;

  @NonNull
  public final LayoutItemTitleBinding reportDamageTaskTitle;

  @NonNull
  public final CustomLeftRightTopBottom reportDamageTaskUn;

  @NonNull
  public final CustomLeftRightTopBottom reportDamageTaskUnSure;

  @NonNull
  public final LayoutItemTitleBinding reportDamageTitle;

  @NonNull
  public final CustomSpannableTextView reportDamageTv;

  @NonNull
  public final CustomLeftRightTopBottom surveyTaskFinish;

  @NonNull
  public final LinearLayout surveyTaskLayout;

  @NonNull
  public final CustomLeftRightTopBottom surveyTaskRe;

  @NonNull
  public final LayoutItemTitleBinding surveyTaskTitle;

  @NonNull
  public final CustomLeftRightTopBottom surveyTaskUn;

  @NonNull
  public final SwitchNestedScrollView switchNestedScrollView;

  /**
   * Binding of the included layout found by the top ID, held as LayoutIndexTopBinding rather than
   * as a raw view.
   */
  @NonNull
  public final LayoutIndexTopBinding top;

  @NonNull
  public final CustomLeftRightTopBottom verificationTaskHas;

  @NonNull
  public final LinearLayout verificationTaskLayout;

  @NonNull
  public final CustomLeftRightTopBottom verificationTaskRe;

  @NonNull
  public final LayoutItemTitleBinding verificationTaskTitle;

  @NonNull
  public final CustomLeftRightTopBottom verificationTaskUn;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument before calling it.
   */
  private FragIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomLeftRightTopBottom assessmentTaskFinish,
      @NonNull LinearLayout assessmentTaskLayout,
      @NonNull CustomLeftRightTopBottom assessmentTaskRe,
      @NonNull LayoutItemTitleBinding assessmentTaskTitle,
      @NonNull CustomLeftRightTopBottom assessmentTaskUn,
      @NonNull CustomLeftRightTopBottom collectVideoFinish,
      @NonNull CustomLeftRightTopBottom collectVideoIng,
      @NonNull LinearLayout collectVideoLayout,
      @NonNull LayoutItemTitleBinding collectVideoTitle,
      @NonNull CustomLeftRightTopBottom collectVideoUn, @NonNull ViewPager2 indexBanner,
      @NonNull ItemBannerIndicatorBinding indexBannerIndicator,
      @NonNull LayoutLocationBinding location,
      @NonNull CustomLeftRightTopBottom reProspectingFinish,
      @NonNull LinearLayout reProspectingLayout,
      @NonNull LayoutItemTitleBinding reProspectingTitle,
      @NonNull CustomLeftRightTopBottom reProspectingUn, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout reportDamageListLayout,
      @NonNull CustomLeftRightTopBottom reportDamageTaskFinish,
      @NonNull LinearLayout reportDamageTaskLayout,
      @NonNull LayoutItemTitleBinding reportDamageTaskTitle,
      @NonNull CustomLeftRightTopBottom reportDamageTaskUn,
      @NonNull CustomLeftRightTopBottom reportDamageTaskUnSure,
      @NonNull LayoutItemTitleBinding reportDamageTitle,
      @NonNull CustomSpannableTextView reportDamageTv,
      @NonNull CustomLeftRightTopBottom surveyTaskFinish, @NonNull LinearLayout surveyTaskLayout,
      @NonNull CustomLeftRightTopBottom surveyTaskRe, @NonNull LayoutItemTitleBinding surveyTaskTitle,
      @NonNull CustomLeftRightTopBottom surveyTaskUn,
      @NonNull SwitchNestedScrollView switchNestedScrollView, @NonNull LayoutIndexTopBinding top,
      @NonNull CustomLeftRightTopBottom verificationTaskHas,
      @NonNull LinearLayout verificationTaskLayout,
      @NonNull CustomLeftRightTopBottom verificationTaskRe,
      @NonNull LayoutItemTitleBinding verificationTaskTitle,
      @NonNull CustomLeftRightTopBottom verificationTaskUn) {
    // Stores references only; no view is looked up or changed here.
    this.rootView = rootView;
    this.assessmentTaskFinish = assessmentTaskFinish;
    this.assessmentTaskLayout = assessmentTaskLayout;
    this.assessmentTaskRe = assessmentTaskRe;
    this.assessmentTaskTitle = assessmentTaskTitle;
    this.assessmentTaskUn = assessmentTaskUn;
    this.collectVideoFinish = collectVideoFinish;
    this.collectVideoIng = collectVideoIng;
    this.collectVideoLayout = collectVideoLayout;
    this.collectVideoTitle = collectVideoTitle;
    this.collectVideoUn = collectVideoUn;
    this.indexBanner = indexBanner;
    this.indexBannerIndicator = indexBannerIndicator;
    this.location = location;
    this.reProspectingFinish = reProspectingFinish;
    this.reProspectingLayout = reProspectingLayout;
    this.reProspectingTitle = reProspectingTitle;
    this.reProspectingUn = reProspectingUn;
    this.recyclerView = recyclerView;
    this.reportDamageListLayout = reportDamageListLayout;
    this.reportDamageTaskFinish = reportDamageTaskFinish;
    this.reportDamageTaskLayout = reportDamageTaskLayout;
    this.reportDamageTaskTitle = reportDamageTaskTitle;
    this.reportDamageTaskUn = reportDamageTaskUn;
    this.reportDamageTaskUnSure = reportDamageTaskUnSure;
    this.reportDamageTitle = reportDamageTitle;
    this.reportDamageTv = reportDamageTv;
    this.surveyTaskFinish = surveyTaskFinish;
    this.surveyTaskLayout = surveyTaskLayout;
    this.surveyTaskRe = surveyTaskRe;
    this.surveyTaskTitle = surveyTaskTitle;
    this.surveyTaskUn = surveyTaskUn;
    this.switchNestedScrollView = switchNestedScrollView;
    this.top = top;
    this.verificationTaskHas = verificationTaskHas;
    this.verificationTaskLayout = verificationTaskLayout;
    this.verificationTaskRe = verificationTaskRe;
    this.verificationTaskTitle = verificationTaskTitle;
    this.verificationTaskUn = verificationTaskUn;
  }

  /**
   * Returns the RelativeLayout root passed to bind; it is the view a host attaches, while the
   * other fields point at its descendants.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it.
   */
  @NonNull
  public static FragIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent still supplies layout params
    // for the root, and attaching is done by addView below. As a result, root stays the inflated
    // layout rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.frag_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of an already inflated frag_index view. For example, if
   * assessment_task_finish is found but assessment_task_layout is not, the block is left at the
   * second check with id holding R.id.assessment_task_layout. The later IDs are never searched,
   * and that ID is the one named in the exception.
   */
  @NonNull
  public static FragIndexBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that failed; it is the only
    // state shared between the block and the error path.
    int id;
    // Each null check breaks out of this labeled block and skips the return inside it, so falling
    // out of the block always means some lookup failed.
    missingId: {
      id = R.id.assessment_task_finish;
      // findViewById is generic, so the declared type is an unchecked cast. A view of another
      // class under this ID fails with ClassCastException here, not with the missing-view message.
      CustomLeftRightTopBottom assessmentTaskFinish = rootView.findViewById(id);
      if (assessmentTaskFinish == null) {
        break missingId;
      }

      id = R.id.assessment_task_layout;
      LinearLayout assessmentTaskLayout = rootView.findViewById(id);
      if (assessmentTaskLayout == null) {
        break missingId;
      }

      id = R.id.assessment_task_re;
      CustomLeftRightTopBottom assessmentTaskRe = rootView.findViewById(id);
      if (assessmentTaskRe == null) {
        break missingId;
      }

      id = R.id.assessment_task_title;
      // Included layouts are fetched as plain View; their typed children come from the nested
      // binding made on the next line.
      View assessmentTaskTitle = rootView.findViewById(id);
      if (assessmentTaskTitle == null) {
        break missingId;
      }
      // Built right after its null check, keeping the fixed order, so the include is bound before
      // any later ID is searched.
      LayoutItemTitleBinding binding_assessmentTaskTitle = LayoutItemTitleBinding.bind(assessmentTaskTitle);

      id = R.id.assessment_task_un;
      CustomLeftRightTopBottom assessmentTaskUn = rootView.findViewById(id);
      if (assessmentTaskUn == null) {
        break missingId;
      }

      id = R.id.collect_video_finish;
      CustomLeftRightTopBottom collectVideoFinish = rootView.findViewById(id);
      if (collectVideoFinish == null) {
        break missingId;
      }

      id = R.id.collect_video_ing;
      CustomLeftRightTopBottom collectVideoIng = rootView.findViewById(id);
      if (collectVideoIng == null) {
        break missingId;
      }

      id = R.id.collect_video_layout;
      LinearLayout collectVideoLayout = rootView.findViewById(id);
      if (collectVideoLayout == null) {
        break missingId;
      }

      id = R.id.collect_video_title;
      View collectVideoTitle = rootView.findViewById(id);
      if (collectVideoTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_collectVideoTitle = LayoutItemTitleBinding.bind(collectVideoTitle);

      id = R.id.collect_video_un;
      CustomLeftRightTopBottom collectVideoUn = rootView.findViewById(id);
      if (collectVideoUn == null) {
        break missingId;
      }

      id = R.id.index_banner;
      ViewPager2 indexBanner = rootView.findViewById(id);
      if (indexBanner == null) {
        break missingId;
      }

      id = R.id.index_banner_indicator;
      View indexBannerIndicator = rootView.findViewById(id);
      if (indexBannerIndicator == null) {
        break missingId;
      }
      ItemBannerIndicatorBinding binding_indexBannerIndicator = ItemBannerIndicatorBinding.bind(indexBannerIndicator);

      id = R.id.location;
      View location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }
      LayoutLocationBinding binding_location = LayoutLocationBinding.bind(location);

      id = R.id.re_prospecting_finish;
      CustomLeftRightTopBottom reProspectingFinish = rootView.findViewById(id);
      if (reProspectingFinish == null) {
        break missingId;
      }

      id = R.id.re_prospecting_layout;
      LinearLayout reProspectingLayout = rootView.findViewById(id);
      if (reProspectingLayout == null) {
        break missingId;
      }

      id = R.id.re_prospecting_title;
      View reProspectingTitle = rootView.findViewById(id);
      if (reProspectingTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_reProspectingTitle = LayoutItemTitleBinding.bind(reProspectingTitle);

      id = R.id.re_prospecting_un;
      CustomLeftRightTopBottom reProspectingUn = rootView.findViewById(id);
      if (reProspectingUn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This ID is camelCase, unlike the snake_case IDs around it; the field name is derived from
      // the ID, so renaming it in the XML renames the field.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_damage_list_layout;
      LinearLayout reportDamageListLayout = rootView.findViewById(id);
      if (reportDamageListLayout == null) {
        break missingId;
      }

      id = R.id.report_damage_task_finish;
      CustomLeftRightTopBottom reportDamageTaskFinish = rootView.findViewById(id);
      if (reportDamageTaskFinish == null) {
        break missingId;
      }

      id = R.id.report_damage_task_layout;
      LinearLayout reportDamageTaskLayout = rootView.findViewById(id);
      if (reportDamageTaskLayout == null) {
        break missingId;
      }

      id = R.id.report_damage_task_title;
      View reportDamageTaskTitle = rootView.findViewById(id);
      if (reportDamageTaskTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_reportDamageTaskTitle = LayoutItemTitleBinding.bind(reportDamageTaskTitle);

      id = R.id.report_damage_task_un;
      CustomLeftRightTopBottom reportDamageTaskUn = rootView.findViewById(id);
      if (reportDamageTaskUn == null) {
        break missingId;
      }

      id = R.id.report_damage_task_un_sure;
      CustomLeftRightTopBottom reportDamageTaskUnSure = rootView.findViewById(id);
      if (reportDamageTaskUnSure == null) {
        break missingId;
      }

      id = R.id.report_damage_title;
      View reportDamageTitle = rootView.findViewById(id);
      if (reportDamageTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_reportDamageTitle = LayoutItemTitleBinding.bind(reportDamageTitle);

      id = R.id.report_damage_tv;
      CustomSpannableTextView reportDamageTv = rootView.findViewById(id);
      if (reportDamageTv == null) {
        break missingId;
      }

      id = R.id.survey_task_finish;
      CustomLeftRightTopBottom surveyTaskFinish = rootView.findViewById(id);
      if (surveyTaskFinish == null) {
        break missingId;
      }

      id = R.id.survey_task_layout;
      LinearLayout surveyTaskLayout = rootView.findViewById(id);
      if (surveyTaskLayout == null) {
        break missingId;
      }

      id = R.id.survey_task_re;
      CustomLeftRightTopBottom surveyTaskRe = rootView.findViewById(id);
      if (surveyTaskRe == null) {
        break missingId;
      }

      id = R.id.survey_task_title;
      View surveyTaskTitle = rootView.findViewById(id);
      if (surveyTaskTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_surveyTaskTitle = LayoutItemTitleBinding.bind(surveyTaskTitle);

      id = R.id.survey_task_un;
      CustomLeftRightTopBottom surveyTaskUn = rootView.findViewById(id);
      if (surveyTaskUn == null) {
        break missingId;
      }

      id = R.id.switchNestedScrollView;
      SwitchNestedScrollView switchNestedScrollView = rootView.findViewById(id);
      if (switchNestedScrollView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      LayoutIndexTopBinding binding_top = LayoutIndexTopBinding.bind(top);

      id = R.id.verification_task_has;
      CustomLeftRightTopBottom verificationTaskHas = rootView.findViewById(id);
      if (verificationTaskHas == null) {
        break missingId;
      }

      id = R.id.verification_task_layout;
      LinearLayout verificationTaskLayout = rootView.findViewById(id);
      if (verificationTaskLayout == null) {
        break missingId;
      }

      id = R.id.verification_task_re;
      CustomLeftRightTopBottom verificationTaskRe = rootView.findViewById(id);
      if (verificationTaskRe == null) {
        break missingId;
      }

      id = R.id.verification_task_title;
      View verificationTaskTitle = rootView.findViewById(id);
      if (verificationTaskTitle == null) {
        break missingId;
      }
      LayoutItemTitleBinding binding_verificationTaskTitle = LayoutItemTitleBinding.bind(verificationTaskTitle);

      // Last lookup; the return below is reached only after it succeeds.
      id = R.id.verification_task_un;
      CustomLeftRightTopBottom verificationTaskUn = rootView.findViewById(id);
      if (verificationTaskUn == null) {
        break missingId;
      }

      // The cast requires frag_index's root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-ID message. Arguments are sorted by field name
      // to match the constructor, so a new view needs a matching slot in both.
      return new FragIndexBinding((RelativeLayout) rootView, assessmentTaskFinish,
          assessmentTaskLayout, assessmentTaskRe, binding_assessmentTaskTitle, assessmentTaskUn,
          collectVideoFinish, collectVideoIng, collectVideoLayout, binding_collectVideoTitle,
          collectVideoUn, indexBanner, binding_indexBannerIndicator, binding_location,
          reProspectingFinish, reProspectingLayout, binding_reProspectingTitle, reProspectingUn,
          recyclerView, reportDamageListLayout, reportDamageTaskFinish, reportDamageTaskLayout,
          binding_reportDamageTaskTitle, reportDamageTaskUn, reportDamageTaskUnSure,
          binding_reportDamageTitle, reportDamageTv, surveyTaskFinish, surveyTaskLayout,
          surveyTaskRe, binding_surveyTaskTitle, surveyTaskUn, switchNestedScrollView, binding_top,
          verificationTaskHas, verificationTaskLayout, verificationTaskRe,
          binding_verificationTaskTitle, verificationTaskUn);
    }
    // getResourceName returns the package:type/entry form. For example, a missing location include
    // is reported as "com.mellano.safeproduction:id/location".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a failed lookup. The exception type is NullPointerException even though
    // nothing was dereferenced, so a catcher sees a layout mismatch reported as a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
