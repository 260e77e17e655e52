/*
 * Declares show, which takes a Context and a title, and showDetail, which takes a Context and a
 * patrol id string.
 */
package com.mellano.module_common.auto_service.module;

import android.content.Context;

import java.io.Serializable;

/**
 *      风灾巡查
 */
public interface IWindPatrolService extends Serializable {

    void show(Context context, String title);

    void showDetail(Context context, String patrolID);
}
