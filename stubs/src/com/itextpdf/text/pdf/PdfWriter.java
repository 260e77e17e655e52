// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), holding the OpenPDF PdfWriter that
// writes the document to the stream.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter openPdfWriter;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter openPdfWriter) {
        this.openPdfWriter = openPdfWriter;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
    }
}
