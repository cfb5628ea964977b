/*
 * Holds a fixed set of optional request settings and a builder that assembles them. Callers chain
 * setter calls on the builder and finish with build, which copies whatever has been set into an
 * immutable instance. Any setting that was never given stays null, so code that reads these values
 * must handle the absent case. The callback type is only stored and passed through here; nothing
 * in this file invokes it.
 */
package jp.co.lanrevan.android.infrastructure.request

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * All seventeen properties are nullable vals, and the generated equals, hashCode and copy cover
 * every one of them, including the set and the callback.
 */
data class PalParameter(
    val descriptionURL: String?,
    val omidVersion: String?,
    val omidPartnerVersion: String?,
    val omidPartnerName: String?,
    val playerType: String?,
    val playerVersion: String?,
    val ppid: String?,
    val sessionId: String?,
    val supportedApiFrameworks: Set<Int>?,
    val videoPlayerHeight: Int?,
    val videoPlayerWidth: Int?,
    val willAdAutoPlay: Boolean?,
    val willAdPlayMuted: Boolean?,
    val continuousPlayback: Boolean?,
    val iconsSupported: Boolean?,
    val nonceLengthLimit: Int?,
    val palPlatformSignalCollectorCallback: PalPlatformSignalCollectorCallback?
) {
    /**
     * Each field below starts as null, and build passes that null through for every setting the
     * caller skipped.
     */
    class Builder {
        private var descriptionURL: String? = null
        private var omidVersion: String? = null
        private var omidPartnerVersion: String? = null
        private var omidPartnerName: String? = null
        private var playerType: String? = null
        private var playerVersion: String? = null
        private var ppid: String? = null
        private var sessionId: String? = null
        private var supportedApiFrameworks: Set<Int>? = null
        private var videoPlayerHeight: Int? = null
        private var videoPlayerWidth: Int? = null
        private var willAdAutoPlay: Boolean? = null
        private var willAdPlayMuted: Boolean? = null
        private var continuousPlayback: Boolean? = null
        private var iconsSupported: Boolean? = null
        private var nonceLengthLimit: Int? = null
        private var palPlatformSignalCollectorCallback: PalPlatformSignalCollectorCallback? = null

        /**
         * Each setter assigns its field and returns this same builder through apply, so calls
         * chain. The setters take only non-null values, so a field that has been set cannot be put
         * back to null on this builder; starting a new builder is the only way.
         */
        fun descriptionURL(descriptionURL: String) = apply { this.descriptionURL = descriptionURL }
        fun playerType(playerType: String) = apply { this.playerType = playerType }
        fun ppid(ppid: String) = apply { this.ppid = ppid }
        fun iconsSupported(iconsSupported: Boolean) = apply { this.iconsSupported = iconsSupported }
        fun omidVersion(omidVersion: String) = apply { this.omidVersion = omidVersion }
        fun omidPartnerVersion(omidPartnerVersion: String) =
            apply { this.omidPartnerVersion = omidPartnerVersion }

        fun omidPartnerName(omidPartnerName: String) =
            apply { this.omidPartnerName = omidPartnerName }

        fun playerVersion(playerVersion: String) = apply { this.playerVersion = playerVersion }
        fun sessionId(sessionId: String) = apply { this.sessionId = sessionId }
        /**
         * The builder keeps the set reference it is handed and passes that same reference to
         * build.
         */
        fun supportedApiFrameworks(supportedApiFrameworks: Set<Int>) =
            apply { this.supportedApiFrameworks = supportedApiFrameworks }

        fun videoPlayerHeight(videoPlayerHeight: Int) =
            apply { this.videoPlayerHeight = videoPlayerHeight }

        fun videoPlayerWidth(videoPlayerWidth: Int) =
            apply { this.videoPlayerWidth = videoPlayerWidth }

        fun willAdAutoPlay(willAdAutoPlay: Boolean) =
            apply { this.willAdAutoPlay = willAdAutoPlay }

        fun willAdPlayMuted(willAdPlayMuted: Boolean) =
            apply { this.willAdPlayMuted = willAdPlayMuted }

        fun continuousPlayback(continuousPlayback: Boolean) =
            apply { this.continuousPlayback = continuousPlayback }

        /**
         * The builder does no range check here, so zero or a negative value passes through to the
         * built instance unchanged.
         */
        fun nonceLengthLimit(nonceLengthLimit: Int) =
            apply { this.nonceLengthLimit = nonceLengthLimit }

        fun palPlatformSignalCollectorCallback(palPlatformSignalCollectorCallback: PalPlatformSignalCollectorCallback) =
            apply { this.palPlatformSignalCollectorCallback = palPlatformSignalCollectorCallback }

        /**
         * Each call reads the builder's current values, so one builder can produce several
         * instances. A setter called after build affects only later builds, because the built
         * object's properties are vals. Named arguments tie each value to its property regardless
         * of constructor order.
         */
        fun build() = PalParameter(
            descriptionURL = descriptionURL,
            omidVersion = omidVersion,
            omidPartnerVersion = omidPartnerVersion,
            omidPartnerName = omidPartnerName,
            playerType = playerType,
            playerVersion = playerVersion,
            ppid = ppid,
            sessionId = sessionId,
            supportedApiFrameworks = supportedApiFrameworks,
            videoPlayerHeight = videoPlayerHeight,
            videoPlayerWidth = videoPlayerWidth,
            willAdAutoPlay = willAdAutoPlay,
            willAdPlayMuted = willAdPlayMuted,
            continuousPlayback = continuousPlayback,
            iconsSupported = iconsSupported,
            nonceLengthLimit = nonceLengthLimit,
            palPlatformSignalCollectorCallback = palPlatformSignalCollectorCallback
        )
    }

    /**
     * Implementations receive an Android Context and an ExecutorService in onResponse. This file
     * only stores the callback in the built instance.
     */
    interface PalPlatformSignalCollectorCallback {
        fun onResponse(context: Context, executorService: ExecutorService)
    }
}
