/*
 * Dagger binding that builds UpdateRecommendationsService and fills its videoService and gson
 * fields. attach must run first, since it resolves the two dependency bindings from the linker by
 * key. get then creates an instance and calls injectMembers, which copies each binding's current
 * value into the matching field. Both bindings are reported as members-injection dependencies.
 */
package com.rt.tv.data.recommendations;

import com.google.gson.Gson;
import com.rt.tv.data.videos.VideoService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateRecommendationsService$$InjectAdapter extends Binding<UpdateRecommendationsService>
    implements Provider<UpdateRecommendationsService>, MembersInjector<UpdateRecommendationsService> {

  private Binding<VideoService> videoService;
  private Binding<Gson> gson;

  public UpdateRecommendationsService$$InjectAdapter() {
    // The first key provides the service, the second is its members-injection key, and false marks
    // the binding as not a singleton.
    super("com.rt.tv.data.recommendations.UpdateRecommendationsService", "members/com.rt.tv.data.recommendations.UpdateRecommendationsService", false, UpdateRecommendationsService.class);
  }

  @Override public void attach(Linker linker) {
    videoService = (Binding<VideoService>) linker.requestBinding("com.rt.tv.data.videos.VideoService", UpdateRecommendationsService.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", UpdateRecommendationsService.class, getClass().getClassLoader());
  }

  /**
   * The service is built with its no-argument constructor, so nothing is added to getBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(videoService);
    injectMembersBindings.add(gson);
  }

  @Override public UpdateRecommendationsService get() {
    UpdateRecommendationsService result = new UpdateRecommendationsService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UpdateRecommendationsService object) {
    object.videoService = videoService.get();
    object.gson = gson.get();
  }

}
