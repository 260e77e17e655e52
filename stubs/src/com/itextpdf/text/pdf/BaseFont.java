// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), holding the OpenPDF BaseFont that
// createFont loads.
package com.itextpdf.text.pdf;

import com.lowagie.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public static final boolean NOT_EMBEDDED = com.lowagie.text.pdf.BaseFont.NOT_EMBEDDED;

    private final com.lowagie.text.pdf.BaseFont openPdfFont;

    private BaseFont(com.lowagie.text.pdf.BaseFont openPdfFont) {
        this.openPdfFont = openPdfFont;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
    }

    public com.lowagie.text.pdf.BaseFont getOpenPdfFont() {
        return openPdfFont;
    }
}
