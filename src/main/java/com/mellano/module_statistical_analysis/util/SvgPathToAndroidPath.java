package com.mellano.module_statistical_analysis.util;

import android.graphics.Path;

/**
 * Turns SVG path data (the "d" attribute, e.g. "M10 10 L20 10 20 20 Z") into an android.graphics.Path.
 * All commands of SVG 1.1 are read, absolute and relative: M L H V C S Q T A Z. Repeated
 * coordinates repeat the command (after M they are line-tos), S and T reflect the previous control
 * point, and arcs are drawn as cubic curves. Parsing stops at the first thing it cannot read, keeping
 * what was read before, as SVG renderers do.
 */
public class SvgPathToAndroidPath {

    private String data;
    private int pos;

    public Path parser(String svgPath) {
        Path path = new Path();
        if (svgPath == null) {
            return path;
        }
        data = svgPath;
        pos = 0;
        float x = 0, y = 0;            // current point
        float startX = 0, startY = 0;  // start of the current sub-path
        float ctrlX = 0, ctrlY = 0;    // last control point, for S and T
        char last = ' ';
        char cmd = ' ';
        while (true) {
            skipSeparators();
            if (pos >= data.length()) {
                break;
            }
            char c = data.charAt(pos);
            if (Character.isLetter(c)) {
                cmd = c;
                pos++;
            } else if (cmd == ' ' || cmd == 'Z' || cmd == 'z') {
                // numbers without a command before them
                break;
            } else if (cmd == 'M') {
                cmd = 'L';
            } else if (cmd == 'm') {
                cmd = 'l';
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            try {
                switch (Character.toUpperCase(cmd)) {
                    case 'M':
                        x = ox + number();
                        y = oy + number();
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                        break;
                    case 'L':
                        x = ox + number();
                        y = oy + number();
                        path.lineTo(x, y);
                        break;
                    case 'H':
                        x = ox + number();
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + number();
                        path.lineTo(x, y);
                        break;
                    case 'C': {
                        float x1 = ox + number(), y1 = oy + number();
                        ctrlX = ox + number();
                        ctrlY = oy + number();
                        x = ox + number();
                        y = oy + number();
                        path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                        break;
                    }
                    case 'S': {
                        boolean follows = "CcSs".indexOf(last) >= 0;
                        float x1 = follows ? 2 * x - ctrlX : x, y1 = follows ? 2 * y - ctrlY : y;
                        ctrlX = ox + number();
                        ctrlY = oy + number();
                        x = ox + number();
                        y = oy + number();
                        path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                        break;
                    }
                    case 'Q':
                        ctrlX = ox + number();
                        ctrlY = oy + number();
                        x = ox + number();
                        y = oy + number();
                        path.quadTo(ctrlX, ctrlY, x, y);
                        break;
                    case 'T': {
                        boolean follows = "QqTt".indexOf(last) >= 0;
                        ctrlX = follows ? 2 * x - ctrlX : x;
                        ctrlY = follows ? 2 * y - ctrlY : y;
                        x = ox + number();
                        y = oy + number();
                        path.quadTo(ctrlX, ctrlY, x, y);
                        break;
                    }
                    case 'A': {
                        float rx = Math.abs(number()), ry = Math.abs(number()), angle = number();
                        boolean largeArc = flag(), sweep = flag();
                        float ex = ox + number(), ey = oy + number();
                        arcTo(path, x, y, ex, ey, rx, ry, angle, largeArc, sweep);
                        x = ex;
                        y = ey;
                        break;
                    }
                    case 'Z':
                        path.close();
                        x = startX;
                        y = startY;
                        break;
                    default:
                        return path;
                }
            } catch (NumberFormatException e) {
                return path;
            }
            last = cmd;
        }
        return path;
    }

    private void skipSeparators() {
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (c == ',' || Character.isWhitespace(c)) {
                pos++;
            } else {
                break;
            }
        }
    }

    /**
     * Reads one number: an optional sign, digits with at most one dot, an optional exponent. "1.5.5"
     * is two numbers (1.5 and .5) and "1-2" is two numbers (1 and -2).
     */
    private float number() {
        skipSeparators();
        int start = pos;
        int n = data.length();
        if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false, digits = false;
        while (pos < n) {
            char c = data.charAt(pos);
            if (c >= '0' && c <= '9') {
                digits = true;
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else {
                break;
            }
        }
        if (!digits) {
            throw new NumberFormatException("number expected at " + start + " in " + data);
        }
        if (pos < n && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
            int mark = pos++;
            if (pos < n && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                pos++;
            }
            int expStart = pos;
            while (pos < n && Character.isDigit(data.charAt(pos))) {
                pos++;
            }
            if (pos == expStart) {
                pos = mark;
            }
        }
        return Float.parseFloat(data.substring(start, pos));
    }

    /** An arc flag is one character, 0 or 1, and may touch what follows ("a1 1 0 00 1 1"). */
    private boolean flag() {
        skipSeparators();
        if (pos < data.length() && (data.charAt(pos) == '0' || data.charAt(pos) == '1')) {
            return data.charAt(pos++) == '1';
        }
        throw new NumberFormatException("flag expected at " + pos + " in " + data);
    }

    /**
     * Draws an SVG elliptical arc from (x0, y0) to (x, y) as cubic curves of at most 90 degrees each
     * (SVG 1.1, appendix F.6: endpoint to center parameterization).
     */
    private static void arcTo(Path path, float x0, float y0, float x, float y, float rx, float ry,
                              float angle, boolean largeArc, boolean sweep) {
        if (x0 == x && y0 == y) {
            return;
        }
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        double phi = Math.toRadians(angle % 360);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy;
        double y1 = -sin * dx + cos * dy;
        double rx2 = (double) rx * rx, ry2 = (double) ry * ry;
        double lambda = x1 * x1 / rx2 + y1 * y1 / ry2;
        if (lambda > 1) {
            // radii too small to reach the end point: scale them up
            double s = Math.sqrt(lambda);
            rx *= s;
            ry *= s;
            rx2 = (double) rx * rx;
            ry2 = (double) ry * ry;
        }
        double num = rx2 * ry2 - rx2 * y1 * y1 - ry2 * x1 * x1;
        double den = rx2 * y1 * y1 + ry2 * x1 * x1;
        double coef = den == 0 ? 0 : Math.sqrt(Math.max(0, num / den));
        if (largeArc == sweep) {
            coef = -coef;
        }
        double cx1 = coef * rx * y1 / ry;
        double cy1 = -coef * ry * x1 / rx;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0;
        double cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
        double theta = Math.atan2((y1 - cy1) / ry, (x1 - cx1) / rx);
        double end = Math.atan2((-y1 - cy1) / ry, (-x1 - cx1) / rx);
        double delta = end - theta;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
        double step = delta / segments;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double a1 = theta + i * step, a2 = a1 + step;
            double c1 = Math.cos(a1), s1 = Math.sin(a1), c2 = Math.cos(a2), s2 = Math.sin(a2);
            // points on the unit circle, then scaled by the radii, rotated and moved to the centre
            double[] p = {
                    c1 - k * s1, s1 + k * c1,
                    c2 + k * s2, s2 - k * c2,
                    c2, s2};
            float[] out = new float[6];
            for (int j = 0; j < 6; j += 2) {
                double ex = p[j] * rx, ey = p[j + 1] * ry;
                out[j] = (float) (cos * ex - sin * ey + cx);
                out[j + 1] = (float) (sin * ex + cos * ey + cy);
            }
            if (i == segments - 1) {
                out[4] = x;
                out[5] = y;
            }
            path.cubicTo(out[0], out[1], out[2], out[3], out[4], out[5]);
        }
    }
}
