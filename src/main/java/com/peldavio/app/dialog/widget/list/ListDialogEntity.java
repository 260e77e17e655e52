/*
 * One list row: title, content, and a flag choosing its row block.
 */
package com.peldavio.app.dialog.widget.list;

import java.io.Serializable;

/**
 * ListDialogEntity
 */
public class ListDialogEntity implements Serializable {

    public String title;
    public String content;
    public boolean topBottomType;
}
