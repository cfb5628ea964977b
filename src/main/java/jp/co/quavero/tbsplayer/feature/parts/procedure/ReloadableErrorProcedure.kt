/*
 * Feeds errors from a view model's LiveData into a ReloadFrame bound to the fragment's reload
 * layout, and lets the frame ask the subclass whether to reload and how. _attach stores and
 * observes the LiveData and attaches the frame when getReloadLayout returns a binding; _detach
 * stops observing and detaches the frame. The frame's onClear writes null into the stored
 * LiveData, and that null arrives in onChanged and is dispatched like any error.
 */
package jp.co.quavero.tbsplayer.feature.parts.procedure

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.dialog.ReloadFrame
import jp.co.quavero.tbsplayer.lib.dialog.AcDialog
import jp.co.quavero.tbsplayer.lib.procedure.AcProcedure
import jp.co.quavero.tbsplayer.model.error.TFError

import timber.log.Timber

/**
 * エラーの内容に基づいて再読込プロシージャ
 */
abstract class ReloadableErrorProcedure<F : Fragment, VM : ViewModel> @JvmOverloads constructor(dialogs: List<AcDialog>? = null) : AcProcedure<F, VM>(dialogs),
        Observer<TFError?> {
    /**
     * Kept so onClear can reset the observed value. It is set in _attach only when a view model
     * exists.
     */
    private var _liveData: MutableLiveData<TFError>? = null

    protected val reloadFrame: ReloadFrame = object : ReloadFrame() {
        // Returns false while no fragment or no view model is attached, so the subclass is asked
        // only when both are present.
        override fun shouldReload(error: TFError): Boolean {
            val self: Fragment? = _fragment
            if (self == null) {
                return false
            }
            val viewModel: VM? = _viewModel
            if (viewModel == null) {
                return false
            }
            return this@ReloadableErrorProcedure.shouldReload(self, viewModel, error)
        }

        override fun onReload(forced: Boolean) {
            this@ReloadableErrorProcedure.onReload(forced)
        }

        override fun onClear() {
            val data = _liveData
            if (data != null) {
                // The observer accepts null, so this null reaches onChanged and is passed to
                // reloadFrame.dispatch.
                data.setValue(null)
            }
        }
    }

    override fun _attach(fragment: F, viewModel: VM?, lifecycleOwner: LifecycleOwner) {
        super._attach(fragment, viewModel, lifecycleOwner)
        if (viewModel != null) {
            val liveData = getLiveData(viewModel)
            _liveData = liveData
            liveData.observe(lifecycleOwner, this)
        }
        val binding: LayoutReloadBinding? = getReloadLayout(fragment)
        if (binding != null) {
            // requireContext throws if the fragment has no context at this point.
            reloadFrame.attach(fragment.requireContext(), binding)
        }
    }

    override fun _detach() {
        super._detach()
        val model: VM? = _viewModel
        if (model != null) {
            getLiveData(model).removeObserver(this)
        }
        reloadFrame.detach()
    }

    override fun onChanged(error: TFError?) {
        val self: F? = _fragment
        if (self == null) {
            return
        }
        if (!handleError(self, error)) {
            Timber.w("unhandled error: $error")
        }
    }

    fun reload(forced: Boolean) {
        reloadFrame.reload(forced)
    }

    fun clear() {
        reloadFrame.clear()
    }

    /**
     * 再読込すべきエラーかどうかを判定
     */
    protected abstract fun shouldReload(fragment: Fragment, viewModel: VM, error: TFError): Boolean

    /**
     * 再読込を実行
     */
    protected abstract fun onReload(forced: Boolean)

    /**
     * レイアウトから LayoutReloadBinding を取得
     */
    protected abstract fun getReloadLayout(fragment: F): LayoutReloadBinding?

    /**
     * ViewModel から LiveData を取得
     */
    protected abstract fun getLiveData(viewModel: VM): MutableLiveData<TFError>

    /**
     * Also receives null from onClear. Whether an error counts as handled is decided entirely by
     * the frame's dispatch.
     */
    protected open fun handleError(fragment: F, error: TFError?): Boolean {
        return reloadFrame.dispatch(error)
    }

    protected fun handleExtraError(fragment: F, error: TFError?): Boolean {
        return false
    }
}
