/*
 * Polls the tracks API and turns each response into a thumbnail load. TracksResultListener handles
 * the request result and creates the shared thumbnailLoader on the first success, and
 * ThumbnailResultListener forwards parsed thumbnails to the registered tracks callbacks. Failures
 * from either stage end in notifyFailure. stopPolling cancels the thumbnail loader, unhooks it and
 * drops it, so a later success builds a fresh one.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.concurrent.CopyOnWriteArrayList;

import jp.melrovio.streaksplayer.streaks_api.callbacks.StreaksApiCallback;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.TracksRequest;
import jp.melrovio.streaksplayer.thumbnail.STRThumbnailLoader;

public class ThumbnailTracksLoader extends PeriodicApiCaller {
	public static final int DEFAULT_CODE = 0;

	private final ApiRequest.RequestCallback requestCallback = new TracksResultListener(this);

	STRThumbnailLoader thumbnailLoader;
	final STRThumbnailLoader.STRThumbnailListener thumbnailListener = new ThumbnailResultListener(this);

	@Override
	public void stopPolling() {
		super.stopPolling();
		if (thumbnailLoader != null) {
			thumbnailLoader.cancel();
			thumbnailLoader.removeListener(thumbnailListener);
			thumbnailLoader = null;
		}
	}

	@Override
	TracksRequest createRequestExecutor() {
		return new TracksRequest(handler.getLooper());
	}

	@Override
	ApiRequest.RequestCallback createCallback() {
		return requestCallback;
	}

	void notifyFailure(Exception e) {
		for (StreaksApiCallback.TracksCallback callback : (CopyOnWriteArrayList<StreaksApiCallback.TracksCallback>) callbacks) {
			// Each failure callback is posted to the handler, so it runs on that handler's looper
			// rather than on the reporting thread.
			handler.post(() -> callback.onGetModelFailed(e));
		}
	}
}
