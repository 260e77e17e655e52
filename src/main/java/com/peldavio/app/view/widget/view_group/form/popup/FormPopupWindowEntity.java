/*
 * One popup row: title is the text shown, and tag is never read here.
 */
package com.peldavio.app.view.widget.view_group.form.popup;

import java.io.Serializable;

public class FormPopupWindowEntity implements Serializable {
    public String title;
    public Object tag;
}
