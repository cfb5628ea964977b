/*
 * Holds a linear creative's timing, icons, media files and click URLs on top of the inherited
 * tracking data, and picks the file to play from the rendering settings. Skip offset and duration
 * are each kept twice, as the raw string and as seconds. Each pair is two separate fields with
 * nothing linking them.
 */
package jp.co.lanrevan.android.domain.model;

import java.util.List;

import jp.co.lanrevan.android.infrastructure.setting.AdsRenderingSettings;

/**
 * A VAST Linear creative.
 */
public class LinearAdMedia extends BaseAdMedia {
    private String skipOffset;
    /**
     * Defaults to zero, so a creative whose seconds were never set reads as 0.
     */
    private double skipOffsetInSeconds;
    private String duration;
    private double durationInSeconds;
    private List<Icon> icons;
    private List<File> mediaFiles;
    private VideoClicks videoClicks;

    public String getSkipOffset() { return skipOffset; }
    public void setSkipOffset(String skipOffset) { this.skipOffset = skipOffset; }
    public double getSkipOffsetInSeconds() { return skipOffsetInSeconds; }
    public void setSkipOffsetInSeconds(double skipOffsetInSeconds) { this.skipOffsetInSeconds = skipOffsetInSeconds; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public double getDurationInSeconds() { return durationInSeconds; }
    public void setDurationInSeconds(double durationInSeconds) { this.durationInSeconds = durationInSeconds; }
    public List<Icon> getIcons() { return icons; }
    public void setIcons(List<Icon> icons) { this.icons = icons; }
    public List<File> getMediaFiles() { return mediaFiles; }
    public void setMediaFiles(List<File> mediaFiles) { this.mediaFiles = mediaFiles; }
    public VideoClicks getVideoClicks() { return videoClicks; }
    public void setVideoClicks(VideoClicks videoClicks) { this.videoClicks = videoClicks; }

    /**
     * The URL of the media file to play: among the MediaFiles of an accepted MIME type (all when
     * the settings name none), the one whose bitrate is nearest the wanted bitrate when one is
     * set, else the first.
     */
    public String findMediaUrl(AdsRenderingSettings settings) {
        if (mediaFiles == null) {
            return null;
        }
        List<String> mimeTypes = settings.getMimeTypes();
        int bitrateKbps = settings.getBitrateKbps();
        MediaFile found = null;
        for (File file : mediaFiles) {
            // InteractiveCreativeFile entries are never chosen for playback.
            if (!(file instanceof MediaFile)) {
                continue;
            }
            MediaFile mediaFile = (MediaFile) file;
            // A null or empty MIME list accepts every type.
            if (mimeTypes != null && !mimeTypes.isEmpty() && !mimeTypes.contains(mediaFile.getType())) {
                continue;
            }
            // The first accepted file is kept unless a positive bitrate is set and a later file is
            // strictly nearer to it, so ties keep the earlier file. With 1000 kbps wanted and
            // files of 800, 1200 and 1100, the 800 is taken first, the 1200 ties at 200 and is
            // passed over, and the 1100 wins at 100.
            if (found == null) {
                found = mediaFile;
            } else if (bitrateKbps > 0 && distance(mediaFile, bitrateKbps) < distance(found, bitrateKbps)) {
                found = mediaFile;
            }
        }
        return found == null ? null : found.getUrl();
    }

    private static long distance(MediaFile mediaFile, int bitrateKbps) {
        Long bitrate = mediaFile.getBitrate();
        // A file with no bitrate counts as infinitely far away, so any later file that has a
        // bitrate replaces it.
        return bitrate == null ? Long.MAX_VALUE : Math.abs(bitrate - bitrateKbps);
    }
}
