/*
 * Forwards volume change broadcasts to the VolumeListener given at construction; null intents and
 * intents with any other action are dropped.
 */
package jp.melrovio.streaksplayer.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the stream type and new volume of each volume change broadcast to the listener.
 */
public class VolumeReceiver extends BroadcastReceiver {

    public interface VolumeListener {
        void onVolumeChanged(int streamType, int volume);
    }

    private final VolumeListener listener;

    public VolumeReceiver(VolumeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            return;
        }
        // Missing extras arrive as -1, so the listener must read -1 as an unknown stream type or
        // volume.
        listener.onVolumeChanged(intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1),
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1));
    }
}
