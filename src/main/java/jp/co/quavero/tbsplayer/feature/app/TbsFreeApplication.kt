/*
 * Application entry point that builds the Dagger component and runs app-wide startup when Dagger
 * injects it. onCreate applies the saved theme, then super.onCreate injects the application, which
 * calls bootstrap. Bootstrap initializes crypto and encrypted-preference keys, analytics, debug
 * tooling, the push token, and the RxJava error handler. It then prunes or deletes stored resume
 * data depending on a build flag and ensures a device UUID exists. The companion object holds
 * process-wide state read and written through the top-level functions in TbsFreeApplicationKt.
 */
package jp.co.quavero.tbsplayer.feature.app

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.webkit.WebView

import com.facebook.stetho.Stetho
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.daead.DeterministicAeadConfig

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.data.repository.FirebaseMessagingRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.di.AppComponent
import jp.co.quavero.tbsplayer.di.DaggerAppComponent
import jp.co.quavero.tbsplayer.lib.preferences.EncryptedPreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.ThemePreferencesManager
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore

import timber.log.Timber

class TbsFreeApplication : DaggerApplication() {

    /**
     * Created on first request, which is the applicationInjector call made during super.onCreate.
     */
    private val appComponent: AppComponent by lazy {
        DaggerAppComponent.factory().create(this)
    }

    override fun onCreate() {
        // Runs before super.onCreate, so the theme is set before injection and bootstrap start.
        ThemePreferencesManager(PreferencesHelper(applicationContext)).applyTheme()
        super.onCreate()
        registerActivityLifecycleCallbacks(ABTestHelper.instance)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = appComponent

    @Inject
    fun bootstrap(
        @Named("debuggable")
        debuggable: Boolean,
        appsFlyerRepository: AppsFlyerRepository,
        firebaseMessagingRepository: FirebaseMessagingRepository,
        userStatsRepository: UserStatsRepository,
        preferencesHelper: PreferencesHelper,
        authDataStore: AuthDataStore
    ) {
        AuthDataStore.reset(this, authDataStore)

        // DeterministicAeadConfig の初期化を行う
        DeterministicAeadConfig.register()
        // AeadConfig の初期化を行う
        AeadConfig.register()

        // EncryptedPreferencesHelper のキーがない状態になるのを予防する
        EncryptedPreferencesHelper.SecurityCrypto.resetIfMasterKeyNotFound(this)
        // EncryptedPreferencesHelper の初期化を行う
        EncryptedPreferencesHelper.SecurityCrypto.createKeys(this)

        appsFlyerRepository.start(debuggable)
        // Verbose logging, Stetho inspection and WebView remote debugging are enabled only in
        // debuggable builds.
        if (debuggable) {
            Timber.plant(Timber.DebugTree())
            Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                    .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                    .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                    .build()
            )
            WebView.setWebContentsDebuggingEnabled(true)
        }
        firebaseMessagingRepository.getFcmToken()
        // RxJava errors that reach the global handler, including ones with no subscriber left to
        // receive them, are logged as warnings instead of going to the default handler.
        RxJavaPlugins.setErrorHandler {
            Timber.w(it)
        }

        // 未ログイン時レジューム機能利用が有効であるかチェック
        val resumeFeatureFlag = isNotLoggedInResumeFeatured
        // With the flag on, finished resume entries are pruned once; with it off, the whole
        // "userstats" database file is removed.
        if (resumeFeatureFlag) {
            deleteUserPlaybackResumeByFinished(userStatsRepository, preferencesHelper)
        } else {
            deleteAppDatabase("userstats")
        }

        setupDeviceUuid(preferencesHelper)
    }

    private fun deleteAppDatabase(name: String) {
        // Deleting only when the file exists keeps the call a no-op on later launches; the log
        // records which case occurred.
        val exists = getDatabasePath(name).exists()
        Timber.d("deleteAppDatabase :: name=$name, exists=$exists")
        if (exists) {
            SQLiteDatabase.deleteDatabase(getDatabasePath(name))
        }
    }

    /**
     * One-time cleanup: the completion flag is set on error as well as on success, so after either
     * callback it never runs again, while a launch that ends before a callback retries next time.
     */
    private fun deleteUserPlaybackResumeByFinished(
        userStatsRepository: UserStatsRepository,
        preferencesHelper: PreferencesHelper
    ) {
        if (preferencesHelper.isFinishedResumeDataDeleteCompleted) {
            return
        }
        Timber.d("deleteUserPlaybackResumeByFinished")
        userStatsRepository.deleteUserPlaybackResumeByFinished()
            .subscribeBy(
                onSuccess = {
                    Timber.d("deleteUserPlaybackResumeByFinished#onSuccess :: count=$it")
                    preferencesHelper.isFinishedResumeDataDeleteCompleted = true
                },
                onError = {
                    Timber.d("deleteUserPlaybackResumeByFinished#onError")
                    preferencesHelper.isFinishedResumeDataDeleteCompleted = true
                }
            )
            .addTo(CompositeDisposable())
    }

    private fun setupDeviceUuid(preferencesHelper: PreferencesHelper) {
        var uuid = preferencesHelper.deviceUuid
        Timber.d("setupDeviceUuid curent:$uuid")
        // An empty stored value counts as missing. A new UUID loses its four hyphens, leaving 32
        // hex characters, and is saved so later launches reuse it.
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "")
            Timber.d("setupDeviceUuid uuid:$uuid")
            preferencesHelper.deviceUuid = uuid
        }
    }

    companion object {
        /**
         * Starts at class-load time and is overwritten by updateStateChangedMillis.
         */
        var lastStateChangedMillis = System.currentTimeMillis()

        /**
         * Held only in memory, so every new process starts with false.
         */
        var simplifySplash: Boolean = false
    }
}
