package com.peldavio.app.view.widget.view_group.form.api;

/**
 * Implementations are cast to View by the delegates, so only View subclasses take part in
 * enabling, checking and clearing.
 */
public interface ICustomForm {
    /**
     * 是否必填
     *
     * @return true 为必填项
     */
    boolean isNeedCheck();

    /**
     * 获取控件内容
     *
     * @return 控件内容
     */
    String getContent();

    /**
     * 获取提示文本
     *
     * @return 提示文本
     */
    String getHint();

    /**
     * 清除控件内容
     */
    void clearContent();

    /**
     * 设置数据
     *
     * @param value 数据内容
     */
    default void setContent(String value) {
    }

    /**
     * 更新类型及提示
     *
     * @param type 类型
     * @param hint 提示
     */
    default void updateType(int type, String hint) {
    }
}
