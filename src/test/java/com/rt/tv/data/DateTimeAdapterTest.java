/*
 * Round-trips DateTime through the Gson that ApiModule builds, checking the compact UTC form and
 * the empty string.
 */
package com.rt.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeAdapterTest {

    private final Gson gson = new ApiModule().provideGson();

    @Test
    public void readsAndWritesTheCompactFormInUtc() {
        // The compact form is year, month, day, "T", hours, minutes, seconds, read as UTC.
        DateTime read = gson.fromJson("\"20261215T093000\"", DateTime.class);
        assertEquals(new DateTime(2026, 12, 15, 9, 30, DateTimeZone.UTC).getMillis(), read.getMillis());

        // 10:30 in Paris in December is UTC+1, so it is written as 09:30 UTC; writing always
        // converts to UTC.
        DateTime inParis = new DateTime(2026, 12, 15, 10, 30, DateTimeZone.forID("Europe/Paris"));
        assertEquals("\"20261215T093000\"", gson.toJson(inParis));
    }

    @Test
    public void anEmptyStringIsNoDate() {
        // An empty string reads as null rather than failing.
        assertNull(gson.fromJson("\"\"", DateTime.class));
    }
}
