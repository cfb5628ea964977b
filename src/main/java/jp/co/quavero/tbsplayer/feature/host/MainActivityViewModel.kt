/*
 * Host-activity view model tied to several repositories: attach and detach hand the activity to
 * the VR repository, handleIntent passes every intent to AppsFlyer and keeps a parsed App Link in
 * the catalogs repository, and onResume, run as a lifecycle observer, asks the opt-in repository
 * to refresh. Subscriptions share one CompositeDisposable cleared with the view model.
 */
package jp.co.quavero.tbsplayer.feature.host

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore

import timber.log.Timber

class MainActivityViewModel @Inject constructor(
    private val catalogsRepository: CatalogsRepository,
    private val optInRepository: OptInRepository,
    private val vrRepository: VrRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    private val faRepository: FirebaseAnalyticsRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val loginDataStore: AuthDataStore,
    private val schedulerProvider: SchedulerProvider
) : ViewModel(), LifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * アンケート回答 (ログイン中はログインユーザーの回答)
     */
    val localQuestionnaireData: QuestionnaireData?
        get() = questionnaireRepository.loadQuestionnaireData()

    val firebaseAnalyticsInstance: FirebaseAnalytics?
        get() = faRepository.fa

    override fun onCleared() {
        // Disposes pending opt-in updates so they stop logging once the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * VRビーコン送信先のActivityを設定
     */
    fun attach(activity: Activity) {
        vrRepository.attach(activity)
    }

    fun detach() {
        vrRepository.detach()
    }

    /**
     * 起動インテントを処理する
     * AppsFlyerのディープリンクへ渡し、App Link であれば画面遷移用に保持する
     */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        // The deep-link hand-off runs even for intents that carry no data URI.
        appsFlyerRepository.performOnDeepLinking(intent)

        val uri = intent.data ?: return
        // Parsing yields a flag and an optional App Link; only with the flag set and a link
        // present is it stored, otherwise the URI is ignored here.
        val (normal, appLink) = AppLinkUrl.parse(uri)
        if (normal && appLink != null) {
            catalogsRepository.setAppLink(appLink)
        }
    }

    /**
     * 復帰のたびに端末の広告ID・オプトイン状態の変化を確認する
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Timber.d("onResume")
        // Each resume adds one subscription; results and errors are only logged, so errors do not
        // reach RxJava's global error handler.
        optInRepository.update()
            .observeOn(schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    Timber.w(it)
                }, onSuccess = {
                    Timber.d("optIn: $it")
                })
            .addTo(disposables)
    }
}
