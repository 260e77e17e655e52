/*
 * Every callback is a default no-op, so implementers override only the ones they need; BaseDialog
 * calls the one-argument forms after dismissing, and the dialog-taking forms when the dialog stays
 * open.
 */
package com.peldavio.app.dialog.widget.api;

import com.peldavio.app.dialog.widget.BaseDialog;

public interface IDialogCallback {

    default void onSureClick(Object object) {}
    default void onCancelClick(Object object) {}

    default void onSureClick(BaseDialog dialog, Object object) {}
    default void onCancelClick(BaseDialog dialog, Object object) {}

    default void onBeforeContentClick() {}
    default void onAfterContentClick() {}
    default void onDismiss() {}
}
