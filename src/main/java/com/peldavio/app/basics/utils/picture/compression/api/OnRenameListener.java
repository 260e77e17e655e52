package com.peldavio.app.basics.utils.picture.compression.api;

/**
 * <pre>
 * desc   : 压缩后的文件重命名
 * </pre>
 */
public interface OnRenameListener {
    /**
     * Returns the output file name; CompressionManager returns a fixed name for every path.
     */
    String rename(String filePath);
}
