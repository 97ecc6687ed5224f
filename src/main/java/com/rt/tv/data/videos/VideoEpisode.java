/*
 * Holds one video episode as plain data: an id, title, summary, image, a nested Video, a page URL
 * and a time. No constructor or setter assigns the fields, so they are filled from outside the
 * class, such as when VideoService responses are deserialized.
 */
package com.rt.tv.data.videos;

import org.joda.time.DateTime;

public class VideoEpisode {
    private String id;
    private String title;
    private String summary;
    private String image;
    private Video video;
    private String url;
    private DateTime time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public Video getVideo() {
        return video;
    }

    public DateTime getTime() {
        return time;
    }

    public String getURL() {
        return url;
    }

    /**
     * Media entry for an episode; youtube_id is package-private while the other fields are
     * private, and getYoutubeId returns it under a camel-case name.
     */
    public static class Video {
        private String url;
        private String size;
        String youtube_id;

        public String getUrl() {
            return url;
        }

        public String getSize() {
            return size;
        }

        public String getYoutubeId() {
            return youtube_id;
        }
    }

}
