// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): the chart's drawing area, handed to
// value formatters. This stand-in draws no data, so the area holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
