/*
 * Abstracts an image source that can be opened as a stream, closed, and identified by path.
 */
package com.peldavio.app.basics.utils.picture.compression.api;

import java.io.IOException;
import java.io.InputStream;

/**
 * <pre>
 * desc   : InputStreamProvider
 * </pre>
 */
public interface InputStreamProvider {

    InputStream open() throws IOException;

    void close();

    String getPath();
}
