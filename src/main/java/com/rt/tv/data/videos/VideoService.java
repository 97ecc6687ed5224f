/*
 * Declares two Retrofit GET endpoints, each delivering a Message-wrapped list of VideoEpisode
 * asynchronously through a Callback.
 */
package com.rt.tv.data.videos;

import com.rt.tv.data.Message;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Get list of Video episodes.
 */
public interface VideoService {

    @GET("/inmotion/videos/")
    void listEpisodes(Callback<Message<List<VideoEpisode>>> cb);

    @GET("/inmotion/")
    public void listVideoclubs(Callback<Message<List<VideoEpisode>>> cb);

}
