/*
 * Builds whole file bodies from stored JSON records as Raw answers with their content type: zip
 * packages, SQLite route and map-tile databases, HTML and PDF documents, and PNG images. Both
 * SQLite builders go through sqlite(), which has the DbWork callback fill a database in a
 * temporary file, reads the file's bytes back and deletes the file even when the work throws.
 * png() draws captcha digits as seven-segment rectangles using the DIGITS table, so the text it is
 * given must consist of the digits 0 to 9 only.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stub.backend.Backend.Raw;

/**
 * The files the backend stand-in builds from stored records: zip packages, the SQLite route file of
 * video collection, offline map tile files, the documents (HTML pages and the manual PDF), captcha
 * images and the update package.
 */
final class Files {

    private Files() {
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")) return "1";
        if (n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mov")) return "2";
        if (n.endsWith(".mp3") || n.endsWith(".aac") || n.endsWith(".m4a") || n.endsWith(".amr") || n.endsWith(".wav")) return "3";
        return "4";
    }

    static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    /** A zip holding each entry's bytes: values are byte[] or JSON (written as UTF-8 text). */
    static Raw zip(Map<String, Object> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, Object> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                Object v = e.getValue();
                zip.write(v instanceof byte[] ? (byte[]) v : Backend.GSON.toJson(v).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return new Raw(out.toByteArray(), "application/zip");
    }

    /**
     * The offline route file of video collection: an SQLite database with table table_&lt;regionCode&gt;
     * (region_code, route_name, route_code, pile_start, pile_end, section_count, collect_count, serial_num,
     * status) holding the given routes.
     */
    static Raw routeDb(String regionCode, List<JsonObject> routes) throws Exception {
        String table = "table_" + regionCode.replaceAll("[^0-9A-Za-z_]", "");
        return sqlite(db -> {
            try (Statement s = db.createStatement()) {
                s.execute("CREATE TABLE " + table + " (region_code TEXT, route_name TEXT, route_code TEXT, pile_start TEXT,"
                        + " pile_end TEXT, section_count TEXT, collect_count TEXT, serial_num TEXT, status TEXT)");
            }
            String[] fields = {"regionCode", "routeName", "routeCode", "pileStart", "pileEnd", "sectionCount",
                    "collectCount", "serialNum", "status"};
            try (PreparedStatement p = db.prepareStatement("INSERT INTO " + table + " VALUES (?,?,?,?,?,?,?,?,?)")) {
                for (JsonObject route : routes) {
                    for (int i = 0; i < fields.length; i++) {
                        p.setString(i + 1, Store.str(route, fields[i]));
                    }
                    p.executeUpdate();
                }
            }
        });
    }

    /**
     * An offline map layer as LocalTileProvider reads it: SQLite table tiles (x, y, z, image) with one
     * 256x256 PNG per tile of the layer record (tiles [[x, y, z], …], color "#rrggbb").
     */
    static Raw tileDb(JsonObject layer) throws Exception {
        byte[] png = png(256, 256, Color.decode(Store.str(layer, "color").isEmpty() ? "#3388ff" : Store.str(layer, "color")), null);
        return sqlite(db -> {
            try (Statement s = db.createStatement()) {
                s.execute("CREATE TABLE tiles (x INTEGER, y INTEGER, z INTEGER, image BLOB)");
            }
            try (PreparedStatement p = db.prepareStatement("INSERT INTO tiles VALUES (?,?,?,?)")) {
                for (JsonElement t : Store.array(layer, "tiles")) {
                    for (int i = 0; i < 3; i++) {
                        p.setInt(i + 1, t.getAsJsonArray().get(i).getAsInt());
                    }
                    p.setBytes(4, png);
                    p.executeUpdate();
                }
            }
        });
    }

    private interface DbWork {
        void run(Connection db) throws Exception;
    }

    private static Raw sqlite(DbWork work) throws Exception {
        Path file = java.nio.file.Files.createTempFile("backend", ".db");
        try {
            Class.forName("org.sqlite.JDBC");
            try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file)) {
                work.run(db);
            }
            return new Raw(java.nio.file.Files.readAllBytes(file), "application/octet-stream");
        } finally {
            java.nio.file.Files.deleteIfExists(file);
        }
    }

    /** A document record (title, paragraphs[]) as an HTML page. */
    static Raw html(JsonObject doc) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(Store.str(doc, "title"))).append("</title></head><body><h2>")
                .append(escape(Store.str(doc, "title"))).append("</h2>");
        for (JsonElement p : Store.array(doc, "paragraphs")) {
            b.append("<p>").append(escape(p.getAsString())).append("</p>");
        }
        b.append("</body></html>");
        return new Raw(b.toString().getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }

    /** A document record (title, paragraphs[]) as a PDF, with a Chinese font. */
    static Raw pdf(JsonObject doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document d = new Document(PageSize.A4);
        PdfWriter.getInstance(d, out);
        d.open();
        BaseFont base = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
        d.add(new Paragraph(Store.str(doc, "title"), new Font(base, 18, Font.BOLD)));
        for (JsonElement p : Store.array(doc, "paragraphs")) {
            d.add(new Paragraph(p.getAsString(), new Font(base, 12)));
        }
        d.close();
        return new Raw(out.toByteArray(), "application/pdf");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Segments a–g of the digits 0–9 (seven-segment), for captcha images drawn without fonts. */
    private static final String[] DIGITS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc",
            "abcdefg", "abcdfg"};

    /** A PNG of one colour, with the digits of text drawn in seven-segment style when text is given. */
    static byte[] png(int w, int h, Color color, String text) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        if (text != null) {
            g.setColor(Color.DARK_GRAY);
            int cw = w / (text.length() + 1), x = cw / 2, t = 3, top = h / 6, mid = h / 2, bottom = h - h / 6;
            for (char c : text.toCharArray()) {
                for (char s : DIGITS[c - '0'].toCharArray()) {
                    int r = x + cw * 2 / 3;
                    switch (s) {
                        case 'a': g.fillRect(x, top, r - x, t); break;
                        case 'b': g.fillRect(r - t, top, t, mid - top); break;
                        case 'c': g.fillRect(r - t, mid, t, bottom - mid); break;
                        case 'd': g.fillRect(x, bottom - t, r - x, t); break;
                        case 'e': g.fillRect(x, mid, t, bottom - mid); break;
                        case 'f': g.fillRect(x, top, t, mid - top); break;
                        default: g.fillRect(x, mid - t / 2, r - x, t); break;
                    }
                }
                x += cw;
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
