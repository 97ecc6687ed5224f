/*
 * Declares how the app's REST clients are built: the host string resource becomes a fixed
 * Endpoint, the @Named json OkHttpClient is wrapped as a Retrofit Client, and a Gson that reads
 * DateTime values backs the converter. These feed a single @Named json RestAdapter from which each
 * service interface is created. Every provider is a singleton, and complete = false lets the
 * OkHttpClient come from another module.
 */
package com.rt.tv.data;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rt.tv.R;
import com.rt.tv.data.channels.ChannelsService;
import com.rt.tv.data.media.MediaService;
import com.rt.tv.data.shows.ShowsService;
import com.rt.tv.data.videos.VideoService;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@dagger.Module(
    complete = false,
    library = true
)
public final class ApiModule {
  @Provides @Singleton Endpoint provideEndpoint(Application app) {
    // The host is read once, because the Endpoint is a singleton; a changed value takes effect
    // only in a new graph.
    return Endpoints.newFixedEndpoint(app.getString(R.string.host));
  }

  @Provides @Singleton Client provideJsonClient(@Named("json") OkHttpClient client) {
    return new OkClient(client);
  }

  @Singleton @Provides Gson provideGson() {
    // Registering DateTimeAdapter makes Gson use it for every DateTime field.
    return new GsonBuilder()
                   .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
                   .create();
  }

  @Provides @Singleton @Named("json") RestAdapter provideJsonRestAdapter(Endpoint endpoint,
                                                                         Client client,
                                                                         Gson gson) {
    return new RestAdapter.Builder()
                   .setClient(client)
                   .setEndpoint(endpoint)
                   .setConverter(new GsonConverter(gson))
                   .build();
  }

  @Provides @Singleton ShowsService provideShowService(@Named("json") RestAdapter restAdapter) {
    // create returns a proxy whose methods issue the requests the interface declares.
    return restAdapter.create(ShowsService.class);
  }

  @Provides @Singleton VideoService provideVideoService(@Named("json") RestAdapter restAdapter) {
    return restAdapter.create(VideoService.class);
  }

  @Provides @Singleton ChannelsService provideChannelsService(@Named("json") RestAdapter restAdapter) {
    return restAdapter.create(ChannelsService.class);
  }

  @Provides @Singleton MediaService provideMediaService(@Named("json") RestAdapter restAdapter) {
    return restAdapter.create(MediaService.class);
  }
}
