/*
 * Connects the shared error-dialog procedure to the content player: errors come from the player
 * view model, and each handled error is reported to the shared view model.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import jp.co.quavero.tbsplayer.feature.parts.procedure.DialogErrorProcedure
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.model.error.TFError

class ContentPlayerErrorProcedure : DialogErrorProcedure<ContentPlayerFragment, ContentPlayerViewModel>() {

    override fun getLiveData(viewModel: ContentPlayerViewModel): LiveData<Event<TFError>> {
        return viewModel.getError()
    }

    /**
     * The cast throws ClassCastException unless the handled fragment is a ContentPlayerFragment.
     */
    override fun onErrorHandled(self: Fragment) {
        (self as ContentPlayerFragment).sharedViewModel.setPlaybackError()
    }
}
