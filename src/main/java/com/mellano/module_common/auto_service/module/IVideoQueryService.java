/*
 * Declares one Serializable entry point, show, which takes only a Context.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      视频查询
 */
public interface IVideoQueryService extends Serializable {

    void show(Context context);
}
