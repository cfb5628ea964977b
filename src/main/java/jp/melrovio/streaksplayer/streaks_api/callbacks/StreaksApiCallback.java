/*
 * Defines the listener contracts for the API loaders. A shared base offers no-op failure and
 * raw-JSON hooks, and each nested interface adds the success methods for one kind of result.
 */
package jp.melrovio.streaksplayer.streaks_api.callbacks;

import java.util.List;

import jp.melrovio.streaksplayer.model.STREPG;
import jp.melrovio.streaksplayer.model.STREPGEvent;
import jp.melrovio.streaksplayer.model.STRLiveInfo;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.thumbnail.STRThumbnail;

public interface StreaksApiCallback {
	/**
	 * No-op by default, so an implementer overrides it only if it needs to see failures.
	 */
	default void onGetModelFailed(Exception e) {}

	@Deprecated
	default void onGetModel(String jsonString) {}

	interface LiveInfoCallback extends StreaksApiCallback {
		void onGetInfo(STRLiveInfo info);
	}
	interface PlaybackApiCallback extends StreaksApiCallback {
		void onGetMedia(STRMedia media);
	}
	interface EPGCallback extends StreaksApiCallback {
		void onModelUpdated(STREPG model);
		<T extends STREPGEvent> void onProgramChanged(T program);
		<T extends STREPGEvent> void onProgramUpdated(T program);
	}
	interface TracksCallback extends StreaksApiCallback {
		void onThumbnailUpdated(STRThumbnail thumbnail);
	}
	interface ListCallback extends StreaksApiCallback {
		void onListLoaded(List listInfo);
	}
}
