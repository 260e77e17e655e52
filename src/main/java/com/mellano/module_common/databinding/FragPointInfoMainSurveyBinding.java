/*
 * Binds the frag_point_info_main_survey layout, whose root is a LinearLayout, to typed fields for
 * its text views, tab strip, media view, person row and containers. inflate builds the tree and
 * passes the root to bind. bind searches ten ids in a fixed order and throws on the first one
 * missing. FragPointInfoMainBinding.bind also calls this bind on its included survey view, so a
 * missing view here makes that outer binding fail too.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.CommonShowMedia;
import com.peldavio.app.view.widget.view_group.item.CustomItemLeftRight;
import com.peldavio.app.view.widget.view_group.tab_layout.CustomTabLayout;

public final class FragPointInfoMainSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout details;

    @NonNull
    public final TextView detailsTv;

    @NonNull
    public final TextView distance;

    /**
     * This is not a child view: bind fills it with the root itself, so layout_2 and getRoot()
     * return the same LinearLayout object.
     */
    @NonNull
    public final LinearLayout layout_2;

    @NonNull
    public final CommonShowMedia media;

    @NonNull
    public final CustomItemLeftRight people;

    @NonNull
    public final LinearLayout pointLayout;

    @NonNull
    public final TextView status;

    @NonNull
    public final CustomTabLayout tab;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * The root arrives twice, as rootView and layout2; both are the same view, so the two fields
     * hold one object.
     */
    private FragPointInfoMainSurveyBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout details, @NonNull TextView detailsTv,
            @NonNull TextView distance, @NonNull LinearLayout layout2, @NonNull CommonShowMedia media,
            @NonNull CustomItemLeftRight people, @NonNull LinearLayout pointLayout,
            @NonNull TextView status, @NonNull CustomTabLayout tab, @NonNull TextView time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.details = details;
        this.detailsTv = detailsTv;
        this.distance = distance;
        this.layout_2 = layout2;
        this.media = media;
        this.people = people;
        this.pointLayout = pointLayout;
        this.status = status;
        this.tab = tab;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragPointInfoMainSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragPointInfoMainSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater so the returned view is this layout's root, which
        // bind expects; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_point_info_main_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragPointInfoMainSurveyBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the code after the labeled block can name
        // whichever view was missing.
        int id;
        missingId: {
            id = R.id.details;
            RelativeLayout details = rootView.findViewById(id);
            if (details == null) {
                break missingId;
            }

            id = R.id.details_tv;
            TextView detailsTv = rootView.findViewById(id);
            if (detailsTv == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = rootView.findViewById(id);
            if (distance == null) {
                break missingId;
            }

            // There is no lookup and no null check here: the root is only cast, so layout_2 can
            // never trigger the missing-view path, and a root of another type fails with
            // ClassCastException before the media lookup.
            LinearLayout layout2 = (LinearLayout) rootView;

            id = R.id.media;
            CommonShowMedia media = rootView.findViewById(id);
            if (media == null) {
                break missingId;
            }

            id = R.id.people;
            CustomItemLeftRight people = rootView.findViewById(id);
            if (people == null) {
                break missingId;
            }

            id = R.id.point_layout;
            LinearLayout pointLayout = rootView.findViewById(id);
            if (pointLayout == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.tab;
            CustomTabLayout tab = rootView.findViewById(id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            // Typed as a TextView and searched only within this layout's tree, unlike the outer
            // binding's title, which is a nested binding.
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new FragPointInfoMainSurveyBinding((LinearLayout) rootView, details, detailsTv,
                    distance, layout2, media, people, pointLayout, status, tab, time, title);
        }
        // Resolves the id left by the failed step to its resource name for the message; the
        // NullPointerException takes the place of a return value, so callers never get a partly
        // filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
