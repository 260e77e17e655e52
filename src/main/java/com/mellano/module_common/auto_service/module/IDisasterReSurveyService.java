/*
 * Declares one Serializable entry point, show, which takes a Context and a title string.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      灾情复核
 */
public interface IDisasterReSurveyService extends Serializable {

    void show(Context context, String title);
}
