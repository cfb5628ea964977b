/*
 * Wraps a media3 DefaultTrackSelector and forwards all selection work to it, while exposing its
 * own Parameters type. That type pairs the selector's DefaultTrackSelector.Parameters with an
 * Extras record of SDK-only values. setParameters keeps the two in step: a
 * TrackSelector2.Parameters is unpacked and its selector part applied, while plain
 * TrackSelectionParameters from elsewhere go to the selector and are rewrapped with the current
 * extras. Parameters.Builder writes base settings to itself, tunneling to a DefaultTrackSelector
 * builder and extras to a copied Extras; build merges the first two through bundles. init and
 * release are passed on to the inner selector as well.
 */
package jp.melrovio.streaksplayer.ext.trackselection;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's track selector: media3's DefaultTrackSelector, with the SDK's parameters (maximum
 * video size, bitrate, audio only, muted audio, languages, ...). Track indexes, buffer sizes,
 * buffer limits and track exclusions are kept with the parameters; media3 selects by its own
 * rules, so they do not change the selection.
 */
public class TrackSelector2 extends TrackSelector {
    /**
     * Does the actual selection; every selection call below forwards to it.
     */
    private final DefaultTrackSelector selector;
    /**
     * Kept in step with the selector's parameters by setParameters; it starts as the selector's
     * defaults plus a fresh Extras.
     */
    private Parameters parameters;
    private boolean contentEnabled;

    public TrackSelector2(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        selector = new DefaultTrackSelector(context, trackSelectionFactory);
        // A fresh Extras has all three track indexes at -1 and all buffer values at 0.
        parameters = new Parameters(selector.getParameters(), new Extras());
    }

    @Override
    public void init(InvalidationListener listener, BandwidthMeter bandwidthMeter) {
        super.init(listener, bandwidthMeter);
        // The inner selector needs the listener too, since it invalidates through it when its own
        // parameters change.
        selector.init(listener, bandwidthMeter);
    }

    @Override
    public void release() {
        // Released in the reverse order of init.
        selector.release();
        super.release();
    }

    @Override
    public TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups,
                                            MediaSource.MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException {
        return selector.selectTracks(rendererCapabilities, trackGroups, periodId, timeline);
    }

    @Override
    public void onSelectionActivated(Object info) {
        selector.onSelectionActivated(info);
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        selector.setAudioAttributes(audioAttributes);
    }

    @Override
    public RendererCapabilities.Listener getRendererCapabilitiesListener() {
        return selector.getRendererCapabilitiesListener();
    }

    @Override
    public boolean isSetParametersSupported() {
        // Returning true lets the player route its track selection parameters to setParameters
        // here.
        return true;
    }

    @Override
    public Parameters getParameters() {
        // Player code that calls buildUpon on this object gets this class's Builder, so the extras
        // survive its edits.
        return parameters;
    }

    public Parameters.Builder buildUponParameters() {
        return parameters.buildUpon();
    }

    /**
     * Parameters built elsewhere (e.g. by the player) keep the SDK's own values.
     */
    @Override
    public void setParameters(TrackSelectionParameters newParameters) {
        if (newParameters instanceof Parameters) {
            parameters = (Parameters) newParameters;
            // The stored selectorParameters is the instance the selector uses, so getParameters
            // reflects exactly what selects.
            selector.setParameters(parameters.selectorParameters);
        } else {
            // For plain TrackSelectionParameters the selector takes the base values and keeps its
            // selector-only settings such as tunneling; the wrapper is then rebuilt from the
            // selector's result, reusing the same Extras instance.
            selector.setParameters(newParameters);
            parameters = new Parameters(selector.getParameters(), parameters.extras);
        }
    }

    public void setParameters(Parameters.Builder builder) {
        setParameters(builder.build());
    }

    /**
     * Marks the content as server-side-ad content (it has a content id); media3 selects its
     * tracks like any other, so this is only recorded.
     */
    public void setContentEnabled(boolean contentEnabled) {
        this.contentEnabled = contentEnabled;
    }

    public boolean isContentEnabled() {
        return contentEnabled;
    }

    /**
     * Mutable holder: Builder edits a copy and build copies again, so a built Parameters never
     * shares its Extras with a builder.
     */
    static final class Extras {
        int audioTrackIndex = -1;
        int videoTrackIndex = -1;
        int textTrackIndex = -1;
        int minBufferSize;
        int maxBufferSize;
        int bufferLimitMin;
        int bufferLimitMax;
        boolean bufferLimitEnabled;
        /**
         * A raw list; copy makes a shallow copy, so its elements are shared between copies.
         */
        List trackExclusions = new ArrayList();
        boolean audioOnly;
        boolean disableVideo;

        Extras copy() {
            Extras copy = new Extras();
            copy.audioTrackIndex = audioTrackIndex;
            copy.videoTrackIndex = videoTrackIndex;
            copy.textTrackIndex = textTrackIndex;
            copy.minBufferSize = minBufferSize;
            copy.maxBufferSize = maxBufferSize;
            copy.bufferLimitMin = bufferLimitMin;
            copy.bufferLimitMax = bufferLimitMax;
            copy.bufferLimitEnabled = bufferLimitEnabled;
            copy.trackExclusions = new ArrayList(trackExclusions);
            copy.audioOnly = audioOnly;
            copy.disableVideo = disableVideo;
            return copy;
        }
    }

    /**
     * media3's selector parameters and the SDK's own values.
     */
    public static final class Parameters extends TrackSelectionParameters {
        /**
         * The values the inner selector uses; the base-class fields hold the same settings, copied
         * in by the super constructor from this object's builder.
         */
        final DefaultTrackSelector.Parameters selectorParameters;
        final Extras extras;

        Parameters(DefaultTrackSelector.Parameters selectorParameters, Extras extras) {
            // Passing the selector's builder makes the inherited TrackSelectionParameters fields
            // equal to the selector's own base values.
            super(selectorParameters.buildUpon());
            this.selectorParameters = selectorParameters;
            this.extras = extras;
        }

        public int getAudioTrackIndex() {
            return extras.audioTrackIndex;
        }

        public int getVideoTrackIndex() {
            return extras.videoTrackIndex;
        }

        public int getTextTrackIndex() {
            return extras.textTrackIndex;
        }

        @Override
        public Builder buildUpon() {
            // Overridden so code that holds only a TrackSelectionParameters still gets a Builder
            // that carries the extras and selector settings.
            return new Builder(this);
        }

        public static final class Builder extends TrackSelectionParameters.Builder {
            private final DefaultTrackSelector.Parameters.Builder selector;
            private final Extras extras;

            Builder(Parameters parameters) {
                // The base builder starts from the same values as the selector builder; base
                // settings changed later take precedence in build.
                super(parameters);
                this.selector = parameters.selectorParameters.buildUpon();
                // Copied so edits through this builder never alter the Parameters it came from.
                this.extras = parameters.extras.copy();
            }

            public Builder setAudioTrackIndex(int index) {
                extras.audioTrackIndex = index;
                return this;
            }

            public Builder setVideoTrackIndex(int index) {
                extras.videoTrackIndex = index;
                return this;
            }

            public Builder setTextTrackIndex(int index) {
                extras.textTrackIndex = index;
                return this;
            }

            public Builder setBufferSize(int minBufferSize, int maxBufferSize) {
                extras.minBufferSize = minBufferSize;
                extras.maxBufferSize = maxBufferSize;
                return this;
            }

            public Builder setBufferLimits(int min, int max, boolean enabled) {
                extras.bufferLimitMin = min;
                extras.bufferLimitMax = max;
                extras.bufferLimitEnabled = enabled;
                return this;
            }

            /**
             * The list is copied; a null argument throws NullPointerException from the ArrayList
             * constructor.
             */
            public Builder setTrackExclusions(List trackExclusions) {
                extras.trackExclusions = new ArrayList(trackExclusions);
                return this;
            }

            public Builder setVideoSize(int maxWidth, int maxHeight) {
                // Written to the base builder, which build lays over the selector's values.
                super.setMaxVideoSize(maxWidth, maxHeight);
                return this;
            }

            public Builder setPreferredBitrate(int bitrate) {
                super.setMaxVideoBitrate(bitrate);
                return this;
            }

            public Builder setTunnelingEnabled(boolean tunnelingEnabled) {
                // The only setter that writes to the selector builder; tunneling is not a base
                // setting, so no base value overrides it in build.
                selector.setTunnelingEnabled(tunnelingEnabled);
                return this;
            }

            public Builder setAudioOnly(boolean audioOnly) {
                extras.audioOnly = audioOnly;
                // Video stays disabled while either audioOnly or disableVideo is set; for example
                // setAudioOnly(true), setDisableVideo(true), setAudioOnly(false) still leaves
                // video disabled.
                super.setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, extras.audioOnly || extras.disableVideo);
                return this;
            }

            public Builder setDisableVideo(boolean disableVideo) {
                extras.disableVideo = disableVideo;
                super.setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, extras.audioOnly || extras.disableVideo);
                return this;
            }

            public Builder setForceLowestBitrate(boolean forceLowestBitrate) {
                super.setForceLowestBitrate(forceLowestBitrate);
                return this;
            }

            public Builder setAudioEnabled(boolean audioEnabled) {
                // The flag is inverted, so setAudioEnabled(false) disables the audio track type.
                super.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, !audioEnabled);
                return this;
            }

            public Builder setPreferredLanguage(String language) {
                super.setPreferredAudioLanguage(language);
                return this;
            }

            @Override
            public Builder setPreferredTextLanguage(String language) {
                super.setPreferredTextLanguage(language);
                return this;
            }

            /**
             * Disables the tracks of the renderer's track type (C.TRACK_TYPE_*).
             */
            public Builder setRendererDisabled(int trackType, boolean disabled) {
                super.setTrackTypeDisabled(trackType, disabled);
                return this;
            }

            /**
             * Overridden, like the two overrides below, only to return this Builder type for
             * chaining.
             */
            @Override
            public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
                super.setTrackTypeDisabled(trackType, disabled);
                return this;
            }

            @Override
            public Builder clearOverridesOfType(int trackType) {
                super.clearOverridesOfType(trackType);
                return this;
            }

            @Override
            public Builder addOverride(TrackSelectionOverride override) {
                super.addOverride(override);
                return this;
            }

            @Override
            public Parameters build() {
                // The base settings, set on this builder, override the selector's own. The overrides
                // are added again so that their track groups stay the player's own instances.
                TrackSelectionParameters base = super.build();
                // The selector's keys go in first and putAll then replaces every key the base
                // bundle also has; for example, setVideoSize(1280, 720) replaces the maximum-size
                // values held by the selector builder.
                Bundle bundle = selector.build().toBundle();
                bundle.putAll(base.toBundle());
                DefaultTrackSelector.Parameters.Builder merged =
                        DefaultTrackSelector.Parameters.fromBundle(bundle).buildUpon().clearOverrides();
                for (TrackSelectionOverride override : base.overrides.values()) {
                    merged.addOverride(override);
                }
                // The extras are copied again, so the builder can keep being edited without
                // changing the built Parameters.
                return new Parameters(merged.build(), extras.copy());
            }
        }
    }
}
