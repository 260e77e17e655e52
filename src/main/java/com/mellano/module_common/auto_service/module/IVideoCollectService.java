/*
 * Declares one entry point, show, which takes a Context, a title and an int maximum record time.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      视频采集
 */
public interface IVideoCollectService extends Serializable {

    void show(Context context, String title, int maxRecordTime);
}
