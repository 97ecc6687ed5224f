/*
 * Checks how Channel picks a stream of one type, building channels from JSON with Gson. Every
 * stream's url is its own quality:bitrate pair, so the url returned shows which stream was picked.
 */
package com.rt.tv.data.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ChannelTest {

    /** A channel whose "hls" streams are given as quality:bitrate pairs; each url is the pair. */
    private static Channel channel(String... streams) {
        // Only "hls" streams are ever built here, so every other stream type is absent.
        StringBuilder json = new StringBuilder("{\"id\":\"uk\",\"video\":{\"hls\":[");
        for (int i = 0; i < streams.length; i++) {
            // Each argument must hold exactly one colon; without one, stream[1] throws.
            String[] stream = streams[i].split(":");
            json.append(i > 0 ? "," : "").append("{\"qualityTitle\":\"").append(stream[0])
                    .append("\",\"bitrate\":\"").append(stream[1])
                    .append("\",\"url\":\"").append(streams[i]).append("\"}");
        }
        return new Gson().fromJson(json.append("]}}").toString(), Channel.class);
    }

    @Test
    public void autoQualityPrefersAutoThenBitrate2500Then720pThenTheFirst() {
        // Auto wins even when listed second.
        assertEquals("Auto:auto", channel("1080p:4500", "Auto:auto", "720p:2500")
                .findAutoQualityStream(Channel.HLS).getUrl());
        // With no Auto, bitrate 2500 beats a 720p title, so 480p:2500 is picked.
        assertEquals("480p:2500", channel("720p:1200", "480p:2500")
                .findAutoQualityStream(Channel.HLS).getUrl());
        // With neither Auto nor 2500, the 720p title is picked.
        assertEquals("720p:3000", channel("480p:1200", "720p:3000")
                .findAutoQualityStream(Channel.HLS).getUrl());
        // When nothing matches, the first stream in the list is picked.
        assertEquals("480p:1200", channel("480p:1200", "360p:800")
                .findAutoQualityStream(Channel.HLS).getUrl());
    }

    @Test
    public void bestQualityIsTheHighestNumericBitrate() {
        // "auto" is not a number and is passed over, and 4500 beats 2500.
        assertEquals("1080p:4500", channel("Auto:auto", "1080p:4500", "720p:2500")
                .findBestQualityStream(Channel.HLS).getUrl());
    }

    @Test
    public void aMissingStreamTypeGivesNull() {
        Channel channel = channel("720p:2500");
        // OCTOSHAPE is absent, so both finders return null instead of throwing.
        assertNull(channel.findAutoQualityStream(Channel.OCTOSHAPE));
        assertNull(channel.findBestQualityStream(Channel.OCTOSHAPE));
    }
}
