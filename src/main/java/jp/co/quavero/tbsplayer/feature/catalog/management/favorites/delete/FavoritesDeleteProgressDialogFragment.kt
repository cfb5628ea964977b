/*
 * Progress dialog that runs the removal of the given program ids through its view model and
 * forwards the outcome to its target fragment. onStart subscribes to the view model's result
 * subject on the UI scheduler before it starts the removal, so results from that call already have
 * a listener. onStop clears both the subscription and the view model. A success sends RESULT_OK
 * with no data, and a failure sends RESULT_CANCELED with a message id and a logout flag from
 * convertToFailedData.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import dagger.android.support.DaggerDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import jp.co.quavero.tbsplayer.databinding.FragmentFavoritesDeleteProgressDialogBinding
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider

class FavoritesDeleteProgressDialogFragment : DaggerDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * The view model is built by the injected factory, so injection must happen before its first
     * use in onStart.
     */
    val viewModel by viewModels<FavoritesDeleteProgressDialogViewModel> { viewModelFactory }
    /**
     * Holds the result subscription for one start-stop cycle; it is cleared rather than disposed,
     * so the next onStart can add to it again.
     */
    private val compositeDisposable = CompositeDisposable()

    private val args: FavoritesDeleteProgressDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE) // タイトルバー非表示
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentFavoritesDeleteProgressDialogBinding.inflate(
            inflater,
            container,
            false
        ).root
    }

    /**
     * Every start subscribes again and starts a fresh removal with the same program ids, because
     * onStop drops the previous subscription.
     */
    override fun onStart() {
        super.onStart()

        // お気に入り操作の結果を待ち受ける
        compositeDisposable += viewModel.favoritesDeleteResultEventPublishSubject
            .observeOn(schedulerProvider.ui)
            .subscribe { result ->
                result.onSuccess {
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
                }
                result.onFailure { exception ->
                    val errorData = viewModel.convertToFailedData(exception)
                    targetFragment?.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_CANCELED,
                        Intent().apply {
                            // errorData is a pair: its first value is sent as the message id and
                            // its second as the logout flag.
                            putExtra("KEY_MESSAGE_ID", errorData.first)
                            putExtra("KEY_SHOULD_LOGOUT", errorData.second)
                        }
                    )
                }
            }

        // プログレスダイアログ表示時にお気に入り解除を実行
        viewModel.startFavoritesDelete(args.programIdArray)
    }

    override fun onStop() {
        // Clearing before super.onStop stops results from reaching the target once the dialog is
        // no longer started.
        compositeDisposable.clear()
        viewModel.clear()
        super.onStop()
    }
}
