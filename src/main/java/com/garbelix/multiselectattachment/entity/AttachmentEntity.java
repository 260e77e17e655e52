package com.garbelix.multiselectattachment.entity;

import java.io.File;

/**
 * One row of the attachment picker: a folder or a file, and whether the file is selected.
 */
public class AttachmentEntity {
    public File file;
    public boolean isSelect;

    public AttachmentEntity(File file, boolean isSelect) {
        this.file = file;
        this.isSelect = isSelect;
    }
}
