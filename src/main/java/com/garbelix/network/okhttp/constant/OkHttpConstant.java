/*
 * Shared connection defaults and the download directory; DOWN_TIMEOUT works out to 300, and
 * READ/WRITE/CONNECT_TIMEOUT are each 180.
 */
package com.garbelix.network.okhttp.constant;

import android.os.Environment;

import java.io.File;

public class OkHttpConstant {

    public static final boolean IS_RETRY_ON_CONNECTION_FAILURE = true;

    public static final long CONNECT_TIMEOUT = 180L;

    public static final long WRITE_TIMEOUT = 180L;

    public static final long READ_TIMEOUT = 180L;

    public static final long DOWN_TIMEOUT = 5 * 60L;

    /**
     * Evaluated once at class load and ends with a separator, so a file name can be appended
     * directly.
     */
    public static final String DOWN_LOAD_FILE_DIR = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
}
