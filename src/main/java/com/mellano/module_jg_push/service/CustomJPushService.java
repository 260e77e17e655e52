package com.mellano.module_jg_push.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */

public class CustomJPushService extends JCommonService {
}
