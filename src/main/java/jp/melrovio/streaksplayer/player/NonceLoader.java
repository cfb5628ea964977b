package jp.melrovio.streaksplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Gets the nonce that the IMA ad requests carry, and tells the nonce service of playback, ad
 * clicks and touches. The nonce comes from Google's PAL library, which no registry serves and
 * which this build does not contain: every request reports an error (callers go on without a
 * nonce), and the playback signals are dropped.
 */
class NonceLoader {

    interface Callback {
        void onGetNonce(@NonNull String nonce);

        void onError(@NonNull Exception error);
    }

    private final Handler handler;
    private boolean released;

    NonceLoader(Context context, Looper looper, STRPalConsentSettings consentSettings, STRPalNonceParams nonceParams) {
        this.handler = new Handler(looper);
    }

    /**
     * Answers on the loader's looper, after this call returns.
     */
    void getNonce(final Callback callback) {
        handler.post(() -> {
            if (!released) {
                callback.onError(new UnsupportedOperationException("no nonce service in this build"));
            }
        });
    }

    void sendPlaybackStart() {
    }

    void sendPlaybackEnd() {
    }

    void sendAdClick() {
    }

    void sendAdTouch(MotionEvent event) {
    }

    void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
