/*
 * Message carrier for the bus channels. Senders fill only the fields their channel needs, and the
 * rest stay at null or 0.
 */
package com.mellano.module_common.communication;

import java.io.Serializable;

/**
 * 消息体：LiveDataBus 各 key 通道和 RxBus（同意隐私协议后开始完整初始化）传递的消息
 */
public class LiveDataMsg implements Serializable {
    // 现场查勘：路线名称、路线编号、签字标记、搜索关键字、损失金额
    private String routeName;
    private String routeCode;
    /**
     * Stored as any string; no set of allowed values is checked.
     */
    private String flag;
    /**
     * Null when the sender does not set a keyword.
     */
    private String search;
    /**
     * Defaults to 0.0, so an unset amount reads the same as zero.
     */
    private double money;

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
