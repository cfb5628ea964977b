/*
 * An adaptive track selection whose tuning values and bandwidth logic all live in
 * BaseTrackSelection; this class only forwards them and decides how the currently selected format
 * is found among the group's tracks. That lookup walks the tracks and returns the index of the
 * first format that matches the selected one on id, MIME type, codecs, size and bitrate. The
 * nested Factory2 builds instances with fixed tuning constants and a randomize flag that callers
 * may change on the factory.
 */
package jp.melrovio.streaksplayer.trackselection;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import jp.melrovio.streaksplayer.ext.trackselection.BaseTrackSelection;
import jp.melrovio.streaksplayer.ext.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * A bandwidth based adaptive track selection.
 */
public class AdaptiveTrackSelection extends BaseTrackSelection {

  /**
   * Forwards every argument unchanged to the base class, in the same order.
   */
  public AdaptiveTrackSelection(
      TrackGroup group,
      int[] tracks,
      int type,
      BandwidthMeter bandwidthMeter,
      long minDurationForQualityIncreaseMs,
      long maxDurationForQualityDecreaseMs,
      long minDurationToRetainAfterDiscardMs,
      int maxWidthToDiscount,
      int maxHeightToDiscount,
      float bandwidthFraction,
      float bufferedFractionToLiveEdgeForQualityIncrease,
      List checkpoints,
      Clock clock,
      boolean randomizeInitialSelection,
      TrackSelection trackSelection) {
    super(group, tracks, type, bandwidthMeter,
            minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs,
            maxWidthToDiscount, maxHeightToDiscount, bandwidthFraction,
            bufferedFractionToLiveEdgeForQualityIncrease, checkpoints,
            clock, randomizeInitialSelection, trackSelection);
  }

  @Override
  protected int findCurrentTrackIndex() {
    // With no selected format there is nothing to match, so the result is -1.
    if (selectedFormat == null) {
      return -1;
    }
    for (int i = 0; i < trackCount; i++) {
      Format f = getFormat(i);
      if (f == null) {
        continue;
      }
      if (!Util.areEqual(f.id, selectedFormat.id)) {
        continue;
      }
      if (!Util.areEqual(f.sampleMimeType, selectedFormat.sampleMimeType)) {
        continue;
      }
      // If the selected format lists codecs, the candidate's codecs string must occur inside it,
      // so a selected "avc1.64001f,mp4a.40.2" matches a candidate with "avc1.64001f"; if the
      // selected format has no codecs, the candidate must have none either.
      if (selectedFormat.codecs != null) {
        if (f.codecs == null) {
          continue;
        }
        if (!selectedFormat.codecs.contains(f.codecs)) {
          continue;
        }
      } else if (f.codecs != null) {
        continue;
      }

      if (!Util.areEqual(f.width, selectedFormat.width)) {
        continue;
      }

      if (!Util.areEqual(f.height, selectedFormat.height)) {
        continue;
      }
      if (f.bitrate != selectedFormat.bitrate) {
        continue;
      }
      Objects.toString(selectedFormat);
      f.toString();
      // The first track that passes every check wins; if none does, the loop ends and -1 is
      // returned.
      return i;
    }
    return -1;
  }

  /** Factory for {@link AdaptiveTrackSelection} instances. */
  public static class Factory2 extends BaseTrackSelection.Factory {
    /**
     * Read on each createTrackSelection call, so changing it affects only selections created
     * afterwards.
     */
    public boolean randomizeInitialSelection;

    /**
     * Creates an adaptive track selection factory.
     */
    public Factory2() {
      randomizeInitialSelection = false;
    }

    @Override
    protected AdaptiveTrackSelection createTrackSelection(
        TrackGroup group,
        int[] tracks,
        int type,
        BandwidthMeter bandwidthMeter,
        ImmutableList checkpoints, TrackSelection trackSelection) {
      // Fixed tuning in constructor order: 10000 ms minimum buffer before a quality increase,
      // 25000 ms for a decrease, 25000 ms to retain after discard, 1279x719 discount limit, 0.7
      // bandwidth fraction, 0.75 buffered fraction toward the live edge, and the default clock.
      return new AdaptiveTrackSelection(
          group,
          tracks,
          type,
          bandwidthMeter,
          10000L,
          25000L,
          25000L,
          1279,
          719,
          0.7F,
          0.75F,
          checkpoints,
          Clock.DEFAULT,
          randomizeInitialSelection,
              trackSelection);
    }
  }
}
