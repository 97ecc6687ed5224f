/*
 * Checks Utils' duration, density and relative-time helpers under Robolectric, comparing exact
 * output strings and pixel counts.
 */
package com.rt.tv;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatMillisShowsHoursOnlyWhenThereAreSome() {
        // 3,725,000 ms is 1 h 2 min 5 s, giving "1:02:05"; 65,000 ms has no hour and gives
        // "01:05"; 9,999 ms gives "00:09", so a partial second is dropped.
        assertEquals("1:02:05", Utils.formatMillis(3_725_000));
        assertEquals("01:05", Utils.formatMillis(65_000));
        assertEquals("00:09", Utils.formatMillis(9_999));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void convertDpToPixelRoundsToTheNearestPixel() {
        // hdpi has density 1.5, so 10 dp is 15 px and 3 dp is 4.5 px, which rounds up to 5.
        assertEquals(15, Utils.convertDpToPixel(RuntimeEnvironment.getApplication(), 10));
        assertEquals(5, Utils.convertDpToPixel(RuntimeEnvironment.getApplication(), 3));
    }

    @Test
    public void stringTimeIsRelativeToNow() {
        // The input is taken from the wall clock at the moment of the call, so the expected text
        // holds only while the call runs well within the same minute.
        assertEquals("5 minutes ago", Utils.getStringTime(new DateTime().minusMinutes(5)));
    }
}
