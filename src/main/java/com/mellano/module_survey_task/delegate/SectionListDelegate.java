package com.mellano.module_survey_task.delegate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a section header pinned over the top of a RecyclerView: while the list scrolls, the title
 * view shows the section of the first visible row (found through the listener), and is pushed up
 * by the next section's first row as that row reaches it.
 */
public class SectionListDelegate {

    public interface OnTitleChangedListener {
        /**
         * @return whether the row at position starts a new section
         */
        boolean hasTitle(int position);

        /**
         * Fills the pinned title view with the section that starts at position.
         */
        void onTitleChanged(View titleView, RecyclerView.Adapter<?> adapter, int position);

        /**
         * @return whether position is a row of the data
         */
        boolean inDataPos(int currentPosition);
    }

    private RecyclerView recyclerView;
    private View titleView;
    private OnTitleChangedListener listener;
    private int titlePosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            update();
        }
    };

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        titlePosition = RecyclerView.NO_POSITION;
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setOnTitleChangedListener(OnTitleChangedListener listener) {
        this.listener = listener;
        titlePosition = RecyclerView.NO_POSITION;
        update();
    }

    private void update() {
        if (recyclerView == null || titleView == null || listener == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = adapter.getItemCount();
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= count || !listener.inDataPos(first)) {
            titleView.setVisibility(View.GONE);
            titlePosition = RecyclerView.NO_POSITION;
            return;
        }
        int section = first;
        while (section >= 0 && !listener.hasTitle(section)) {
            section--;
        }
        if (section < 0) {
            titleView.setVisibility(View.GONE);
            titlePosition = RecyclerView.NO_POSITION;
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        if (section != titlePosition) {
            titlePosition = section;
            listener.onTitleChanged(titleView, adapter, section);
        }

        // The first row of the next section pushes the pinned title up.
        float translation = 0;
        int next = first + 1;
        if (next < count && listener.hasTitle(next)) {
            View nextView = manager.findViewByPosition(next);
            if (nextView != null && nextView.getTop() < titleView.getHeight()) {
                translation = nextView.getTop() - titleView.getHeight();
            }
        }
        titleView.setTranslationY(translation);
    }
}
