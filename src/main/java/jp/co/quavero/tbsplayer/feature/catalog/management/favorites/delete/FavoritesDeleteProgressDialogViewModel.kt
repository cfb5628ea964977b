/*
 * Deletes a list of favorite programs for the logged-in user and reports the outcome as a
 * `Result<Unit>` on a `PublishSubject` that callers observe. The delete request is zipped with a
 * fixed delay, so the outcome is never delivered before that time has passed, and it arrives on
 * the UI scheduler. A success also logs an analytics event holding the removed program IDs as
 * JSON. `convertToFailedData` turns a reported failure into a message resource and a logout flag.
 * Subscriptions are held in a `CompositeDisposable` that `onCleared` or `clear` empties.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete

import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.FavoritesRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoritesResponse
import jp.co.quavero.tbsplayer.extension.firstCausesForTFAuthErrorOrNull
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.model.error.TFUnknownError
import jp.co.quavero.tbsplayer.model.fa.FaFavoriteCancel
import jp.co.quavero.tbsplayer.util.auth.AuthErrorHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

class FavoritesDeleteProgressDialogViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val faRepository: FirebaseAnalyticsRepository,
    private val schedulerProvider: SchedulerProvider,
    val favoritesDeleteResultEventPublishSubject: PublishSubject<Result<Unit>>,
    private val disposable: CompositeDisposable
) : ViewModel() {

    /**
     * Injected constructor that gives each instance its own fresh subject and disposable
     * container. The primary constructor lets both be passed in.
     */
    @Inject
    constructor(
        favoritesRepository: FavoritesRepository,
        faRepository: FirebaseAnalyticsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(favoritesRepository, faRepository, schedulerProvider, PublishSubject.create(), CompositeDisposable())

    fun startFavoritesDelete(programIdArray: Array<String>) {
        val userId = LoginHelper.userId
        // With no logged-in user, an E33 auth failure is emitted at once and no request is made.
        if (userId == null) {
            favoritesDeleteResultEventPublishSubject.onNext(Result.failure(AuthErrorHelper.newCustomTFAuthError_E33()))
            return
        }

        // `zip` emits only when both the delay and the delete have finished, and the combiner
        // keeps only the delete's `Result`. A delete that takes 0.5 s is reported after 2 s, while
        // one that takes 3 s is reported after 3 s. `onErrorReturn` turns a delete error into
        // `Result.failure`, so failures also wait out the delay instead of ending the zip early.
        disposable += Single.zip(
            Single.just(Unit).delay(PROGRESS_DURATION_SECS, TimeUnit.SECONDS),
            favoritesRepository.removeFavorites(programIdArray.toList())
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) },
            BiFunction<Unit, Result<DeleteFavoritesResponse>, Result<DeleteFavoritesResponse>> { _: Unit, r: Result<DeleteFavoritesResponse> -> r }
        ).subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .subscribe({
                if (it.isSuccess) {
                    val response = it.getOrThrow()
                    // The `userId` captured before the request is reused here, so the event names
                    // the user who started the deletion.
                    FaFavoriteCancel(Gson().toJson(requireNotNull(response.programId)), userId)
                        .logEvent(faRepository.fa)

                    favoritesDeleteResultEventPublishSubject.onNext(Result.success(Unit))
                }
                // Only a failed `Result` has an exception, so each request emits exactly one event
                // on this path.
                it.exceptionOrNull()?.let { error -> favoritesDeleteResultEventPublishSubject.onNext(Result.failure(error)) }
            }, {
                // Catches errors that were not folded into a `Result`, for example from the delay
                // source or the schedulers.
                favoritesDeleteResultEventPublishSubject.onNext(Result.failure(it))
            })
    }

    fun convertToFailedData(t: Throwable): Pair<Int, Boolean> {
        // Uses `t` itself if it is a `TFError`, else the first auth error found among its causes,
        // else wraps it in `TFUnknownError`.
        val error = t as? TFError ?: t.firstCausesForTFAuthErrorOrNull() ?: TFUnknownError(RuntimeException(t))
        val type = AuthErrorHelper.handleAuthError(error)
        // The pair is (message string resource, whether the user must be logged out).
        return when (type) {
            //想定エラー
            AuthErrorHelper.AuthErrorType.E33_400,
            AuthErrorHelper.AuthErrorType.E33_500 -> {
                // These error types are expected to carry a `messageId`, and `requireNotNull`
                // throws if one lacks it.
                Pair(requireNotNull(type.messageId), false)
            }
            //要ログアウト
            AuthErrorHelper.AuthErrorType.E33_401 -> {
                Pair(requireNotNull(type.messageId), true)
            }
            //その他
            else -> {
                Pair(R.string.extra_error_message, false)
            }
        }
    }

    override fun onCleared() {
        // `clear` disposes pending work but keeps the container usable, so later deletions can
        // still be added.
        disposable.clear()
    }

    /**
     * Lets a caller cancel an in-flight deletion outside the `ViewModel` lifecycle.
     */
    fun clear() {
        onCleared()
    }

    companion object {
        /** 削除処理中のインジケータ表示時間。削除実処理が完了とされる早すぎる時は一定時間インジケータを表示する */
        private const val PROGRESS_DURATION_SECS: Long = 2
    }
}
