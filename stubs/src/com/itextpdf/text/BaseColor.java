// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), which takes java.awt.Color for a font's colour.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor RED = new BaseColor(255, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
