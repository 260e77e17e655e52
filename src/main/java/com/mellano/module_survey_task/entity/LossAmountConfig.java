package com.mellano.module_survey_task.entity;

import java.io.Serializable;

/**
 * One display switch of the field survey (sysConfiguration/judgeLossAmountConfig): key "price"
 * shows the unit price, key "lossAmount" the loss amount, when config is true.
 */
public class LossAmountConfig implements Serializable {
    private String key;
    private boolean config;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }
}
