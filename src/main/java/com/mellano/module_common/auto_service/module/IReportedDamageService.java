/*
 * Declares two entry points. show takes a Context, a title and an int that selects the report tab.
 * showDetail needs a BaseActivity and a ReportDamageDetailed record rather than a plain Context.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import com.mellano.module_common.business_module.reported_damage.ReportDamageDetailed;
import com.mellano.module_common.ui.BaseActivity;

import java.io.Serializable;

/**
 *      上报损毁
 */
public interface IReportedDamageService extends Serializable {

    void show(Context context, String title, int reportSelectTab);

    void showDetail(BaseActivity context, ReportDamageDetailed detailed);
}
