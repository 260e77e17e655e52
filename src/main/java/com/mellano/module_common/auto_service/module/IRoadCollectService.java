/*
 * Declares one Serializable entry point, show, which needs only a Context.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      道路采集
 */
public interface IRoadCollectService extends Serializable {

    void show(Context context);

}
