/*
 * Collects typed references to the views of the frag_point_info_main layout so callers reach them
 * as fields instead of repeating id lookups. Both inflate overloads build the tree from that
 * layout and hand its root to bind. bind searches for each required id in a fixed order, wraps the
 * five included sub-layouts in their own binding classes, and passes every result to the private
 * constructor. The references are taken once and never refreshed, so they stay tied to the tree
 * given to bind. If any required view is absent, bind throws instead of returning a partial
 * object.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mellano.module_common.R;
import com.peldavio.app.view.widget.view_group.CustomLinearLayout;
import com.peldavio.app.view.widget.view_group.card.CustomCardWithIcon;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragPointInfoMainBinding implements ViewBinding {
    /**
     * The root of the bound tree: the view passed to bind, cast to RelativeLayout there and
     * reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The historyFailurePoint group has four cards named One to Four, a CustomLinearLayout
     * container and a title sub-binding, each found by its own id under the same root.
     */
    @NonNull
    public final CustomCardWithIcon historyFailurePointFour;

    @NonNull
    public final CustomLinearLayout historyFailurePointLayout;

    @NonNull
    public final CustomCardWithIcon historyFailurePointOne;

    @NonNull
    public final CustomCardWithIcon historyFailurePointThree;

    /**
     * This field is a binding object rather than a view: bind wraps the included title view with
     * LayoutPointInfoTitleBinding.bind, so its inner views are reached through that object's
     * fields.
     */
    @NonNull
    public final LayoutPointInfoTitleBinding historyFailurePointTitle;

    @NonNull
    public final CustomCardWithIcon historyFailurePointTwo;

    @NonNull
    public final CustomCardWithIcon riskPointFour;

    @NonNull
    public final CustomLinearLayout riskPointLayout;

    @NonNull
    public final CustomCardWithIcon riskPointOne;

    @NonNull
    public final CustomCardWithIcon riskPointThree;

    @NonNull
    public final LayoutPointInfoTitleBinding riskPointTitle;

    @NonNull
    public final CustomCardWithIcon riskPointTwo;

    /**
     * Built by FragPointInfoMainSurveyBinding.bind on the included survey view, so a view missing
     * from that sub-tree makes this class's bind throw too, with the inner view's id in the
     * message.
     */
    @NonNull
    public final FragPointInfoMainSurveyBinding surveyRecordLayout;

    @NonNull
    public final LayoutPageTopWithOutBinding title;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final CustomLinearLayout videoImgLayout;

    /**
     * Stored next to videoImgViewPager but not connected to it; nothing here attaches the tab
     * strip to the pager, so code that uses this binding has to make that link.
     */
    @NonNull
    public final CustomTabLayout videoImgTab;

    @NonNull
    public final ViewPager2 videoImgViewPager;

    @NonNull
    public final CustomLinearLayout windSurveyPointLayout;

    @NonNull
    public final LayoutPointInfoTitleBinding windSurveyPointTitle;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor itself validates nothing and only stores references.
     */
    private FragPointInfoMainBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomCardWithIcon historyFailurePointFour,
            @NonNull CustomLinearLayout historyFailurePointLayout,
            @NonNull CustomCardWithIcon historyFailurePointOne,
            @NonNull CustomCardWithIcon historyFailurePointThree,
            @NonNull LayoutPointInfoTitleBinding historyFailurePointTitle,
            @NonNull CustomCardWithIcon historyFailurePointTwo,
            @NonNull CustomCardWithIcon riskPointFour,
            @NonNull CustomLinearLayout riskPointLayout, @NonNull CustomCardWithIcon riskPointOne,
            @NonNull CustomCardWithIcon riskPointThree,
            @NonNull LayoutPointInfoTitleBinding riskPointTitle,
            @NonNull CustomCardWithIcon riskPointTwo,
            @NonNull FragPointInfoMainSurveyBinding surveyRecordLayout,
            @NonNull LayoutPageTopWithOutBinding title, @NonNull LinearLayout top,
            @NonNull CustomLinearLayout videoImgLayout, @NonNull CustomTabLayout videoImgTab,
            @NonNull ViewPager2 videoImgViewPager,
            @NonNull CustomLinearLayout windSurveyPointLayout,
            @NonNull LayoutPointInfoTitleBinding windSurveyPointTitle) {
        this.rootView = rootView;
        this.historyFailurePointFour = historyFailurePointFour;
        this.historyFailurePointLayout = historyFailurePointLayout;
        this.historyFailurePointOne = historyFailurePointOne;
        this.historyFailurePointThree = historyFailurePointThree;
        this.historyFailurePointTitle = historyFailurePointTitle;
        this.historyFailurePointTwo = historyFailurePointTwo;
        this.riskPointFour = riskPointFour;
        this.riskPointLayout = riskPointLayout;
        this.riskPointOne = riskPointOne;
        this.riskPointThree = riskPointThree;
        this.riskPointTitle = riskPointTitle;
        this.riskPointTwo = riskPointTwo;
        this.surveyRecordLayout = surveyRecordLayout;
        this.title = title;
        this.top = top;
        this.videoImgLayout = videoImgLayout;
        this.videoImgTab = videoImgTab;
        this.videoImgViewPager = videoImgViewPager;
        this.windSurveyPointLayout = windSurveyPointLayout;
        this.windSurveyPointTitle = windSurveyPointTitle;
    }

    /**
     * Returns the stored root, the same object that was passed to bind, not a copy.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build layout
     * params from; code that later adds the root to a parent supplies them itself.
     */
    @NonNull
    public static FragPointInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragPointInfoMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent, which is what bind needs; parent, when given, still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.frag_point_info_main, parent, false);
        // Attaching is done here instead, so parent must be non-null whenever attachToParent is
        // true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragPointInfoMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each step assigns id, searches rootView's tree, and breaks out of missingId on null, so
        // only the first missing view in this fixed order is reported; if riskPoint_layout and top
        // were both absent, the message would name riskPoint_layout.
        missingId: {
            id = R.id.historyFailurePoint_four;
            CustomCardWithIcon historyFailurePointFour = rootView.findViewById(id);
            if (historyFailurePointFour == null) {
                break missingId;
            }

            id = R.id.historyFailurePoint_layout;
            CustomLinearLayout historyFailurePointLayout = rootView.findViewById(id);
            if (historyFailurePointLayout == null) {
                break missingId;
            }

            id = R.id.historyFailurePoint_one;
            CustomCardWithIcon historyFailurePointOne = rootView.findViewById(id);
            if (historyFailurePointOne == null) {
                break missingId;
            }

            id = R.id.historyFailurePoint_three;
            CustomCardWithIcon historyFailurePointThree = rootView.findViewById(id);
            if (historyFailurePointThree == null) {
                break missingId;
            }

            id = R.id.historyFailurePoint_title;
            // Included layouts are fetched as a plain View, null-checked like the rest, and only
            // then wrapped in their binding class.
            View historyFailurePointTitle = rootView.findViewById(id);
            if (historyFailurePointTitle == null) {
                break missingId;
            }
            LayoutPointInfoTitleBinding binding_historyFailurePointTitle = LayoutPointInfoTitleBinding.bind(historyFailurePointTitle);

            id = R.id.historyFailurePoint_two;
            CustomCardWithIcon historyFailurePointTwo = rootView.findViewById(id);
            if (historyFailurePointTwo == null) {
                break missingId;
            }

            id = R.id.riskPoint_four;
            CustomCardWithIcon riskPointFour = rootView.findViewById(id);
            if (riskPointFour == null) {
                break missingId;
            }

            id = R.id.riskPoint_layout;
            CustomLinearLayout riskPointLayout = rootView.findViewById(id);
            if (riskPointLayout == null) {
                break missingId;
            }

            id = R.id.riskPoint_one;
            CustomCardWithIcon riskPointOne = rootView.findViewById(id);
            if (riskPointOne == null) {
                break missingId;
            }

            id = R.id.riskPoint_three;
            CustomCardWithIcon riskPointThree = rootView.findViewById(id);
            if (riskPointThree == null) {
                break missingId;
            }

            id = R.id.riskPoint_title;
            View riskPointTitle = rootView.findViewById(id);
            if (riskPointTitle == null) {
                break missingId;
            }
            LayoutPointInfoTitleBinding binding_riskPointTitle = LayoutPointInfoTitleBinding.bind(riskPointTitle);

            id = R.id.riskPoint_two;
            CustomCardWithIcon riskPointTwo = rootView.findViewById(id);
            if (riskPointTwo == null) {
                break missingId;
            }

            id = R.id.survey_record_layout;
            View surveyRecordLayout = rootView.findViewById(id);
            if (surveyRecordLayout == null) {
                break missingId;
            }
            // FragPointInfoMainSurveyBinding.bind runs here, before the title and later lookups,
            // so an id missing inside the survey sub-tree throws from that call ahead of any view
            // missing further down this list.
            FragPointInfoMainSurveyBinding binding_surveyRecordLayout = FragPointInfoMainSurveyBinding.bind(surveyRecordLayout);

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            LayoutPageTopWithOutBinding binding_title = LayoutPageTopWithOutBinding.bind(title);

            id = R.id.top;
            LinearLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.video_img_layout;
            CustomLinearLayout videoImgLayout = rootView.findViewById(id);
            if (videoImgLayout == null) {
                break missingId;
            }

            id = R.id.video_img_tab;
            CustomTabLayout videoImgTab = rootView.findViewById(id);
            if (videoImgTab == null) {
                break missingId;
            }

            id = R.id.video_img_view_pager;
            ViewPager2 videoImgViewPager = rootView.findViewById(id);
            if (videoImgViewPager == null) {
                break missingId;
            }

            id = R.id.windSurveyPoint_layout;
            CustomLinearLayout windSurveyPointLayout = rootView.findViewById(id);
            if (windSurveyPointLayout == null) {
                break missingId;
            }

            id = R.id.windSurveyPoint_title;
            View windSurveyPointTitle = rootView.findViewById(id);
            if (windSurveyPointTitle == null) {
                break missingId;
            }
            LayoutPointInfoTitleBinding binding_windSurveyPointTitle = LayoutPointInfoTitleBinding.bind(windSurveyPointTitle);

            // Reached only when all twenty lookups succeeded; rootView is cast to RelativeLayout
            // only here, so a layout with another root type fails with ClassCastException at this
            // point.
            return new FragPointInfoMainBinding((RelativeLayout) rootView, historyFailurePointFour,
                    historyFailurePointLayout, historyFailurePointOne, historyFailurePointThree,
                    binding_historyFailurePointTitle, historyFailurePointTwo, riskPointFour,
                    riskPointLayout, riskPointOne, riskPointThree, binding_riskPointTitle,
                    riskPointTwo, binding_surveyRecordLayout, binding_title, top,
                    videoImgLayout, videoImgTab, videoImgViewPager, windSurveyPointLayout,
                    binding_windSurveyPointTitle);
        }
        // Turns the numeric id left by the failed step into its resource name, a string of the
        // form package:type/entry ending in id/top for the top view, using the resources of the
        // view's context.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with a null field; callers see the
        // failure at binding time instead of on first use of the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
