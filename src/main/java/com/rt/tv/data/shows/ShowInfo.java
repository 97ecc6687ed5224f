package com.rt.tv.data.shows;

/**
 * One show as ShowsService.getShow returns it.
 */
public class ShowInfo {

  private String id;

  private String title;

  private String summary;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSummary() {
    return summary;
  }
}
