/*
 * Adds a read-only summary to the id and title it inherits from Show.
 */
package com.rt.tv.data.shows;

/**
 * One show as ShowsService.getShow returns it: the show with its summary.
 */
public class ShowInfo extends Show {

  private String summary;

  public String getSummary() {
    return summary;
  }
}
