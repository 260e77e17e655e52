/*
 * Declares two entry points that take a Context: showList needs nothing more, and show also takes
 * a title string.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      竣工验收
 */
public interface ICompletionAcceptanceService extends Serializable {

    void showList(Context context);

    void show(Context context, String title);
}
