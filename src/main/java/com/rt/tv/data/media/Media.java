/*
 * Read-only holder of one media entry's id, title and url; nothing here sets them, so they stay
 * null unless the JSON reader fills them.
 */
package com.rt.tv.data.media;

/**
 * An entry of the media list that MediaService.getListMedia returns; its url is the path segment
 * that MediaService.listVideo takes.
 */
public class Media {

  private String id;

  private String title;

  private String url;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }
}
