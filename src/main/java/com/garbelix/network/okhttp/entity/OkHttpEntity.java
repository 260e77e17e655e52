package com.garbelix.network.okhttp.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description:okhttp的设置
 */
public class OkHttpEntity implements Serializable {

    //全局的头
    public Map<String, String> globalHeaders;

    //全局的参数
    public Map<String, String> globalParams;

    //超时时间。单位s
    public long timeOut;

    //读取时间。单位s
    public long readTimeOut;

    //写时间。单位s
    public long writeTimeOut;

    //下载的超时时间。单位s
    public long downTimeOut;

    //是否为调试环境
    public boolean isDebug;

    //是否使用了代理
    public boolean isUseAgency;

    //是否使用Dns
    public boolean isUseDns;

    //User-Agent设置
    public String userAgent;

    //选用的信任ip
    public String trustIp;
}
