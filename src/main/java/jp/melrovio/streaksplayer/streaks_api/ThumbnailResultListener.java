/*
 * Relays the outcome of thumbnail parsing back to the owning loader. A parsed thumbnail goes
 * straight to each of the owner's tracks callbacks, while a parse error goes through the owner's
 * failure path.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.thumbnail.STRThumbnail;
import jp.melrovio.streaksplayer.thumbnail.STRThumbnailLoader;

class ThumbnailResultListener implements STRThumbnailLoader.STRThumbnailListener {
	final ThumbnailTracksLoader owner;

	ThumbnailResultListener(ThumbnailTracksLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onParseFinished(STRThumbnail result) {
		for (StreaksApiCallback.TracksCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.TracksCallback>) owner.callbacks) {
			callback.onThumbnailUpdated(result);
		}
	}

	@Override
	public void onParseFailed(Exception e, String s) {
		// The message string s is dropped; only the exception reaches the callbacks.
		owner.notifyFailure(e);
	}
}
