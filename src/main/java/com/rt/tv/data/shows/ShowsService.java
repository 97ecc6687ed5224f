/*
 * Its four asynchronous GET calls fetch all shows, one show's info, that show's episode list, or a
 * single episode, with path segments filled from the given ids.
 */
package com.rt.tv.data.shows;

import com.rt.tv.data.Message;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Service API call interface methods for showing a list of shows in RT.
 */
public interface ShowsService {

  @GET("/shows/")
  void listShows(Callback<Message<List<Show>>> callback);

  @GET("/shows/{id}/")
  void getShow(@Path("id") String show, Callback<Message<ShowInfo>> callback);

  @GET("/shows/{id}/episodes/")
  void listEpisodes(@Path("id") String show, Callback<Message<List<ShowEpisode>>> callback);

  /**
   * Both ids are substituted into the path, the show id first and then the episode id.
   */
  @GET("/shows/{show_id}/{episode_id}/")
  void getEpisode(@Path("show_id") String show, @Path("episode_id") String episode,
      Callback<Message<ShowEpisode>> callback);
}
