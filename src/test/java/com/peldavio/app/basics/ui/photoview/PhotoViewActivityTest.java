/*
 * Checks the hand-off from PhotoViewUtils.lookImage to PhotoViewActivity. A plain Robolectric
 * activity asks to view a list of three paths at index 1, and the intent it would have started is
 * taken from its shadow. That intent is then used to build the viewer. The pager must hold all
 * three pages and sit on index 1, and the counter must show the one-based position over the total.
 */
package com.peldavio.app.basics.ui.photoview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.basics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Tapping a photo in a list opens the viewer on that photo, counting "n/total". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewActivityTest {

    @Test
    public void lookImageOpensThePagerOnTheTappedPhoto() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is zero-based, so the second path is the tapped one and the counter reads 2/3,
        // that is 1 + 1 over a size of 3.
        PhotoViewUtils.lookImage(list, new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg")), 1);
        // Robolectric records the intent rather than launching it, and getNextStartedActivity
        // returns that intent, so the extras reach the viewer only through it.
        Intent intent = shadowOf(list).getNextStartedActivity();

        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();

        ViewPager pager = viewer.findViewById(R.id.activity_photoview_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.activity_photoview_numberTextView)).getText().toString());
    }
}
