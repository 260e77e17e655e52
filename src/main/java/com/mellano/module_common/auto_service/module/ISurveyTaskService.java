/*
 * Declares show, which takes a Context and an int type, and showDetail, which needs a
 * FragmentActivity and a supervision id string.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface ISurveyTaskService extends Serializable {

    void show(Context context, int type);

    void showDetail(FragmentActivity context, String supervisionId);

}
