/*
 * Channel holds a channel's metadata and its streams, grouped in a map keyed by stream type (for
 * example the HLS or OCTOSHAPE values). Callers pass one of these keys to the two finder methods
 * to choose a single stream.
 */
package com.rt.tv.data.channels;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Channel {

    public static final String HLS = "hls";
    public static final String OCTOSHAPE = "octoshape";

    private String id;
    private String title;
    private String schedule;
    private String url;
    private HashMap<String,List<Stream>> video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSchedule() {
        return schedule;
    }

    public HashMap<String, List<Stream>> getVideo() {
        return video;
    }

    /**
     * Fallback order: a bitrate of "auto", then a bitrate of "2500", then a quality title of
     * "720p", then the first stream in the list. It returns null if the type is absent. An empty
     * list makes get(0) throw.
     */
    public Stream findAutoQualityStream(String streamType) {
        if (getVideo() == null || !getVideo().containsKey(streamType)) return null;

        for (Stream s : getVideo().get(streamType)) {
            if (s.getBitrate().equalsIgnoreCase("auto")) {
                return s;
            }
        }
        for (Stream s : getVideo().get(streamType)) {
            if (s.getBitrate().equalsIgnoreCase("2500")) {
                return s;
            }
        }
        for (Stream s : getVideo().get(streamType)) {
            if ( s.getQualityTitle().equalsIgnoreCase("720p") ) {
                return s;
            }
        }
        return getVideo().get(streamType).get(0);
    }

    public Stream findBestQualityStream(String streamType) {
        if (getVideo() == null || !getVideo().containsKey(streamType)) return null;
        // Picks the highest integer bitrate. Non-numeric bitrates such as "auto" count as 0. An
        // empty list makes Collections.max throw.
        return Collections.max(getVideo().get(streamType), Stream.bitrateComparator );
    }

    public static class Stream {
        String qualityTitle;
        String url;
        String bitrate;

        public static Comparator<Stream> bitrateComparator = new Comparator<Stream>() {
            @Override
            public int compare(Stream stream, Stream stream2) {
                // The comparison is a plain subtraction. For example, "800" against "2500" gives
                // -1700, so the 2500 stream ranks higher.
                return stream.getBitrateAsInt() - stream2.getBitrateAsInt();
            }
        };

        public String getUrl() { return url; }

        public String getBitrate() {
            return bitrate;
        }

        public int getBitrateAsInt() {
            try {
                return Integer.valueOf(bitrate);
            }
            catch (NumberFormatException e) {
                // Non-numeric text yields 0. A null bitrate makes Integer.valueOf throw
                // NumberFormatException, so it also yields 0.
                return 0;
            }
        }

        public String getQualityTitle() {
            return qualityTitle;
        }
    }

}
