/*
 * Read-only id and title of one show; ShowInfo adds a summary to them.
 */
package com.rt.tv.data.shows;

/**
 * An entry of the show list; MainFragment asks for each show's episodes by id.
 */
public class Show {

  private String id;

  private String title;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }
}
