/*
 * Converts show episodes, video episodes or live channels into Movie objects for display, dropping
 * entries that lack a playable URL. Each setup method replaces the shared static list with a fresh
 * one, fills it through buildMovieInfo and returns it, so the field holds only the result of the
 * latest call. The category string set on each Movie tells the source apart: show, inMotion or
 * live.
 */
package com.rt.tv.data.movie;

import android.app.Activity;
import android.text.Html;

import com.rt.tv.Utils;
import com.rt.tv.data.channels.Channel;
import com.rt.tv.data.shows.ShowEpisode;
import com.rt.tv.data.videos.VideoEpisode;

import java.util.ArrayList;
import java.util.List;

public final class MovieList {

  /**
   * Every setup method reassigns this field, so a list returned by an earlier call still exists
   * but is no longer the one referenced here.
   */
  public static List<Movie> list;

  public static List<Movie> setupShowMovies(List<ShowEpisode> showList) {
    list = new ArrayList<>();
    for (int i = 0; i < showList.size(); i++) {
      ShowEpisode se = showList.get(i);
      if (se.getVideo() != null && se.getVideo().getUrl() != null) {
        String summary = Html.fromHtml(se.getSummary()).toString();
        // Summaries are cut after HTML is stripped; a 900-character summary keeps only characters
        // 0 to 749.
        if (summary.length() > 750) {
          summary = summary.substring(0, 750);
        }
        // The episode image serves as both card and background image, and the formatted episode
        // date fills the studio field.
        list.add(
            buildMovieInfo(se.getId(), "show", se.getTitle(), summary, Utils.getStringTime(se.getDate()), se.getVideo()
                .getUrl(), se.getImage(), se.getImage()));
      }
    }
    return list;
  }

  public static List<Movie> setupVideoMovies(List<VideoEpisode> videoList) {
    list = new ArrayList<>();
    for (int i = 0; i < videoList.size(); i++) {
      VideoEpisode ve = videoList.get(i);
      if (ve.getVideo() != null && ve.getVideo().getUrl() != null) {
        // Unlike show summaries, video summaries are not truncated; the formatted time again goes
        // into the studio field.
        list.add(buildMovieInfo(ve.getId(), "inMotion", ve.getTitle(), Html.fromHtml(ve.getSummary()).toString(),
                                Utils.getStringTime(ve.getTime()), ve.getVideo().getUrl(), ve.getImage(), ve.getImage()));
      }
    }
    return list;
  }

  public static List<Movie> setupLiveMovies(List<Channel> channels, Activity activity) {
    list = new ArrayList<>();
    for (int i = 0; i < channels.size(); i++) {
      Channel ch = channels.get(i);
      Channel.Stream stream = ch.findAutoQualityStream(Channel.HLS);
      // Channels without an HLS stream are skipped, as episodes without a video are. Channels have
      // no description or studio. The channel id stands in for both image URLs.
      if (stream != null) {
        list.add(
            buildMovieInfo(ch.getId(), "live", ch.getTitle(), "", "", stream.getUrl(),
                           ch.getId(), ch.getId()));
      }
    }
    return list;
  }

  private static Movie buildMovieInfo(String id, String category, String title, String description, String studio,
      String videoUrl, String cardImageUrl, String backgroundImageUrl) {
    Movie movie = new Movie();
    movie.setId(id);
    // Increments a static counter on Movie for every built item, whatever the source list; nothing
    // here resets it.
    Movie.incCount();
    movie.setTitle(title);
    movie.setDescription(description);
    movie.setStudio(studio);
    movie.setCategory(category);
    movie.setCardImageUrl(cardImageUrl);
    movie.setBackgroundImageUrl(backgroundImageUrl);
    movie.setVideoUrl(videoUrl);
    return movie;
  }

}
