/*
 * Registers ApiModule's providers with a Dagger 1 object graph without reflection, one
 * ProvidesBinding per @Provides method, each under the string key of its type and any qualifier.
 * The graph links in steps: attach asks the Linker for the binding of every dependency key,
 * getDependencies reports them so the graph can check them, and get later calls the module method
 * with their values. Values flow from the Application to an Endpoint, from the @Named json
 * OkHttpClient to a Client, and from Endpoint, Client and Gson to one @Named json RestAdapter that
 * the four service bindings share.
 */
package com.rt.tv.data;

import android.app.Application;

import com.google.gson.Gson;
import com.rt.tv.data.channels.ChannelsService;
import com.rt.tv.data.media.MediaService;
import com.rt.tv.data.shows.ShowsService;
import com.rt.tv.data.videos.VideoService;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Client;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Empty: this module names no entry points and has no static injections or includes.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // Flags: not overriding, incomplete because the @Named json OkHttpClient is not bound here,
    // and a library, so unused bindings are not reported.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Lets the graph build ApiModule itself when no instance is passed in.
   */
  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    // Keys must equal the requested strings exactly, including the
    // @javax.inject.Named(value=json)/ prefix; any mismatch leaves a dependency unresolved when
    // the graph links.
    map.contributeProvidesBinding("retrofit.Endpoint", new ProvideEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.client.Client", new ProvideJsonClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=json)/retrofit.RestAdapter", new ProvideJsonRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.rt.tv.data.shows.ShowsService", new ProvideShowServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.rt.tv.data.videos.VideoService", new ProvideVideoServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.rt.tv.data.channels.ChannelsService", new ProvideChannelsServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.rt.tv.data.media.MediaService", new ProvideMediaServiceProvidesAdapter(module));
  }

  /** An adapter for provideEndpoint. */
  public static final class ProvideEndpointProvidesAdapter extends ProvidesBinding<Endpoint> implements Provider<Endpoint> {
    private final ApiModule module;
    /**
     * Set by attach; null until linking has run.
     */
    private Binding<Application> app;

    public ProvideEndpointProvidesAdapter(ApiModule module) {
      // The second argument marks the binding singleton, so provideEndpoint runs once per graph;
      // the last two name the module and method that provide it.
      super("retrofit.Endpoint", true, "com.rt.tv.data.ApiModule", "provideEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // RTModule's adapter contributes the Application key requested here.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reported so the graph checks the Application binding before get is used.
      getBindings.add(app);
    }

    @Override public Endpoint get() {
      // app.get() returns the RTTV instance that RTModule holds.
      return module.provideEndpoint(app.get());
    }
  }

  /** An adapter for provideJsonClient. */
  public static final class ProvideJsonClientProvidesAdapter extends ProvidesBinding<Client> implements Provider<Client> {
    private final ApiModule module;
    private Binding<OkHttpClient> client;

    public ProvideJsonClientProvidesAdapter(ApiModule module) {
      super("retrofit.client.Client", true, "com.rt.tv.data.ApiModule", "provideJsonClient");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // The qualifier is part of the key, so an unqualified OkHttpClient binding would not satisfy
      // it; no binding in this adapter provides this key.
      client = (Binding<OkHttpClient>) linker.requestBinding("@javax.inject.Named(value=json)/com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override public Client get() {
      // The OkHttp client is wrapped so Retrofit can send its requests through it.
      return module.provideJsonClient(client.get());
    }
  }

  /** An adapter for provideGson. */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final ApiModule module;

    public ProvideGsonProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", true, "com.rt.tv.data.ApiModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Has no dependencies, so it overrides neither attach nor getDependencies.
     */
    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /** An adapter for provideJsonRestAdapter. */
  public static final class ProvideJsonRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    private Binding<Endpoint> endpoint;
    private Binding<Client> client;
    private Binding<Gson> gson;

    public ProvideJsonRestAdapterProvidesAdapter(ApiModule module) {
      super("@javax.inject.Named(value=json)/retrofit.RestAdapter", true, "com.rt.tv.data.ApiModule", "provideJsonRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * All three keys are bound by this same adapter, so this link stays inside ApiModule apart
     * from their own dependencies.
     */
    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", ApiModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all three lets the graph validate each one before this binding is used.
      getBindings.add(endpoint);
      getBindings.add(client);
      getBindings.add(gson);
    }

    @Override public RestAdapter get() {
      // Argument order follows provideJsonRestAdapter's parameters: endpoint, client, gson.
      return module.provideJsonRestAdapter(endpoint.get(), client.get(), gson.get());
    }
  }

  /** An adapter for provideShowService. */
  public static final class ProvideShowServiceProvidesAdapter extends ProvidesBinding<ShowsService> implements Provider<ShowsService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideShowServiceProvidesAdapter(ApiModule module) {
      super("com.rt.tv.data.shows.ShowsService", true, "com.rt.tv.data.ApiModule", "provideShowService");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // Each of the four service adapters requests this same @Named json key, so with singleton
      // scoping they all share one RestAdapter.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=json)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ShowsService get() {
      // The RestAdapter builds the ShowsService implementation from its interface.
      return module.provideShowService(restAdapter.get());
    }
  }

  /** An adapter for provideVideoService. */
  public static final class ProvideVideoServiceProvidesAdapter extends ProvidesBinding<VideoService> implements Provider<VideoService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideVideoServiceProvidesAdapter(ApiModule module) {
      super("com.rt.tv.data.videos.VideoService", true, "com.rt.tv.data.ApiModule", "provideVideoService");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      // Same key as the other service adapters; dropping the @Named json prefix would request a
      // key this adapter never contributes.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=json)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public VideoService get() {
      // Built on first request and then cached, as the binding is singleton.
      return module.provideVideoService(restAdapter.get());
    }
  }

  /** An adapter for provideChannelsService. */
  public static final class ProvideChannelsServiceProvidesAdapter extends ProvidesBinding<ChannelsService> implements Provider<ChannelsService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideChannelsServiceProvidesAdapter(ApiModule module) {
      super("com.rt.tv.data.channels.ChannelsService", true, "com.rt.tv.data.ApiModule", "provideChannelsService");
      this.module = module;
      // Library true, like the module, so an unused ChannelsService binding raises no error.
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=json)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public ChannelsService get() {
      // Valid only after linking, since restAdapter is set by attach.
      return module.provideChannelsService(restAdapter.get());
    }
  }

  /** An adapter for provideMediaService. */
  public static final class ProvideMediaServiceProvidesAdapter extends ProvidesBinding<MediaService> implements Provider<MediaService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideMediaServiceProvidesAdapter(ApiModule module) {
      super("com.rt.tv.data.media.MediaService", true, "com.rt.tv.data.ApiModule", "provideMediaService");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("@javax.inject.Named(value=json)/retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public MediaService get() {
      // Returns the MediaService built from the shared RestAdapter.
      return module.provideMediaService(restAdapter.get());
    }
  }
}
