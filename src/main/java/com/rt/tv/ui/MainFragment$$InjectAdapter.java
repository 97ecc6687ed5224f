/*
 * Dagger binding that builds and injects MainFragment. attach asks the Linker for bindings of the
 * five injected fields and of BrowseFragment's members. getDependencies then reports all of them
 * as member-injection dependencies. get or injectMembers copies each resolved instance into the
 * fragment's package-visible fields and then lets the supertype binding inject inherited members.
 * attach must run before get or injectMembers, because the binding fields stay null until it does.
 */
package com.rt.tv.ui;

import androidx.leanback.app.BrowseFragment;

import com.google.gson.Gson;
import com.rt.tv.data.channels.ChannelsService;
import com.rt.tv.data.shows.ShowsService;
import com.rt.tv.data.videos.VideoService;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.rt.tv.ui.MainFragment}
 */
public final class MainFragment$$InjectAdapter extends Binding<MainFragment>
    implements Provider<MainFragment>, MembersInjector<MainFragment> {
  private Binding<ShowsService> showsService;
  private Binding<VideoService> videoService;
  private Binding<ChannelsService> channelsService;
  private Binding<Picasso> picasso;
  private Binding<Gson> gson;
  private Binding<BrowseFragment> supertype;

  public MainFragment$$InjectAdapter() {
    // The first key names the provided type and the members key names injection into an existing
    // instance; false marks it as not a singleton, and MainFragment.class is recorded as what
    // required it.
    super("com.rt.tv.ui.MainFragment", "members/com.rt.tv.ui.MainFragment", false, MainFragment.class);
  }

  @Override public void attach(Linker linker) {
    showsService = (Binding<ShowsService>) linker.requestBinding("com.rt.tv.data.shows.ShowsService", MainFragment.class, getClass().getClassLoader());
    videoService = (Binding<VideoService>) linker.requestBinding("com.rt.tv.data.videos.VideoService", MainFragment.class, getClass().getClassLoader());
    channelsService = (Binding<ChannelsService>) linker.requestBinding("com.rt.tv.data.channels.ChannelsService", MainFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MainFragment.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MainFragment.class, getClass().getClassLoader());
    // The members-only key targets the superclass; the extra flags mean it need not declare any
    // injected members of its own.
    supertype = (Binding<BrowseFragment>) linker.requestBinding("members/androidx.leanback.app.BrowseFragment", MainFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into the member-injection set and none into the get set, because the
   * fragment comes from its no-arg constructor and only fields are injected.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(showsService);
    injectMembersBindings.add(videoService);
    injectMembersBindings.add(channelsService);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  @Override public MainFragment get() {
    MainFragment result = new MainFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MainFragment object) {
    object.showsService = showsService.get();
    object.videoService = videoService.get();
    object.channelsService = channelsService.get();
    object.picasso = picasso.get();
    object.gson = gson.get();
    // Runs after this class's own fields are set, so any members declared by BrowseFragment are
    // injected into the same object.
    supertype.injectMembers(object);
  }

}
