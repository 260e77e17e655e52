/*
 * View binding for the item_road_mine_unupload row layout, exposing nine child views: an arrow
 * image, three text buttons, an options container and four text fields. inflate builds the row and
 * bind resolves each child by id in a fixed order. The first id that cannot be found aborts with
 * NullPointerException naming it, so any binding returned has all nine fields set.
 */
package com.mellano.module_road_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mellano.module_road_collect.R;
import com.peldavio.app.view.widget.view_group.CustomFrameLayout;

public final class ItemRoadMineUnuploadBinding implements ViewBinding {
    public final ImageView arrowImg;
    public final TextView btnDelete;
    public final TextView btnDetail;
    public final TextView btnUpload;
    public final LinearLayout llOptions;
    /**
     * Kept private and exposed only through getRoot, typed as the layout's CustomFrameLayout root.
     */
    private final CustomFrameLayout rootView;
    public final TextView tvLdmc;
    public final TextView tvTime;
    public final TextView tvTimeTag;
    public final TextView tvZh;

    private ItemRoadMineUnuploadBinding(CustomFrameLayout rootView, ImageView arrowImg, TextView btnDelete, TextView btnDetail, TextView btnUpload, LinearLayout llOptions, TextView tvLdmc, TextView tvTime, TextView tvTimeTag, TextView tvZh) {
        this.rootView = rootView;
        this.arrowImg = arrowImg;
        this.btnDelete = btnDelete;
        this.btnDetail = btnDetail;
        this.btnUpload = btnUpload;
        this.llOptions = llOptions;
        this.tvLdmc = tvLdmc;
        this.tvTime = tvTime;
        this.tvTimeTag = tvTimeTag;
        this.tvZh = tvZh;
    }

    @Override
    public CustomFrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemRoadMineUnuploadBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes cannot be resolved against a parent;
        // row adapters usually call the three-argument form with the real parent and false
        // instead.
        return inflate(inflater, null, false);
    }

    public static ItemRoadMineUnuploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root get LayoutParams from it and leaves
        // adding the view to the caller, as a RecyclerView expects.
        View root = inflater.inflate(R.layout.item_road_mine_unupload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRoadMineUnuploadBinding bind(View rootView) {
        // Before each lookup, i is set to the next id, in this order: arrowImg, btn_delete,
        // btn_detail, btn_upload, ll_options, tv_ldmc, tv_time, tv_time_tag, tv_zh. Example: if
        // the first six are found but tv_time is missing, i holds tv_time and the lookups stop
        // there.
        int i = R.id.arrowImg;
        ImageView arrowImg = (ImageView) rootView.findViewById(R.id.arrowImg);
        if (arrowImg != null) {
            i = R.id.btn_delete;
            TextView btnDelete = (TextView) rootView.findViewById(R.id.btn_delete);
            if (btnDelete != null) {
                i = R.id.btn_detail;
                TextView btnDetail = (TextView) rootView.findViewById(R.id.btn_detail);
                if (btnDetail != null) {
                    i = R.id.btn_upload;
                    TextView btnUpload = (TextView) rootView.findViewById(R.id.btn_upload);
                    if (btnUpload != null) {
                        i = R.id.ll_options;
                        LinearLayout llOptions = (LinearLayout) rootView.findViewById(R.id.ll_options);
                        if (llOptions != null) {
                            i = R.id.tv_ldmc;
                            TextView tvLdmc = (TextView) rootView.findViewById(R.id.tv_ldmc);
                            if (tvLdmc != null) {
                                i = R.id.tv_time;
                                TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
                                if (tvTime != null) {
                                    i = R.id.tv_time_tag;
                                    TextView tvTimeTag = (TextView) rootView.findViewById(R.id.tv_time_tag);
                                    if (tvTimeTag != null) {
                                        i = R.id.tv_zh;
                                        TextView tvZh = (TextView) rootView.findViewById(R.id.tv_zh);
                                        if (tvZh != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // requires the row's root to be a CustomFrameLayout,
                                            // otherwise ClassCastException is thrown.
                                            return new ItemRoadMineUnuploadBinding((CustomFrameLayout) rootView, arrowImg, btnDelete, btnDetail, btnUpload, llOptions, tvLdmc, tvTime, tvTimeTag, tvZh);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form of the id, so the message identifies
        // the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
