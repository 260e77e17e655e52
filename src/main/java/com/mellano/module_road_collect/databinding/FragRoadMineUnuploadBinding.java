/*
 * View binding for the frag_road_mine_unupload layout, holding an empty-data frame, a RecyclerView
 * and a search view. bind looks the three views up in a fixed order and stops at the first one
 * missing. It throws NullPointerException naming that id, so a returned binding always has every
 * field non-null.
 */
package com.mellano.module_road_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.widget.search.SearchMineView;
import com.mellano.module_road_collect.R;

public final class FragRoadMineUnuploadBinding implements ViewBinding {
    public final FrameLayout flEmptyData;
    public final RecyclerView listView;
    private final LinearLayout rootView;
    public final SearchMineView searchView;

    private FragRoadMineUnuploadBinding(LinearLayout rootView, FrameLayout flEmptyData, RecyclerView listView, SearchMineView searchView) {
        this.rootView = rootView;
        this.flEmptyData = flEmptyData;
        this.listView = listView;
        this.searchView = searchView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragRoadMineUnuploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragRoadMineUnuploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned root is the layout itself; adding it to
        // parent is done separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_road_mine_unupload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragRoadMineUnuploadBinding bind(View rootView) {
        // Example: if fl_empty_data is found but list_view is not, i has already moved to
        // list_view, so the message names list_view and the search view is never looked up.
        int i = R.id.fl_empty_data;
        FrameLayout flEmptyData = (FrameLayout) rootView.findViewById(R.id.fl_empty_data);
        if (flEmptyData != null) {
            i = R.id.list_view;
            RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.list_view);
            if (listView != null) {
                i = R.id.search_view;
                SearchMineView searchView = (SearchMineView) rootView.findViewById(R.id.search_view);
                if (searchView != null) {
                    // The cast requires the layout root to be a LinearLayout.
                    return new FragRoadMineUnuploadBinding((LinearLayout) rootView, flEmptyData, listView, searchView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
