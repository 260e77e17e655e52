/*
 * Renders text as a QR code into an Android Bitmap of the requested size using ZXing's
 * QRCodeWriter. The short overload supplies black-on-white colors and empty hint strings. The full
 * overload turns each non-empty hint string into an encoder hint, encodes, then copies the bit
 * matrix into a row-major pixel array. It returns null when the input is rejected or encoding
 * fails.
 */
package com.peldavio.app.basics.ui.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.Hashtable;

public class QrManager {

    public QrManager() {}

    /**
     * Empty strings mean no hints are added, so the encoder's own defaults for charset, error
     * correction and margin apply.
     */
    public Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "", "", "",
                Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
    }

    public Bitmap createQRCodeBitmap(String content, int width, int height, String character_set,
                                     String error_correction_level, String margin, int color_black, int color_white) {
        // Null or empty content, or a non-positive width or height, yields null without calling
        // the encoder.
        if (StringUtils.isEmpty(content) || (width <= 0) || (height <= 0)) {
            return null;
        } else {
            Bitmap qrBitmap = null;
            try {
                Hashtable<EncodeHintType, String> hst = new Hashtable<>();
                if (!StringUtils.isEmpty(character_set)) {
                    hst.put(EncodeHintType.CHARACTER_SET, character_set);
                }
                if (!StringUtils.isEmpty(error_correction_level)) {
                    hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level);
                }
                if (!StringUtils.isEmpty(margin)) {
                    hst.put(EncodeHintType.MARGIN, margin);
                }

                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
                // Row-major layout: with width 200, module (x=3, y=2) goes to index 2*200+3 = 403.
                int[] pixels = new int[width * height];

                for (int y = 0; y < height; y++) {
                    for (int x = 0; (x < width); x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = color_black;
                        } else {
                            pixels[y * width + x] = color_white;
                        }
                    }
                }
                qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals width because the array holds the rows back to back with no
                // padding.
                qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                // qrBitmap is still null here, so callers receive null for an encoding failure as
                // well.
                e.printStackTrace();
            }
            return qrBitmap;
        }
    }

}
