/*
 * Turns TFError events from a view model into dialogs, and turns each dialog's buttons into
 * actions. Subclasses supply the LiveData through getLiveData. _attach subscribes this procedure
 * to it and _detach unsubscribes it, so events arrive only between those calls. Each event's
 * content is matched by type in handleError to one of the dialog fields registered in init and
 * shown through that dialog's dispatch. By default the buttons of the eleven plain error dialogs
 * lead to onErrorHandled. The force-update and maintenance dialogs get their own hooks, which open
 * the store or a web page or finish the activity.
 */
package jp.co.quavero.tbsplayer.feature.parts.procedure

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import java.io.Serializable

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.dialog.AuthErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.DeviceRootedErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.HttpErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.NetworkConnectErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.NetworkNoConnectionErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.NetworkTimeoutErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.PlaybackApiErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.PlaybackDataErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.PlaybackPlayErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.PlaybackTimeoutErrorDialog
import jp.co.quavero.tbsplayer.feature.dialog.UnknownErrorDialog
import jp.co.quavero.tbsplayer.feature.maintenance.maintenance.MaintenanceDialog
import jp.co.quavero.tbsplayer.feature.maintenance.update.ForceUpdateDialog
import jp.co.quavero.tbsplayer.lib.dialog.AcDialog
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.procedure.AcProcedure
import jp.co.quavero.tbsplayer.model.MaintenanceData
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.model.error.TFDeviceRootedError
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFForceUpdateError
import jp.co.quavero.tbsplayer.model.error.TFHttpError
import jp.co.quavero.tbsplayer.model.error.TFMaintenanceError
import jp.co.quavero.tbsplayer.model.error.TFNetworkConnectError
import jp.co.quavero.tbsplayer.model.error.TFNetworkNoConnectionError
import jp.co.quavero.tbsplayer.model.error.TFNetworkTimeoutError
import jp.co.quavero.tbsplayer.model.error.TFPlaybackApiError
import jp.co.quavero.tbsplayer.model.error.TFPlaybackDataError
import jp.co.quavero.tbsplayer.model.error.TFPlaybackPlayError
import jp.co.quavero.tbsplayer.model.error.TFPlaybackTimeoutError
import jp.co.quavero.tbsplayer.model.error.TFUnknownError
import jp.co.quavero.tbsplayer.util.ExternalWebSite

import timber.log.Timber

/**
 * Subclasses fix the fragment and view-model types. Dialogs passed to the constructor go to
 * AcProcedure, and init then adds the thirteen error dialogs declared below.
 */
abstract class DialogErrorProcedure<F : Fragment, VM : ViewModel> @JvmOverloads constructor(dialogs: List<AcDialog>? = null) : AcProcedure<F, VM>(dialogs), Observer<Event<TFError>> {
    /**
     * Each dialog field is an anonymous subclass whose button callback only forwards to an open
     * hook further down. Subclasses change what a button does by overriding the hook, not the
     * dialog.
     */
    protected val deviceRooted = object : DeviceRootedErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onDeviceRootedHandled(self)
        }
    }
    /**
     * Both buttons receive the MaintenanceData.Update that handleError passed to dispatch, not the
     * error object itself.
     */
    protected val forceUpdate = object : ForceUpdateDialog() {
        override fun onToStore(self: Fragment, data: MaintenanceData.Update) {
            onForceUpdateToStore(self, data)
        }

        override fun onToClose(self: Fragment, data: MaintenanceData.Update) {
            onForceUpdateToClose(self, data)
        }
    }
    /**
     * Public and explicitly typed, unlike the protected dialog fields around it. Its callbacks get
     * the MaintenanceData.Maintenance carried by the error.
     */
    val maintenance: MaintenanceDialog = object : MaintenanceDialog() {
        override fun onToClose(self: Fragment, data: MaintenanceData.Maintenance) {
            onMaintenanceToClose(self, data)
        }

        override fun onToLink(self: Fragment, data: MaintenanceData.Maintenance) {
            onMaintenanceToLink(self, data)
        }
    }
    protected val networkNoConnection = object : NetworkNoConnectionErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onNetworkNoConnectionErrorHandled(self)
        }
    }
    protected val networkTimeout = object : NetworkTimeoutErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onNetworkTimeoutErrorHandled(self)
        }
    }
    protected val networkConnect = object : NetworkConnectErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onNetworkConnectErrorHandled(self)
        }
    }
    protected val http = object : HttpErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onHttpErrorHandled(self)
        }
    }
    protected val playbackApi = object : PlaybackApiErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onPlaybackApiErrorHandled(self)
        }
    }
    protected val playbackData = object : PlaybackDataErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onPlaybackDataErrorHandled(self)
        }
    }
    protected val playbackTimeout = object : PlaybackTimeoutErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onPlaybackTimeoutErrorHandled(self)
        }
    }
    protected val playbackPlay = object : PlaybackPlayErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onPlaybackPlayErrorHandled(self)
        }
    }
    protected val auth = object : AuthErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onAuthErrorHandled(self)
        }
    }
    protected val unknown = object : UnknownErrorDialog() {
        override fun onOK(self: Fragment, data: Serializable?) {
            onUnknownErrorHandled(self)
        }
    }

    /**
     * Runs after all the field initializers above, so every dialog in this list already exists
     * when it is registered with the base procedure.
     */
    init {
        addDialogs(listOf(
                deviceRooted,
                forceUpdate,
                maintenance,
                networkNoConnection,
                networkTimeout,
                networkConnect,
                http,
                playbackApi,
                playbackData,
                playbackTimeout,
                playbackPlay,
                auth,
                unknown))
    }

    /**
     * Observation is tied to lifecycleOwner. LiveData delivers events only while that owner is at
     * least started and drops the observer when the owner is destroyed. With a null view model,
     * nothing is observed.
     */
    override fun _attach(fragment: F, viewModel: VM?, lifecycleOwner: LifecycleOwner) {
        super._attach(fragment, viewModel, lifecycleOwner)
        if (viewModel != null) {
            getLiveData(viewModel).observe(lifecycleOwner, this)
        }
    }

    override fun _detach() {
        super._detach()
        val model: VM? = _viewModel
        if (model != null) {
            // Removal only takes effect if getLiveData returns the same LiveData instance that was
            // observed in _attach.
            getLiveData(model).removeObserver(this)
        }
    }

    /**
     * Events that arrive while no fragment is attached are dropped. Otherwise handleError is tried
     * first, and handleExtraError is tried only if handleError returns false. An error that
     * neither claims is only logged as a warning.
     */
    override fun onChanged(event: Event<TFError>) {
        val self: F? = _fragment
        if (self == null) {
            return
        }
        // A null content from getContentIfNotHandled ends handling here without showing or logging
        // anything.
        val error: TFError? = event.getContentIfNotHandled()
        if (error == null) {
            return
        }
        if (!handleError(self, error) && !handleExtraError(self, error)) {
            Timber.w("unhandled error: $error")
        }
    }

    /**
     * Does nothing once the fragment is detached from its activity. finishAffinity also closes the
     * activities beneath this one in the task that share its affinity.
     */
    protected fun finish(self: Fragment) {
        val activity: FragmentActivity? = self.activity
        if (activity == null) {
            return
        }
        activity.finish()
        activity.finishAffinity()
    }

    /**
     * Called in both _attach and _detach for the same view model.
     */
    protected abstract fun getLiveData(viewModel: VM): LiveData<Event<TFError>>

    /**
     * The common target of the plain error dialogs' buttons unless a subclass overrides their
     * individual hooks.
     */
    protected abstract fun onErrorHandled(self: Fragment)

    protected open fun onDeviceRootedHandled(self: Fragment) {
        onErrorHandled(self)
    }

    /**
     * Opens data.marketUrl in another app and then finishes the activity. A missing activity or a
     * marketUrl that is blank, for example only spaces, returns early, so the button then does
     * nothing and the app keeps running.
     */
    protected open fun onForceUpdateToStore(self: Fragment, data: MaintenanceData.Update) {
        val activity: FragmentActivity? = self.activity
        if (activity == null) {
            return
        }
        val uri: String = data.marketUrl
        if (uri.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, clearing any existing one,
        // instead of stacking it on this app's back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // startActivity throws when no app can handle the intent. The user then sees a short
            // toast, and the activity is still finished below.
            Toast.makeText(activity, R.string.browser_not_found_error_message, Toast.LENGTH_SHORT).show()
        }
        // Reached whether or not the store opened, so a force update always leaves the app once a
        // URL was present.
        finish(self)
    }

    /**
     * Closing the force-update dialog finishes the activity rather than returning to the screen.
     */
    protected open fun onForceUpdateToClose(self: Fragment, data: MaintenanceData.Update) {
        finish(self)
    }

    protected open fun onMaintenanceToClose(self: Fragment, data: MaintenanceData.Maintenance) {
        finish(self)
    }

    /**
     * Unlike the store path, this leaves the activity running. A null or blank url makes the
     * button do nothing.
     */
    protected open fun onMaintenanceToLink(self: Fragment, data: MaintenanceData.Maintenance) {
        val activity: FragmentActivity? = self.activity
        if (activity == null) {
            return
        }
        val uri: String? = data.url
        if (uri != null && !uri.isBlank()) {
            ExternalWebSite.openWebsiteUri(activity, Uri.parse(uri))
        }
    }

    /**
     * Each of these hooks defaults to onErrorHandled. Override one to treat that single error type
     * differently.
     */
    protected open fun onNetworkNoConnectionErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onNetworkTimeoutErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onNetworkConnectErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onHttpErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onPlaybackApiErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onPlaybackDataErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onPlaybackTimeoutErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onPlaybackPlayErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onAuthErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    protected open fun onUnknownErrorHandled(self: Fragment) {
        onErrorHandled(self)
    }

    /**
     * Returns true when the error is claimed. Branches are checked in the order written, so an
     * error matching several types is taken by the first one. The rooted, force-update and three
     * network branches ignore dispatch's result and return true. The other branches return what
     * dispatch returns, so for example a TFHttpError counts as handled only if http.dispatch says
     * so. Unlisted types give false.
     */
    protected open fun handleError(fragment: Fragment, error: TFError): Boolean {
        return when (error) {
            is TFDeviceRootedError -> {
                deviceRooted.dispatch(fragment, error)
                true
            }
            is TFForceUpdateError -> {
                // Force-update and maintenance dispatch the error's data payload instead of the
                // error.
                forceUpdate.dispatch(fragment, error.data)
                true
            }
            is TFMaintenanceError -> maintenance.dispatch(fragment, error.data)
            is TFNetworkNoConnectionError -> {
                networkNoConnection.dispatch(fragment, error)
                true
            }
            is TFNetworkTimeoutError -> {
                networkTimeout.dispatch(fragment, error)
                true
            }
            is TFNetworkConnectError -> {
                networkConnect.dispatch(fragment, error)
                true
            }
            is TFHttpError -> http.dispatch(fragment, error)
            is TFPlaybackApiError -> playbackApi.dispatch(fragment, error)
            is TFPlaybackDataError -> playbackData.dispatch(fragment, error)
            is TFPlaybackTimeoutError -> playbackTimeout.dispatch(fragment, error)
            is TFPlaybackPlayError -> playbackPlay.dispatch(fragment, error)
            is TFAuthError -> auth.dispatch(fragment, error)
            is TFUnknownError -> unknown.dispatch(fragment, error)
            else -> false
        }
    }

    /**
     * Returns false here, so in onChanged every error rejected by handleError ends in the warning
     * log.
     */
    protected fun handleExtraError(fragment: F, error: TFError): Boolean {
        return false
    }
}
