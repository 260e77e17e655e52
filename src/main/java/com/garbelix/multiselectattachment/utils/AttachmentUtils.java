package com.garbelix.multiselectattachment.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.garbelix.multiselectattachment.entity.AttachmentEntity;
import com.garbelix.multiselectattachment.filter.CustomFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers of the attachment picker.
 */
public class AttachmentUtils {

    /**
     * The file types offered when the caller gives none.
     */
    public static final String[] DEFAULT_FILE_TYPE_BYTES = new String[]{
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar", "png", "jpg", "jpeg"};

    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * Whether external storage is mounted.
     */
    public static boolean checkSDState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether color is #RRGGBB or #AARRGGBB, so Color.parseColor accepts it.
     */
    public static boolean isSetColorRight(String color) {
        return !TextUtils.isEmpty(color) && COLOR.matcher(color).matches();
    }

    /**
     * Whether position indexes into list.
     */
    public static boolean canOperationsList(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }

    /**
     * The size of a file in bytes, 0 for a missing file or a folder.
     */
    public static long getFileLength(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length();
    }

    /**
     * Whether text holds a Chinese character.
     */
    public static boolean isFileChz(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    /**
     * The entries of folder path that the filter lets through, folders first and then files, each
     * by name ignoring case; a file is marked selected when its absolute path is in selectList.
     * Empty files are listed too: the picker refuses them on tap unless canUploadEmptyFile.
     */
    public static List<AttachmentEntity> getFileList(String path, CustomFileFilter filter, boolean canUploadEmptyFile, List<String> selectList) {
        List<AttachmentEntity> list = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return list;
        }
        File[] files = new File(path).listFiles(filter);
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().toLowerCase(Locale.ROOT).compareTo(b.getName().toLowerCase(Locale.ROOT));
        });
        for (File file : files) {
            boolean select = !file.isDirectory() && selectList != null && selectList.contains(file.getAbsolutePath());
            list.add(new AttachmentEntity(file, select));
        }
        return list;
    }
}
