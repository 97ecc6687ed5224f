/*
 * Read-only episode record with a nested Video holding size, URL and YouTube id. Neither class has
 * setters, so values come from outside field assignment or stay null.
 */
package com.rt.tv.data.shows;

import org.joda.time.DateTime;

public class ShowEpisode {

  private String id;

  private String title;

  private String summary;

  private String image;

  private String url;

  private DateTime time;

  private String show;

  private Video video;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getImage() {
    return image;
  }

  /**
   * getDate returns the time field.
   */
  public DateTime getDate() {
    return time;
  }

  /**
   * getShowId and getShow both return the same show field.
   */
  public String getShowId() {
    return show;
  }

  public String getSummary() {
    return summary;
  }

  public Video getVideo() {
    return video;
  }

  public String getShow() {
    return show;
  }

  public String getURL() {
    return url;
  }

  public static class Video {

    String size;

    String url;

    String youtube_id;

    public String getUrl() {
      return url;
    }

    public String getSize() {
      return size;
    }

    public String getYoutubeId() {
      return youtube_id;
    }

  }
}
