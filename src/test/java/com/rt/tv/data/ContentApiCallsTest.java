/*
 * Builds the three services by hand from ApiModule's provider methods, with no object graph, and
 * calls each endpoint against the local content API server. Every response is a Message envelope
 * whose getData gives the model. A failing request surfaces as a RetrofitError thrown by
 * ContentApi.call.
 */
package com.rt.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.rt.tv.ContentApi;
import com.rt.tv.data.channels.ChannelsService;
import com.rt.tv.data.channels.ScheduleItem;
import com.rt.tv.data.media.Media;
import com.rt.tv.data.media.MediaService;
import com.rt.tv.data.shows.ShowEpisode;
import com.rt.tv.data.shows.ShowInfo;
import com.rt.tv.data.shows.ShowsService;
import com.rt.tv.data.videos.VideoEpisode;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * The calls that no screen makes, through ApiModule's services against the content API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentApiCallsTest {

    @Rule
    public final ContentApi contentApi = new ContentApi();

    @Test
    public void callsParseTheDataEnvelopeIntoTheModels() {
        Application app = RuntimeEnvironment.getApplication();
        ApiModule module = new ApiModule();
        // Endpoint, client, Gson and adapter come from the same provider methods the graph would
        // use, with a plain OkHttpClient in place of the "json" one.
        RestAdapter restAdapter = module.provideJsonRestAdapter(module.provideEndpoint(app),
                module.provideJsonClient(new OkHttpClient()), module.provideGson());
        ChannelsService channels = module.provideChannelsService(restAdapter);
        ShowsService shows = module.provideShowService(restAdapter);
        MediaService media = module.provideMediaService(restAdapter);

        // The explicit type argument fixes T for call, because the lambda alone does not tell it
        // which Message type the callback receives.
        List<ScheduleItem> schedule = ContentApi.<Message<List<ScheduleItem>>>call(
                callback -> channels.listScheduleItems("uk", callback)).getData();
        assertEquals("Going Underground", schedule.get(1).getTitle());
        // A schedule item's date stays in the compact string form, whereas an episode's date below
        // is read into a DateTime.
        assertEquals("20261215T093000", schedule.get(1).getDate());

        ShowInfo show = ContentApi.<Message<ShowInfo>>call(
                callback -> shows.getShow("crosstalk", callback)).getData();
        assertEquals("CrossTalk", show.getTitle());

        ShowEpisode episode = ContentApi.<Message<ShowEpisode>>call(
                callback -> shows.getEpisode("crosstalk", "ct2", callback)).getData();
        assertEquals("Trade talks", episode.getTitle());
        // Millis are compared because Joda's DateTime equals also compares time zones, and the
        // zone the adapter gives may differ from UTC.
        assertEquals(new DateTime(2026, 12, 3, 18, 0, DateTimeZone.UTC).getMillis(),
                episode.getDate().getMillis());

        // The first listing's url is used as the path segment of listVideo, chaining two calls.
        List<Media> listings = ContentApi.<Message<List<Media>>>call(media::getListMedia).getData();
        List<VideoEpisode> videos = ContentApi.<Message<List<VideoEpisode>>>call(
                callback -> media.listVideo(listings.get(0).getUrl(), callback)).getData();
        assertEquals("http://localhost:8080/streams/d1.mp4", videos.get(0).getVideo().getUrl());

        try {
            // The AssertionError inside the try is not caught here, because the catch takes only
            // RetrofitError, so a show that wrongly returns data fails the test.
            ContentApi.<Message<ShowInfo>>call(callback -> shows.getShow("unknown", callback));
            throw new AssertionError("an unknown show gave data");
        } catch (RetrofitError e) {
            assertEquals(404, e.getResponse().getStatus());
        }
    }
}
