/*
 * Feeds parsed show episodes and channels to MovieList and checks which become Movies and how
 * their fields are filled. The Gson here registers only DateTimeAdapter, which is all the episode
 * times need.
 */
package com.rt.tv.data.movie;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rt.tv.data.DateTimeAdapter;
import com.rt.tv.data.channels.Channel;
import com.rt.tv.data.shows.ShowEpisode;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieListTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeAdapter())
            .create();

    @Test
    public void showEpisodesWithoutVideoAreSkippedAndSummariesCutAt750() {
        // An array of 800 null chars with each one replaced gives a string of 800 "a" characters.
        String longText = new String(new char[800]).replace('\0', 'a');
        // e1 has no video, e2 has an empty video object, and only e3 has a video url; e3's summary
        // is wrapped in a p tag.
        List<ShowEpisode> episodes = gson.fromJson("["
                + "{\"id\":\"e1\",\"summary\":\"x\",\"time\":\"20261215T090000\"},"
                + "{\"id\":\"e2\",\"summary\":\"x\",\"time\":\"20261215T090000\",\"video\":{}},"
                + "{\"id\":\"e3\",\"summary\":\"<p>" + longText + "</p>\",\"time\":\"20261215T090000\","
                + "\"image\":\"http://localhost/e3.png\",\"video\":{\"url\":\"http://localhost/e3.mp4\"}}]",
                new TypeToken<List<ShowEpisode>>() { }.getType());

        List<Movie> movies = MovieList.setupShowMovies(episodes);

        // Both e1 and e2 are dropped, so a video object without a url counts as no video.
        assertEquals(1, movies.size());
        Movie movie = movies.get(0);
        assertEquals("e3", movie.getId());
        assertEquals("show", movie.getCategory());
        // Exactly 750 "a" characters remain, which shows the p tags are removed before the cut,
        // leaving no markup and no tag counted in the length.
        assertEquals(longText.substring(0, 750), movie.getDescription());
        assertEquals("http://localhost/e3.mp4", movie.getVideoUrl());
    }

    @Test
    public void aLiveMovieTakesTheAutoQualityStreamAndTheChannelIdAsImageAndChannelsWithoutHlsAreSkipped() {
        // This channel has only octoshape streams and no "hls" list.
        Channel noHls = gson.fromJson("{\"id\":\"uk\",\"video\":{\"octoshape\":["
                + "{\"bitrate\":\"auto\",\"url\":\"octoshape://uk\"}]}}", Channel.class);
        Channel channel = gson.fromJson("{\"id\":\"news\",\"title\":\"RT News\",\"video\":{\"hls\":["
                + "{\"qualityTitle\":\"480p\",\"bitrate\":\"1200\",\"url\":\"http://localhost/480.m3u8\"},"
                + "{\"qualityTitle\":\"Auto\",\"bitrate\":\"auto\",\"url\":\"http://localhost/auto.m3u8\"}]}}",
                Channel.class);

        // The second argument is passed as null.
        List<Movie> movies = MovieList.setupLiveMovies(Arrays.asList(noHls, channel), null);

        // The octoshape-only channel is dropped, leaving just "news".
        assertEquals(1, movies.size());
        Movie movie = movies.get(0);
        assertEquals("live", movie.getCategory());
        // The Auto stream is taken although the 480p stream comes first.
        assertEquals("http://localhost/auto.m3u8", movie.getVideoUrl());
        // Both image fields get the channel id "news" and not a url.
        assertEquals("news", movie.getCardImageUrl());
        assertEquals("news", movie.getBackgroundImageUrl());
    }
}
