/*
 * Runs the recommendation service against the local content API server and checks the notification
 * it posts, including the details intent behind it. Also drives RecommendationReceiver with two
 * broadcasts to show which one schedules the half-hourly alarm.
 */
package com.rt.tv.data.recommendations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.rt.tv.ContentApi;
import com.rt.tv.R;
import com.rt.tv.data.movie.Movie;
import com.rt.tv.ui.details.MovieDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {

    @Rule
    public final ContentApi contentApi = new ContentApi();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceRecommendsTheFirstVideoWithItsImageAndOpensDetails() {
        UpdateRecommendationsService service =
                Robolectric.buildService(UpdateRecommendationsService.class).create().get();
        // onHandleIntent is called directly on the test thread; the work it starts finishes later,
        // which the wait below covers.
        service.onHandleIntent(new Intent());

        ShadowNotificationManager notifications =
                shadowOf(app.getSystemService(NotificationManager.class));
        // The check waits for the large icon as well as the notification, because the icon is set
        // only after its image has loaded.
        ContentApi.await(() -> notifications.getNotification(1) != null
                && notifications.getNotification(1).getLargeIcon() != null);
        Notification notification = notifications.getNotification(1);
        assertEquals("Snow in the city", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.drawer_section_videos),
                notification.extras.getString(Notification.EXTRA_TEXT));

        // contentIntent is a PendingIntent; the shadow gives back the Intent it wraps.
        Intent details = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("v1", ((Movie) details.getSerializableExtra("Movie")).getId());
        // postList carries 2 entries next to the recommended Movie.
        assertEquals(2, details.getStringArrayListExtra("postList").size());
    }

    @Test
    public void bootSchedulesTheServiceEveryHalfHourAndOtherActionsNothing() {
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);

        // A time change is checked first and must schedule nothing, so the alarm found after boot
        // can only come from the boot broadcast.
        new RecommendationReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());

        new RecommendationReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The alarm repeats every AlarmManager.INTERVAL_HALF_HOUR and fires the update service.
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.getIntervalMs());
        assertEquals(UpdateRecommendationsService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
