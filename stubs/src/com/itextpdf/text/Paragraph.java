// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), whose Paragraph does the work.
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph(String text, Font font) {
        super(text, font);
    }
}
