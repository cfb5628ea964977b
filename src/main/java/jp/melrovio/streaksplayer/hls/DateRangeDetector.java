/*
 * Turns EXT-X-DATERANGE tags from the current HLS media playlist into date-range metadata events.
 * A player timeline change reaches detectDateRanges through TimelineChangeForwarder. It runs the
 * tag searcher on the current window's media playlist, and the searcher's callback, processTags,
 * stores the parsed ranges as pending parallel arrays. detectDateRanges then matches each pending
 * range to the first segment carrying it, builds an STRMeta with start and end seconds, reports it
 * and clears the pending arrays. Nothing is detected until setPlayer has supplied a player.
 */
package jp.melrovio.streaksplayer.hls;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import jp.melrovio.streaksplayer.model.DateRangeParams;
import jp.melrovio.streaksplayer.model.STRMeta;

public class DateRangeDetector {

    private final STRHlsTagSearcher tagSearcher;
    /**
     * Forwards onTimelineChanged to detectDateRanges; it is added to the player in setPlayer and
     * removed in release.
     */
    private final Player.Listener timelineListener = new TimelineChangeForwarder(this);
    /**
     * A single Window object is refilled on each detection pass, which runs under this object's
     * lock.
     */
    private final Timeline.Window timelineWindow = new Timeline.Window();

    private ExoPlayer player;
    private DateRangeListener listener;
    /**
     * Index i of dateRangeTags is the raw text that dateRangeParams[i] was parsed from;
     * processTags replaces both arrays together, and each detection pass clears them.
     */
    private String[] dateRangeTags;
    private DateRangeParams[] dateRangeParams;

    public DateRangeDetector(DateRangeListener dateRangeListener) {
        this.listener = dateRangeListener;
        // The searcher is created with deduplication on, so a tag text already reported is not
        // handed to processTags again.
        this.tagSearcher = new STRHlsTagSearcher(new String[]{"#EXT-X-DATERANGE"}, true, tags -> {
            if (tags == null) {
                return;
            }
            processTags(tags);
        });
    }

    public STRHlsTagSearcher getTagSearcher() {
        return tagSearcher;
    }

    public void release() {
        setDateRanges(null, null);

        if (player != null) {
            player.removeListener(timelineListener);
            player = null;
        }
        listener = null;
    }

    /**
     * detectDateRanges needs the player for the current media item index and returns early while
     * it is null.
     */
    public void setPlayer(ExoPlayer player) {
        this.player = player;
        if (this.player != null) {
            this.player.addListener(timelineListener);
        }
    }

    /**
     * Keeps only tags whose parsed params have a non-null id, and replaces rather than appends to
     * the pending arrays. It runs inside detectDateRanges while the lock is held, and the lock is
     * reentrant, so the synchronized setDateRanges call does not block.
     */
    private void processTags(List tags) {
        tags.size();

        if (tags.isEmpty()) {
            return;
        }

        final int currentIndex = tags.size();
        List<String> filteredTags = new ArrayList();
        List<DateRangeParams> dateRangeParams = new ArrayList();
        for (int i = 0; i < currentIndex; i++) {
            String tag = (String) tags.get(i);
            DateRangeParams params = new DateRangeParams(tag);
            if (params.id != null) {
                filteredTags.add(tag);
                dateRangeParams.add(params);
            }
        }

        setDateRanges(filteredTags.toArray(new String[0]), dateRangeParams.toArray(new DateRangeParams[0]));
    }

    private synchronized void setDateRanges(String[] tags, DateRangeParams[] params) {
        dateRangeTags = tags;
        dateRangeParams = params;
    }

    synchronized void detectDateRanges(final Timeline timeline) {
        if (null == listener) {
            return;
        }

        if (timeline.isEmpty()) {
            return;
        }

        final ExoPlayer currentPlayer = player;
        if (currentPlayer == null) {
            return;
        }

        // media3 runs no tag searchers while it parses, so the tags of the current media
        // playlist are searched here, before the pending ranges are read.
        timeline.getWindow(currentPlayer.getCurrentMediaItemIndex(), timelineWindow);
        // Manifests that are not HLS skip the search, and the pending arrays stay as they were.
        if (timelineWindow.manifest instanceof HlsManifest) {
            tagSearcher.searchPlaylist(((HlsManifest) timelineWindow.manifest).mediaPlaylist);
        }

        final String[] tags = dateRangeTags;
        if (tags == null) {
            return;
        }

        final DateRangeParams[] params = dateRangeParams;
        if (params == null) {
            return;
        }

        if (tags.length != params.length) {
            return;
        }
        final int tagsSize = tags.length;
        if (tagsSize == 0) {
            return;
        }

        final Timeline.Window window = timelineWindow;
        timeline.getWindow(currentPlayer.getCurrentMediaItemIndex(), window);
        final Object manifest = window.manifest;

        if (manifest == null) {
            return;
        }

        final HlsManifest hlsManifest = (HlsManifest) manifest;
        final HlsMediaPlaylist mediaPlaylist = hlsManifest.mediaPlaylist;
        if (mediaPlaylist == null) {
            return;
        }

        final List<HlsMediaPlaylist.Segment> segments = mediaPlaylist.segments;
        final ArrayList<STRMeta> collectedMeta = new ArrayList<STRMeta>();

        final int paramsSize = tagsSize;
        final int segmentsSize = segments.size();
        // For each param, the inner loop stops at the first segment whose inSegment result
        // contains it, so each param yields at most one STRMeta. inSegment is evaluated against
        // all params for every segment.
        for (int paramsIndex = 0; paramsIndex < paramsSize; ++paramsIndex) {
            final DateRangeParams param = params[paramsIndex];
            if (param != null) {
                for (int segmentsIndex = 0; segmentsIndex < segmentsSize; ++segmentsIndex) {
                    final HlsMediaPlaylist.Segment segment = segments.get(segmentsIndex);
                    if (segment != null) {
                        final List<DateRangeParams> dateRangeParamsInSegment = DateRangeParams.inSegment(params, mediaPlaylist, segment);
                        if (dateRangeParamsInSegment != null) {
                            boolean isTargetParam = false;
                            for (DateRangeParams segmentParam : dateRangeParamsInSegment) {
                                if (segmentParam.equals(param)) {
                                    isTargetParam = true;
                                    break;
                                }
                            }
                            if (!isTargetParam) {
                                continue;
                            }
                            // relativeStartTimeUs is in microseconds, so 12_500_000 gives 12.5 s;
                            // a negative value leaves the -1 marker.
                            float startTimeSec = -1;
                            if (segment.relativeStartTimeUs >= 0L) {
                                startTimeSec = (float) segment.relativeStartTimeUs / 1000 / 1000;
                            }

                            final float durationSec;
                            // plannedDuration wins over duration, and a missing or unparseable
                            // value counts as 0. With a start of 12.5 and a duration of "30", the
                            // end is 42.5. When the start is -1, the end also stays -1.
                            if (param.plannedDuration != null) {
                                durationSec = parseSeconds(param.plannedDuration);
                            } else {
                                durationSec = parseSeconds(param.duration);
                            }
                            float endTimeSec = -1;
                            if (startTimeSec >= 0) {
                                endTimeSec = startTimeSec + durationSec;
                            }

                            STRMeta meta = new STRMeta.Builder()
                                    .type("date-range")
                                    .timeS(startTimeSec)
                                    .metaData(new STRMeta.MetaData.Builder()
                                            .tag("EXT-X-DATERANGE")
                                            .content(tags[paramsIndex])
                                            .attributes(param)
                                            .startS(startTimeSec)
                                            .startDate(param.startDate)
                                            .endS(endTimeSec)
                                            .endDate(param.endDate)
                                            .duration(durationSec)
                                            .build()
                                    )
                                    .build();

                            collectedMeta.add(meta);
                            break;
                        }
                    }
                }
            }
        }

        // Listener calls happen only after every match has been built, and still under the lock.
        for (STRMeta meta : collectedMeta) {
            listener.onDateRangeDetect(meta);
        }

        // Clearing the arrays keeps the next timeline change from re-reporting these ranges. New
        // ones arrive only through the deduplicating search.
        dateRangeTags = null;
        dateRangeParams = null;
    }

    /**
     * Accepts plain decimal seconds such as "15.0"; null or any parse failure yields 0.
     */
    private float parseSeconds(String duration) {
        if (duration == null) {
            return 0;
        }
        try {
            return Float.parseFloat(duration);
        } catch (Exception e) {
            return 0;
        }
    }

    public interface DateRangeListener {
        void onDateRangeDetect(STRMeta meta);
    }
}
