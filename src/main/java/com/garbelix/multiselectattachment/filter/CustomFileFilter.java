package com.garbelix.multiselectattachment.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through folders and the files whose extension is one of the given types (compared without
 * case, e.g. "pdf" admits a.PDF); hidden entries (names starting with '.') are left out.
 */
public class CustomFileFilter implements FileFilter {

    private final String[] mFileTypes;

    public CustomFileFilter(String[] fileTypes) {
        mFileTypes = fileTypes == null ? new String[0] : fileTypes;
    }

    @Override
    public boolean accept(File file) {
        if (file == null || file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String type : mFileTypes) {
            if (type != null && extension.equals(type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
