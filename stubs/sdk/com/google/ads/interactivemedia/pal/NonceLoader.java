// Stand-in for Google's PAL SDK (com.google.android.gms:play-services-pal), which no registry
// available here serves. Only the members that the ad SDK's PalManager calls.
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Gives a manager with a random opaque nonce; no signals are collected or sent.
 */
public final class NonceLoader {
    public NonceLoader(Context context, ConsentSettings consentSettings) {
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        return Tasks.forResult(new NonceManager(UUID.randomUUID().toString().replace("-", "")));
    }
}
