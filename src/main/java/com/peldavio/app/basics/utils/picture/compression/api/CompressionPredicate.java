package com.peldavio.app.basics.utils.picture.compression.api;

/**
 * <pre>
 * desc   : 图片压缩的条件
 * </pre>
 */
public interface CompressionPredicate {
    /**
     * Condition checked against an image path before it is compressed.
     */
    boolean apply(String path);
}
