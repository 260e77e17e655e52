/*
 * Popup click events; each defaults to a no-op, so implementers override only what they use.
 */
package com.peldavio.app.view.widget.popup_window.api;

public interface IPopupWindowCallback {
    default void onSure(String string){}
    default void onCancel(){ }
    default void onRight(){}
}
