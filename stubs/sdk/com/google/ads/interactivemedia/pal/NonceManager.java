// Stand-in for Google's PAL SDK (com.google.android.gms:play-services-pal), which no registry
// available here serves. Only the members that the ad SDK's PalManager calls.
package com.google.ads.interactivemedia.pal;

import android.view.MotionEvent;

/**
 * Holds one nonce. The playback events are reported to nobody.
 */
public final class NonceManager {
    private final String nonce;

    NonceManager(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }

    public void sendAdClick() {}

    public void sendPlaybackStart() {}

    public void sendPlaybackEnd() {}

    public void sendAdTouch(MotionEvent event) {}
}
