package jp.melrovio.streaksplayer.ext;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/**
 * media3's DefaultRenderersFactory; decoder fallback is switched on with one call.
 */
public class RenderersFactory2 extends DefaultRenderersFactory {

    public RenderersFactory2(Context context) {
        super(context);
    }

    /**
     * Tries the next decoder when one fails to initialize.
     */
    public RenderersFactory2 enableDecoderFallback() {
        setEnableDecoderFallback(true);
        return this;
    }
}
