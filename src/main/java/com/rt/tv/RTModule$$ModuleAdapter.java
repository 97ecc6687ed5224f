/*
 * Wires RTModule into a Dagger 1 object graph without reflection: getBindings registers one
 * binding under the Application key, and its get returns whatever RTModule.provideApplication
 * gives back. The INJECTS key lets the graph inject the members of RTTV.
 */
package com.rt.tv;

import android.app.Application;

import com.rt.tv.data.DataModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RTModule$$ModuleAdapter extends ModuleAdapter<RTModule> {
  private static final String[] INJECTS = { "members/com.rt.tv.RTTV", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
     DataModule.class,
  };

  public RTModule$$ModuleAdapter() {
    // No newModule override, so the graph can only use an RTModule instance passed in, as RTTV
    // does; the flags mark the module complete and not a library.
    super(RTModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(BindingsGroup map, RTModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
  }

  /** An adapter for provideApplication. */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final RTModule module;

    public ProvideApplicationProvidesAdapter(RTModule module) {
      super("android.app.Application", true, "com.rt.tv.RTModule", "provideApplication");
      this.module = module;
      setLibrary(false);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
