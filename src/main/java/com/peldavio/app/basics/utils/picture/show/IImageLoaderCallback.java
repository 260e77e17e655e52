/*
 * Image load callbacks whose defaults do nothing, so implementers override only what they need.
 */
package com.peldavio.app.basics.utils.picture.show;

/**
 * 图片加载状态的回调
 */
public interface IImageLoaderCallback {
    default void imgShowStart() {
    }

    default void imgShowSuccess() {
    }

    default void imgShowFailed() {
    }
}
