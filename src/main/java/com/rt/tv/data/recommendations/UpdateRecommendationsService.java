/*
 * Started by the alarm, it injects its dependencies, requests the video episode list, and on
 * success turns the first episode with a playable URL into a recommendation notification. The
 * episode list is converted to Movies twice: one copy is kept in inMotionList, whose JSON form is
 * attached to each recommendation's intent, and the other feeds the notification builder on a
 * background thread. The failure callback does nothing, so no notification is posted when the
 * request fails.
 */
package com.rt.tv.data.recommendations;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;
import androidx.recommendation.app.ContentRecommendation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rt.tv.R;
import com.rt.tv.RTTV;
import com.rt.tv.data.Message;
import com.rt.tv.data.movie.Movie;
import com.rt.tv.data.movie.MovieList;
import com.rt.tv.data.videos.VideoEpisode;
import com.rt.tv.data.videos.VideoService;
import com.rt.tv.ui.details.MovieDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Background service to update recommendations in 'trending' group.
 */
public class UpdateRecommendationsService extends IntentService
    implements Callback<Message<List<VideoEpisode>>> {

  private final static String TAG = "UpdateRecommendationsService";

  /**
   * Caps the loop at one notification, so only recommendations.get(0) is posted, under
   * notification id 1.
   */
  private static final int MAX_RECOMMENDATIONS = 1;

  private NotificationManager mNotificationManager;

  @Inject Gson gson;
  @Inject VideoService videoService;

  public UpdateRecommendationsService() {
    super(TAG);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Injection happens here rather than in the constructor and must precede the listEpisodes
    // call, which uses videoService.
    RTTV.get(getApplicationContext()).inject(this);
    videoService.listEpisodes(this);
  }

  private List<Movie> inMotionList;

  @Override public void success(Message<List<VideoEpisode>> message, Response response) {
    // Assigned before handleRecommendations runs, because buildPendingIntent iterates inMotionList
    // to build the post list.
    inMotionList = MovieList.setupVideoMovies(message.getData());
    handleRecommendations(MovieList.setupVideoMovies(message.getData()));
  }

  @Override public void failure(RetrofitError error) {

  }

  private void handleRecommendations(final List<Movie> recommendations) {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        if (recommendations == null) {
          return;
        }

        // Fetched on first use and kept for later runs on this instance.
        if (mNotificationManager == null) {
          mNotificationManager =
              (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        ContentRecommendation.Builder builder = new ContentRecommendation.Builder()
            .setBadgeIcon(R.drawable.rt_logo_white);

        for (int i = 0; i < recommendations.size() && i < MAX_RECOMMENDATIONS; i++) {
          Movie rec = recommendations.get(i);
          // With i = 0 the id tag is the string Post01.
          builder.setIdTag("Post" + i + "1")
              .setTitle(rec.getTitle())
              .setProgress(100, 0)
              .setSortKey("1.0")
              .setAutoDismiss(true)
              .setColor(ContextCompat.getColor(UpdateRecommendationsService.this, R.color.black_opaque))
              .setBackgroundImageUri(rec.getCardImageUrl())
              .setGroup("Trending")
              .setStatus(0)
              .setContentTypes(new String[]{ContentRecommendation.CONTENT_TYPE_VIDEO})
              .setText(getString(R.string.drawer_section_videos))
              .setContentIntentData(
                  ContentRecommendation.INTENT_TYPE_ACTIVITY, buildPendingIntent(rec), 0, null);

          // Glide's get() blocks this background thread until a 313 by 176 bitmap is loaded. If
          // loading fails, the notification below is still posted without a content image. On
          // success both notify calls use id i + 1, so the later one replaces the earlier one
          // rather than adding a second card.
          try {
            Bitmap art =
                Glide.with(getApplication()).load(rec.getBackgroundImageURI().toString())
                    .asBitmap()
                    .into(313, 176).get();
            builder.setContentImage(art);
            Notification notification = builder.build().getNotificationObject(getApplicationContext());
            mNotificationManager.notify(i + 1, notification);
          } catch (InterruptedException | ExecutionException e) {
            // Empty
          }
          Notification notification = builder.build().getNotificationObject(getApplicationContext());
          mNotificationManager.notify(i + 1, notification);
        }
      }
    });
  }

  /**
   * Puts the chosen Movie into the intent, plus every Movie in inMotionList serialized to JSON
   * under postList, for MovieDetailsActivity. inMotionList must already be set.
   */
  private Intent buildPendingIntent(Movie movie) {
    Intent detailsIntent = new Intent(this, MovieDetailsActivity.class);
    detailsIntent.putExtra("Movie", movie);
    ArrayList<String> postJsonList = new ArrayList<>();
    for (Movie m : inMotionList) {
      postJsonList.add(gson.toJson(m));
    }
    detailsIntent.putStringArrayListExtra("postList", postJsonList);
    return detailsIntent;
  }

}
