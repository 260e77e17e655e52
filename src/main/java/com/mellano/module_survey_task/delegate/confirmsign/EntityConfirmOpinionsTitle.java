/*
 * Reuses the collapsible confirmed-loss title row with its own id and heading text. Expand state,
 * arrow rotation and the click callback all come from the base class.
 */
package com.mellano.module_survey_task.delegate.confirmsign;

import android.webkit.ValueCallback;

/**
 * 查勘意见标题
 */
public class EntityConfirmOpinionsTitle extends EntityConfirmedLossTitle {
    public static final String sId = "confirm-options-title";

    public EntityConfirmOpinionsTitle(ValueCallback<EntityConfirmedLossTitle> callback) {
        super(callback);
    }

    @Override
    public String getId() {
        return sId;
    }

    @Override
    protected String getTitle() {
        return "查勘意见";
    }
}
