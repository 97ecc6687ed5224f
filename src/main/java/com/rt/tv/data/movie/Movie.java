/*
 * Mutable bean of strings for one browse card: id, display text, category, two image urls and a
 * video url. Its getters and setters only store and return fields; getBackgroundImageURI is the
 * exception and parses the background url again on each call.
 */
package com.rt.tv.data.movie;

import java.io.Serializable;
import java.net.URI;

/**
 * A card of the browse rows, built by MovieList. It travels to the details and playback screens as
 * the "Movie" extra (Serializable) and, within a row, as Gson JSON.
 */
public class Movie implements Serializable {

  /**
   * Fixed at 1, so a Movie serialized into an extra still reads back after fields are added.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Static, so Gson and serialization leave it out.
   */
  private static long count = 0;

  private String id;
  private String title;
  private String description;
  private String studio;
  /**
   * The tests show "show" for show episodes and "live" for channels.
   */
  private String category;
  /**
   * For live cards this field and the background field hold the channel id, for example "news",
   * and not a url.
   */
  private String cardImageUrl;
  private String backgroundImageUrl;
  private String videoUrl;

  /**
   * Raises the one counter that all Movie instances share.
   */
  public static void incCount() {
    count++;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getStudio() {
    return studio;
  }

  public void setStudio(String studio) {
    this.studio = studio;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCardImageUrl() {
    return cardImageUrl;
  }

  public void setCardImageUrl(String cardImageUrl) {
    this.cardImageUrl = cardImageUrl;
  }

  public String getBackgroundImageUrl() {
    return backgroundImageUrl;
  }

  public void setBackgroundImageUrl(String backgroundImageUrl) {
    this.backgroundImageUrl = backgroundImageUrl;
  }

  /**
   * URI.create throws NullPointerException when the background url is null and
   * IllegalArgumentException when it is malformed; a bare channel id such as "uk" parses as a
   * relative URI with no scheme.
   */
  public URI getBackgroundImageURI() {
    return URI.create(backgroundImageUrl);
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }
}
