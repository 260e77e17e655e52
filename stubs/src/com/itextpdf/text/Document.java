// Stand-in for iText 5 (com.itextpdf.text; served, but AGPL-licensed, so not used): a thin facade
// over OpenPDF (com.lowagie.text, served), whose Document does the work.
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
}
