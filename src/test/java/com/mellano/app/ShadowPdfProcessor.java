package com.mellano.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stands in for the framework's native PDF engine (pdfium behind android.graphics.pdf.PdfProcessor,
 * which PdfRenderer uses on SDK 35): Robolectric has none, and opening a document fails there in
 * ParcelFileDescriptor.detachFd. Reads the document with OpenPDF: page count and page sizes in
 * points; rendering paints the page white (Robolectric draws no content either).
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false, minSdk = 35)
public class ShadowPdfProcessor {

    private PdfReader reader;

    @Implementation
    protected void create(ParcelFileDescriptor input, android.graphics.pdf.LoadParams params) throws IOException {
        reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getNumPages() {
        return reader.getNumberOfPages();
    }

    private Rectangle size(int index) {
        return reader.getPageSizeWithRotation(index + 1);
    }

    @Implementation
    protected int getPageWidth(int index) {
        return (int) size(index).getWidth();
    }

    @Implementation
    protected int getPageHeight(int index) {
        return (int) size(index).getHeight();
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
