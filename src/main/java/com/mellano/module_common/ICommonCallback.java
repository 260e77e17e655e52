/*
 * Optional listener hooks for location, back navigation, search text and action results, each
 * defaulting to doing nothing so implementers override only the ones they need.
 */
package com.mellano.module_common;

import com.mellano.module_map.LocationEntity;

public interface ICommonCallback {
    default void onLocation(LocationEntity locationEntity) {
    }

    default void onFragmentBack() {
    }

    default void onSearch(String search) {
    }

    default void onActionSuccess(String action) {
    }

    default void onAction(Object obj) {
    }
}
