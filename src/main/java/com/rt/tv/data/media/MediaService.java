/*
 * Retrofit interface with two asynchronous GET calls: one fetches the media list, the other
 * fetches video episodes from a caller-supplied path segment.
 */
package com.rt.tv.data.media;

import com.rt.tv.data.Message;
import com.rt.tv.data.videos.VideoEpisode;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface MediaService {

  @GET("/media/") void getListMedia(Callback<Message<List<Media>>> callback);

  @GET("/{url}/") void listVideo(@Path("url") String url, Callback<Message<List<VideoEpisode>>> callback);

}
