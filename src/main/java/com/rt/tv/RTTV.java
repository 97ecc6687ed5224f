/*
 * Sets up the app process: it applies the saved interface language, builds the dependency graph
 * from RTModule, then starts the recommendations service. The graph lives in one field that inject
 * reads, so inject works only after resetObjectGraph has run.
 */
package com.rt.tv;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.rt.tv.data.recommendations.UpdateRecommendationsService;

import dagger.ObjectGraph;

import java.util.Locale;

public class RTTV extends Application {
  private static RTTV rttv;

  private ObjectGraph objectGraph;

  @Override public void onCreate() {
    super.onCreate();

    rttv = this;

    // An unset preference reads as "none", so the first launch takes "en"; setLocale saves that
    // value, and later launches take the first branch.
    if (!this.getLocale().equals("none")) {
      this.setLocale(this.getLocale());
    } else {
      this.setLocale("en");
    }

    resetObjectGraph();

    startService(new Intent(this, UpdateRecommendationsService.class));
  }

  public static RTTV get(Context context) {
    // A null context falls back to the static instance, which stays null until onCreate runs.
    return context == null ? rttv : (RTTV) context.getApplicationContext();
  }

  public void inject(Object instance) {
    objectGraph.inject(instance);
  }

  public void resetObjectGraph() {
    // Calling this again replaces every singleton; objects injected earlier keep the old
    // instances.
    objectGraph = ObjectGraph.create(new RTModule(this));
    objectGraph.inject(this);
  }

  public void setLocale(String newValue) {
    Locale locale = new Locale(newValue);

    Locale.setDefault(locale);

    Configuration config = new Configuration();
    config.locale = locale;

    Resources.getSystem()
        .updateConfiguration(config, null);

    getApplicationContext().getResources()
        .updateConfiguration(config, getApplicationContext().getResources()
            .getDisplayMetrics());

    PreferenceManager.getDefaultSharedPreferences(this)
        .edit()
        .putString("default_language", newValue)
        .apply();
  }

  public String getLocale() {
    return PreferenceManager.getDefaultSharedPreferences(this)
        .getString("default_language", "none");
  }
}
