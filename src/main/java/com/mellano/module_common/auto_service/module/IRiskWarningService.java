/*
 * Declares showSectionList, which adds a section name to the Context and title, and a plain show
 * that takes only a Context and a title.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      风险预警
 */
public interface IRiskWarningService extends Serializable {

    void showSectionList(Context context, String sectionName, String title);

    void show(Context context, String title);

}
