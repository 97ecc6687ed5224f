/*
 * Provides a default OkHttpClient under the name "json" and a default Picasso built on the
 * Application, both as one instance per object graph. Its adapter class repeats these keys as
 * strings, so any change to a method's type, qualifier or parameters must be made there too.
 */
package com.rt.tv.data;

import android.app.Application;

import com.rt.tv.data.recommendations.UpdateRecommendationsService;
import com.rt.tv.ui.MainFragment;
import com.rt.tv.ui.details.PlaybackActivity;
import com.rt.tv.ui.presenters.CardPresenter;
import com.rt.tv.ui.presenters.LiveCardPresenter;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Lists every class that injects itself through RTTV, brings in ApiModule, and gives it the "json"
 * OkHttpClient. Application comes from RTModule, so this module is incomplete.
 */
@dagger.Module(
    injects = {
        MainFragment.class,
        CardPresenter.class,
        LiveCardPresenter.class,
        PlaybackActivity.class,
        UpdateRecommendationsService.class
    },
    includes = ApiModule.class,
    complete = false,
    library = true
)
public final class DataModule {
  @Provides @Singleton @Named("json") OkHttpClient provideJsonOkHttpClient() {
    return new OkHttpClient();
  }

  @Provides @Singleton Picasso providePicasso(Application app) {
    return new Picasso.Builder(app).build();
  }
}
