/*
 * Gives typed access to the frag_case_progress_details layout: its case number labels, status
 * text, list, and the empty and loading layouts bound through module_common's binding classes.
 * inflate creates the layout and passes it to bind. bind checks each required id in turn and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.mellano.module_statistical_analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.databinding.LayoutEmptyDataBinding;
import com.mellano.module_common.databinding.LayoutLoadingDataBinding;
import com.mellano.module_statistical_analysis.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragCaseProgressDetailsBinding implements ViewBinding {
    public final TextView caseNo;
    /**
     * empty and load are bindings of included layouts, not views; their root views sit under
     * R.id.empty and R.id.load.
     */
    public final LayoutEmptyDataBinding empty;
    public final LayoutLoadingDataBinding load;
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView showCaseNo;
    public final CustomTextView status;

    private FragCaseProgressDetailsBinding(LinearLayout rootView, TextView caseNo, LayoutEmptyDataBinding empty, LayoutLoadingDataBinding load, RecyclerView recyclerView, TextView showCaseNo, CustomTextView status) {
        this.rootView = rootView;
        this.caseNo = caseNo;
        this.empty = empty;
        this.load = load;
        this.recyclerView = recyclerView;
        this.showCaseNo = showCaseNo;
        this.status = status;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout parameters and is not
     * attached.
     */
    public static FragCaseProgressDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragCaseProgressDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.frag_case_progress_details, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragCaseProgressDetailsBinding bind(View view) {
        View emptyView;
        int id = R.id.caseNo;
        TextView caseNo = (TextView) view.findViewById(id);
        // The emptyView lookup runs only if caseNo was found, which keeps id on caseNo when caseNo
        // is absent.
        if (caseNo != null && (emptyView = view.findViewById((id = R.id.empty))) != null) {
            LayoutEmptyDataBinding empty = LayoutEmptyDataBinding.bind(emptyView);
            id = R.id.load;
            View loadView = view.findViewById(id);
            if (loadView != null) {
                LayoutLoadingDataBinding load = LayoutLoadingDataBinding.bind(loadView);
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.showCaseNo;
                    TextView showCaseNo = (TextView) view.findViewById(id);
                    if (showCaseNo != null) {
                        id = R.id.status;
                        // findViewById results are cast without a type check, so a view of another
                        // class under one of these ids throws ClassCastException instead of the
                        // NullPointerException below.
                        CustomTextView status = (CustomTextView) view.findViewById(id);
                        if (status != null) {
                            return new FragCaseProgressDetailsBinding((LinearLayout) view, caseNo, empty, load, recyclerView, showCaseNo, status);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
