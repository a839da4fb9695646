package com.bririlin.wisdomschool.ui.chooseImage;

import java.io.File;

/**
 * One file of a multipart upload and the form field it goes under.
 */
public class FileItem {
    private final String fieldName;
    private final File file;

    public FileItem(String fieldName, File file) {
        this.fieldName = fieldName;
        this.file = file;
    }

    public String getFieldName() {
        return fieldName;
    }

    public File getFile() {
        return file;
    }
}
