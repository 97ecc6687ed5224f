/*
 * Retrofit interface with asynchronous calls. Each result is delivered to the callback inside a
 * Message envelope.
 */
package com.rt.tv.data.channels;

import com.rt.tv.data.Message;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface ChannelsService {

    @GET("/video/")
    void listChannels(Callback<Message<List<Channel>>> callback);

    /**
     * The id argument is substituted into the {id} segment of the path.
     */
    @GET("/video/{id}/schedule/")
    void listScheduleItems(@Path("id") String id, Callback<Message<List<ScheduleItem>>> callback);
}
