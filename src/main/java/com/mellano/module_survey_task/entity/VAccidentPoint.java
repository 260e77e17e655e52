/*
 * Wraps an MAccidentPoint with its MLossProject children and the state of its list row: expanded,
 * loading more, selected, or marked for refresh. The invalidate flag works as a one-shot signal:
 * invalidate() or setInvalidate(true) raises it, and costInvalidate() reports it and lowers it in
 * the same call.
 */
package com.mellano.module_survey_task.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VAccidentPoint implements Serializable {

    private MAccidentPoint current;
    /**
     * The reference is final but the list can still change, and the list constructor stores the
     * caller's list, so both sides share it.
     */
    private final List<MLossProject> child;

    private boolean expand;
    private boolean loadMore;

    private boolean invalidate;
    private boolean selected;

    public VAccidentPoint(MAccidentPoint current) {
        this.current = current;
        this.child = new ArrayList<>();
    }

    public VAccidentPoint(MAccidentPoint current, MLossProject child) {
        this.current = current;
        List<MLossProject> list = new ArrayList<>();
        list.add(child);
        this.child = list;
    }

    public VAccidentPoint(MAccidentPoint current, List<MLossProject> child) {
        this.current = current;
        this.child = child;
    }

    public MAccidentPoint getCurrent() {
        return current;
    }

    public void setCurrent(MAccidentPoint current) {
        this.current = current;
    }

    public List<MLossProject> getChild() {
        return child;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isInvalidate() {
        return invalidate;
    }

    public void setInvalidate(boolean invalidate) {
        this.invalidate = invalidate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void invalidate() {
        this.invalidate = true;
    }

    /**
     * Reads and clears the flag together: after invalidate(), the first call returns true and a
     * second returns false until the flag is raised again.
     */
    public boolean costInvalidate() {
        boolean wasInvalidated = false;
        if (invalidate) {
            wasInvalidated = true;
            invalidate = false;
        }

        return wasInvalidated;
    }
}
