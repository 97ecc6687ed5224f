/*
 * When boot completes, it registers a repeating wakeup alarm that starts
 * UpdateRecommendationsService about every half hour.
 */
package com.rt.tv.data.recommendations;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecommendationReceiver extends BroadcastReceiver {

  private static final long INITIAL_DELAY = 5000L;

  @Override public void onReceive(Context context, Intent intent) {
    // Only the boot-completed action schedules updates; any other action is ignored.
    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
      scheduleRecommendationUpdate(context);
    }
  }

  private void scheduleRecommendationUpdate(Context context) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // The first trigger is five seconds of elapsed time since boot, and the inexact repeating
    // alarm lets the system batch it, so runs come roughly, not exactly, every 30 minutes.
    alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, INITIAL_DELAY,
                                     AlarmManager.INTERVAL_HALF_HOUR,
                                     PendingIntent
                                         .getService(context, 0, new Intent(context, UpdateRecommendationsService.class),
                                                     0));
  }

}
