package com.mellano.module_statistical_analysis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SVG path data of the statistics map (ChinaMapView) read into android.graphics.Path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgPathToAndroidPathTest {

    /** The outline's bounds, from the points along the drawn path (curves included exactly). */
    private static RectF outline(String svg) {
        float[] p = new SvgPathToAndroidPath().parser(svg).approximate(0.01f);
        RectF r = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i < p.length; i += 3) {
            r.union(p[i + 1], p[i + 2]);
        }
        return r;
    }

    private static void assertOutline(String svg, float left, float top, float right, float bottom) {
        RectF r = outline(svg);
        String at = svg + " -> " + r;
        assertEquals(at, left, r.left, 0.05f);
        assertEquals(at, top, r.top, 0.05f);
        assertEquals(at, right, r.right, 0.05f);
        assertEquals(at, bottom, r.bottom, 0.05f);
    }

    @Test
    public void absoluteRelativeAndAxisCommandsDrawTheSameOutline() {
        assertOutline("M10 20 L30 20 30 50 Z", 10, 20, 30, 50);
        assertOutline("m10 20 l20 0 0 30 z", 10, 20, 30, 50);
        assertOutline("M10,20H30V50z", 10, 20, 30, 50);
        // after z the current point is the sub-path's start again
        assertOutline("M10 20 h20 v30 z l-5 -5", 5, 15, 30, 50);
    }

    @Test
    public void packedNumbersAndExponentsAreSplitTheWaySvgReadsThem() {
        // M1,-2 h4.5 h.5 v30
        assertOutline("M1-2h4.5.5v3e1", 1, -2, 6, 28);
    }

    @Test
    public void smoothCurvesReflectThePreviousControlPoint() {
        assertOutline("M0 0C0-10 10-10 10 0S20 10 20 0", 0, -7.5f, 20, 7.5f);
        assertOutline("M0 0Q10-20 20 0T40 0", 0, -10, 40, 10);
        // without a curve before it, S takes the current point as its first control point
        assertOutline("M0 0S10 10 20 0", 0, 0, 20, 4.44f);
    }

    @Test
    public void arcsFollowTheirSweepFlagAndGrowRadiiThatAreTooSmall() {
        assertOutline("M0 0A10 10 0 0 1 20 0", 0, -10, 20, 0);
        assertOutline("M0 0a10 10 0 0020 0", 0, 0, 20, 10);
        assertOutline("M0 0A1 1 0 0 1 20 0", 0, -10, 20, 0);
        // a quarter of an ellipse turned by 90 degrees
        assertOutline("M0 0A20 10 90 0 1 10 20", 0, 0, 10, 20);
    }

    @Test
    public void unreadableDataKeepsWhatCameBefore() {
        assertOutline("M0 0 L10 10 L20 x30", 0, 0, 10, 10);
        Path empty = new SvgPathToAndroidPath().parser(null);
        assertTrue(empty.isEmpty());
    }
}
