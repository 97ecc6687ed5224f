/*
 * Static helpers used across the app for relative time text, screen size, toasts, dp conversion
 * and media duration; none of them keep state between calls.
 */
package com.rt.tv;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import org.joda.time.DateTime;

public class Utils {
  private Utils() {
  }

  public static String getStringTime(DateTime dateTime) {
    // The instant is moved into the device's current default zone before it is compared with now;
    // a minimum resolution of 0 ms lets the text go down to seconds.
    long dateTimeMs = dateTime.withZone(new DateTime().getZone()).getMillis();
    return DateUtils.getRelativeTimeSpanString(dateTimeMs, new DateTime().getMillis(), 0)
        .toString();
  }

  public static Point getDisplaySize(Context context) {
    Display display = ((WindowManager) context.getSystemService(
        Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    return size;
  }

  public static void showToast(Context context, String texto) {
    Toast.makeText(context, texto, Toast.LENGTH_LONG)
        .show();
  }

  public static void showToast(Context context, int texto) {
    Toast.makeText(context, context.getString(texto), Toast.LENGTH_LONG)
        .show();
  }

  public static int convertDpToPixel(Context ctx, int dp) {
    float density = ctx.getResources()
        .getDisplayMetrics().density;
    // Example: 10 dp at density 1.5 gives Math.round(15.0) = 15 px.
    return Math.round(dp * density);
  }

  public static String formatMillis(int millis) {
    String text = "";
    // Splits millis into whole hours, minutes within the hour and seconds within the minute;
    // 3725000 gives 1, 2, 5 and "1:02:05", while 65000 has no hour part and gives "01:05".
    int hours = millis / (1000 * 60 * 60);
    int minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
    int seconds = (millis % (1000 * 60 * 60)) % (1000 * 60) / 1000;

    if (hours > 0) {
      text = hours + ":";
    }

    if (minutes < 0) {
      //no add nada.
    } else {
      if (minutes > 9) {
        text += minutes + ":";
      } else {
        text += "0" + minutes + ":";
      }
    }

    if (seconds > 9) {
      text += seconds;
    } else {
      text += "0" + seconds;
    }
    return text;
  }

  public static long getDuration(String url) {
    MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
    // The retriever is released however the call ends.
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        // From API 14 the overload taking request headers is used, with an empty map.
        metaRetriever.setDataSource(url, new HashMap<String, String>());
      } else {
        metaRetriever.setDataSource(url);
      }
      String out = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // A missing duration comes back as null, and parseLong then throws NumberFormatException.
      return Long.parseLong(out);
    } finally {
      try {
        metaRetriever.release();
      } catch (IOException e) {
        // Nothing is left to free.
      }
    }
  }
}
