/*
 * Decides, for a media's current source, whether server-side ad tracking needs a session request
 * or can use an ad-info URL built at once, and reports the outcome through a Listener.
 * startTracking stores the base URL, user agent and client values, then branches. With no source
 * or with tracking disabled, it reports null, null, -1. If the video URL already carries a
 * "session" query parameter, or is empty, it reports the media with a built ad-info URL. Otherwise
 * requestSession starts a SsaiSessionPoller whose results reach SsaiSessionCallback, which reads
 * the package-private fields and calls notifyListener. release detaches the callback, destroys the
 * poller and drops the listener, so later results reach no one.
 */
package jp.melrovio.streaksplayer.ssai;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;

import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.streaks_api.SsaiSessionPoller;
import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksMediaSettings;

public class SsaiController {
    private static final String DEFAULT_BASE_URL = "https://ssai.api.video-service.example/v1";
    public static final int NO_VALUE = 0;
    private String baseUrl;
    /**
     * One callback instance per controller; release removes this same instance, so it must stay
     * the object that was registered with the poller.
     */
    private final StreaksApiCallback.ListCallback callback = new SsaiSessionCallback(this);
    private Listener listener;

    /**
     * Package-private so SsaiSessionCallback can read it; set on every startTracking call.
     */
    STRMedia media;

    /**
     * Set only by requestSession, so it stays null on the paths that need no session, and the
     * callback then reports no result.
     */
    STRSource source;
    private String streaksClient;

    /**
     * Null until requestSession creates a poller, and reset to null by release.
     */
    SsaiSessionPoller sessionClient;
    private String userAgent;

    public interface Listener {
        /**
         * expiresIn is -1 whenever no session response supplied a value; a null media and url mean
         * no tracking applies.
         */
        void onResult(@Nullable STRMedia media, @Nullable String url, int expiresIn);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startTracking(@NonNull STRMedia media, @Nullable String userAgent, @Nullable String baseUrl, @Nullable String streaksClient) {
        // Throws at once on a null media, before any field is overwritten.
        Assertions.checkNotNull(media);
        this.baseUrl = baseUrl;
        this.userAgent = userAgent;
        this.streaksClient = streaksClient;
        this.media = media;
        STRSource currentSource = media.getCurrentSource();
        if (currentSource == null) {
            notifyListener(null, null, -1);
            return;
        }
        if (currentSource.isSsaiTrackingEnabled()) {
            // A source with tracking enabled but an empty video URL also lands in the else branch,
            // because needsSession returns false for it.
            if (needsSession(currentSource)) {
                requestSession(media);
                return;
            } else {
                notifyListener(media, buildAdInfoUrl(media), -1);
                return;
            }
        }
        notifyListener(null, null, -1);
    }

    public void release() {
        SsaiSessionPoller poller = this.sessionClient;
        if (poller != null) {
            poller.removeCallback(this.callback);
            this.sessionClient.destroy();
            this.sessionClient = null;
        }
        this.listener = null;
    }

    private void requestSession(@NonNull STRMedia media) {
        StreaksMediaSettings mediaSettings;
        STRSource currentSource = media.getCurrentSource();
        if (currentSource == null) {
            notifyListener(null, null, -1);
            return;
        }
        this.source = currentSource;
        // Reads the "token" parameter of the video URL, so "...?token=abc" gives "abc"; an empty
        // URL gives "", and a URL without that parameter gives null.
        String token = !TextUtils.isEmpty(currentSource.getVideoUrl()) ? Uri.parse(currentSource.getVideoUrl()).getQueryParameter("token") : "";
        SsaiSessionPoller poller = new SsaiSessionPoller();
        this.sessionClient = poller;
        // Registered before startPolling so that no result can arrive before the callback is
        // attached.
        poller.addCallback(this.callback);
        // The source id is sent as the access token and the URL token as the session id.
        mediaSettings = new StreaksMediaSettings.MediaSettingsBuilder(null).baseUrl(this.baseUrl).streaksClient(this.streaksClient).setProjectId(media.getProjectId()).setMediaId(media.getId()).setCustomParams(media.getAdFields()).setAccessToken(currentSource.getSourceId()).setSessionId(token).userAgent(this.userAgent).build();
        this.sessionClient.startPolling(mediaSettings, -1L);
    }

    // A session is needed only when the video URL has no "session" query parameter yet.
    public static boolean needsSession(STRSource source) {
        // A null source counts as not needing a session.
        if (source == null) {
            return false;
        }
        String videoUrl = source.getVideoUrl();
        return !TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(Uri.parse(videoUrl).getQueryParameter("session"));
    }

    /**
     * Package-private and final so the callback can report through it; copying the listener to a
     * local keeps the null check and the call on the same object.
     */
    final void notifyListener(@Nullable STRMedia media, @Nullable String url, int expiresIn) {
        Listener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onResult(media, url, expiresIn);
    }

    /**
     * For base B, project p1, media m1 and video URL "v?session=s&token=t", the result is
     * B/projects/p1/medias/m1/ssai/ad_info?session=s&token=t.
     */
    private String buildAdInfoUrl(@NonNull STRMedia media) {
        String base = this.baseUrl;
        if (base == null) {
            base = DEFAULT_BASE_URL;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon().appendPath("projects").appendPath(media.getProjectId()).appendPath("medias").appendPath(media.getId()).appendPath("ssai").appendPath("ad_info");
        STRSource currentSource = media.getCurrentSource();
        if (currentSource != null && currentSource.getVideoUrl() != null) {
            // The raw query of the video URL is copied unchanged, so existing encoding is kept
            // rather than encoded twice.
            builder.encodedQuery(Uri.parse(currentSource.getVideoUrl()).getQuery());
        }
        return builder.toString();
    }
}
