/*
 * Carries the title, content, button texts and cancelable flag that showDialog passes to
 * setDialogData.
 */
package com.peldavio.app.view.widget;

import java.io.Serializable;

public class WidgetEntity implements Serializable {
    // 标题
    public String title;
    // 内容
    public String content;
    // 取消
    public String cancel;
    // 确定
    public String sure;
    public boolean cancelable;

}
