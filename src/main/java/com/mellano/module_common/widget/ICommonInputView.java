/*
 * Contract for input controls that exchange their value as a string and supply a hint.
 */
package com.mellano.module_common.widget;

/**
 * ClassName: ICommonInputView
 * Description:常用输入框接口
 */
public interface ICommonInputView {
    void setInputText(String text);

    String getInputText();

    String getHint();
}
