// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), whose PdfPCell does the work.
package com.itextpdf.text.pdf;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
}
