/*
 * Three timer hooks, each an empty default, so implementers override only the ones they need.
 */
package com.peldavio.app.view.widget.view.textview.api;

public interface CountTimeCallback {

    default void onTimeStart() {

    }

    default void onTimeStop() {

    }

    default void onTimeEnd() {

    }
}
