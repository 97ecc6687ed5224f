/*
 * Tells the dependency-injection runtime what DataModule can inject, which module it includes, and
 * how to build the two values it provides. getBindings registers one provides-binding per
 * @Provides method under a string key, and each binding's get calls the matching DataModule
 * method. The linker calls attach on the Picasso binding first so it can look up the Application
 * it needs. Lookup is purely by these strings, so a key that drifts from the type, qualifier or
 * method in DataModule breaks injection.
 */
package com.rt.tv.data;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Runtime binding table for DataModule, written in the form of the generated adapters. The injects
 * keys are the "members/" keys that RTTV.inject looks up.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  /**
   * Each entry is "members/" plus a class's full name, and RTTV.inject can only member-inject a
   * class listed here, so this list must stay in step with DataModule's injects.
   */
  private static final String[] INJECTS = {
      "members/com.rt.tv.ui.MainFragment",
      "members/com.rt.tv.ui.presenters.CardPresenter",
      "members/com.rt.tv.ui.presenters.LiveCardPresenter",
      "members/com.rt.tv.ui.details.PlaybackActivity",
      "members/com.rt.tv.data.recommendations.UpdateRecommendationsService",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ApiModule.class,
  };

  public DataModule$$ModuleAdapter() {
    // Arguments: injects, no static injections, no overrides, includes, incomplete, library.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    return new DataModule();
  }

  /**
   * Every key must be exactly the string a consumer asks for, qualifier included, because bindings
   * are matched by string and not by type.
   */
  @Override public void getBindings(BindingsGroup map, DataModule module) {
    map.contributeProvidesBinding("@javax.inject.Named(value=json)/com.squareup.okhttp.OkHttpClient", new ProvideJsonOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
  }

  /** An adapter for provideJsonOkHttpClient. */
  public static final class ProvideJsonOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final DataModule module;

    public ProvideJsonOkHttpClientProvidesAdapter(DataModule module) {
      // The true flag marks the binding singleton, matching @Singleton on the method, and the last
      // two strings name the module and method it comes from.
      super("@javax.inject.Named(value=json)/com.squareup.okhttp.OkHttpClient", true, "com.rt.tv.data.DataModule", "provideJsonOkHttpClient");
      this.module = module;
      // Marking it a library binding lets it go unused without the graph reporting it.
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.provideJsonOkHttpClient();
    }
  }

  /** An adapter for providePicasso. */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final DataModule module;
    /**
     * Set only in attach, and get dereferences it, so this binding must be linked before get is
     * called.
     */
    private Binding<Application> app;

    public ProvidePicassoProvidesAdapter(DataModule module) {
      super("com.squareup.picasso.Picasso", true, "com.rt.tv.data.DataModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // DataModule does not provide Application, so the linker has to find it in another module of
      // the graph; DataModule is passed as the class asking for it.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Reporting app as a dependency lets the linker link and check it together with this binding.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override public Picasso get() {
      // Because the binding is singleton, the Picasso built on the first call is the one kept for
      // the graph.
      return module.providePicasso(app.get());
    }
  }
}
