/*
 * Holds one observable entity slot: whoever holds the same instance can publish with shareValue
 * and observe through getSharedLiveData.
 */
package com.mellano.module_common.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ActivityFragmentViewModel extends ViewModel {
    private final MutableLiveData<ActivityFragmentShareEntity> mSharedLiveData = new MutableLiveData<>();

    public void shareValue(ActivityFragmentShareEntity entity) {
        // setValue must run on the main thread, and observers receive only the latest value.
        mSharedLiveData.setValue(entity);
    }

    public MutableLiveData<ActivityFragmentShareEntity> getSharedLiveData() {
        return mSharedLiveData;
    }

}
