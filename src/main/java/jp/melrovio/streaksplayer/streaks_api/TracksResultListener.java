/*
 * Handles the tracks API result for ThumbnailTracksLoader. A non-null STRTracks is narrowed to the
 * source URLs of its tracks whose type is exactly "thumbnails", and those URLs are handed to the
 * owner's thumbnail loader, which reports back through the owner's thumbnail listener.
 */
package jp.melrovio.streaksplayer.streaks_api;

import java.util.ArrayList;
import java.util.List;

import jp.melrovio.streaksplayer.model.STRTracks;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.thumbnail.STRThumbnailLoader;

class TracksResultListener implements ApiRequest.RequestCallback {
	final ThumbnailTracksLoader owner;

	TracksResultListener(ThumbnailTracksLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onFail(Exception e) {
		owner.notifyFailure(e);
	}

	@Override
	public void onSuccess(Object model) {
		handleTracks((STRTracks) model);
	}

	public void handleTracks(STRTracks tracks) {
		// A null result is reported as a failure instead of starting a load.
		if (tracks == null) {
			owner.notifyFailure(new IllegalStateException("取得結果が空です。"));
			return;
		}

		List<String> thumbnails = new ArrayList<>();
		for(STRTracks.STRTrack track : tracks.getTracks()) {
			if (track != null && "thumbnails".equals(track.getType())) thumbnails.add(track.getSrc());
		}
		// The loader is created once and reused on later polls; stopPolling nulls it, so the next
		// success recreates it and registers the listener exactly once.
		if (owner.thumbnailLoader == null) {
			owner.thumbnailLoader = new STRThumbnailLoader();
			owner.thumbnailLoader.addListener(owner.thumbnailListener);
		}
		owner.thumbnailLoader.execute(thumbnails.toArray(new String[0]));
	}
}
