// Stand-in for MPAndroidChart (com.github.mikephil.charting, 3.0 line; not served by any Maven
// repository): the chart's description text
// (the callers only switch it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
