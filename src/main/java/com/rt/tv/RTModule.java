/*
 * Supplies the running RTTV as the graph's singleton Application and pulls in DataModule's
 * bindings, so an RTTV must exist first.
 */
package com.rt.tv;

import android.app.Application;

import com.rt.tv.data.DataModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
    injects = RTTV.class,
    includes = DataModule.class
)
public final class RTModule {
  private final RTTV app;

  public RTModule(RTTV app) {
    this.app = app;
  }

  @Provides @Singleton Application provideApplication() {
    return app;
  }
}
