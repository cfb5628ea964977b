/*
 * Keeps login state in companion-level storage and exposes the login, logout, user and opt-in API
 * calls through an instance. reset must run first. It stores the instance, builds both preference
 * helpers from the application context and clears the cached user. Until then, preference-backed
 * reads return null or defaults, writes are dropped and firebaseAnalyticsInstance throws. The user
 * is read lazily from the encrypted store and cached under a lock, and setting it also rewrites
 * the login questionnaire data. Token data is decoded on each access from the stored user's login
 * token.
 */
package jp.co.quavero.tbsplayer.util.auth

import android.content.Context
import android.util.Base64
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.repository.AuthRepository
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository
import jp.co.quavero.tbsplayer.data.source.auth.entity.LoginRequest
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.data.source.userstats.entity.PatchOptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInStateRes
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.lib.preferences.EncryptedPreferencesHelper
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.TokenData
import jp.co.quavero.tbsplayer.model.UserInfo
import timber.log.Timber

/**
 * ログイン情報(ユーザー情報・トークン・ログイン時QA)の保存と、ログイン関連APIの窓口
 * The companion holds the stored data; the instance (set by [reset]) reaches the repositories.
 */
class AuthDataStore(
    private val optInRepository: OptInRepository,
    private val authRepository: AuthRepository,
    private val userStatsRepository: UserStatsRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * A successful login carries a new token and the user's data, which replace the stored ones.
     */
    fun authLogin(param: LoginRequest): Single<Response.AuthLogin> =
        authRepository.requestLogin(param)
            .doOnSuccess { res ->
                userInfo = res.toUserInfo().apply { loginToken = loginToken ?: authToken }
            }

    /**
     * Local login data is cleared whether the API call succeeds or fails.
     */
    fun logout(): Single<Response.AuthLogout> =
        authRepository.requestLogout()
            .doOnEvent { _, _ -> LoginHelper.clearLoginData() }

    /**
     * On success the fetched user replaces the stored one through the userInfo setter, which also
     * rewrites the login questionnaire data; an error stores nothing.
     */
    fun fetchUser(noCache: Boolean): Single<User> =
        userStatsRepository.getUsers(noCache)
            .doOnSuccess { userInfo = it.toUserInfo() }

    /**
     * Neither this call nor updatePrivacyOptInState touches the locally stored opt-in flag; that
     * is written separately through the companion's setPrivacyOptInState.
     */
    fun getPrivacyOptInState(): Single<OptInStateRes> =
        userStatsRepository.getUserSettings()

    fun updatePrivacyOptInState(optIn: Boolean): Single<OptInStateRes> =
        userStatsRepository.patchUserSettings(PatchOptInState(is_external_sharing_enabled = optIn))

    companion object {

        // Stays null until reset, and removeNotLoggedInQuestionnaireData does nothing while it is
        // null.
        var instance: AuthDataStore? = null
            private set

        // Every accessor goes through ?., so before reset the reads below yield null or their
        // fallback, and the writes are silently skipped.
        private var preferences: PreferencesHelper? = null
        private var encryptedPreferences: EncryptedPreferencesHelper? = null
        private var _firebaseAnalyticsInstance: FirebaseAnalytics? = null

        // The reflection-based adapters are built once when the companion initialises and are
        // reused for every read and write.
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        private val userInfoAdapter = moshi.adapter(UserInfo::class.java)
        private val questionnaireAdapter = moshi.adapter(QuestionnaireData::class.java)
        private val payloadAdapter = moshi.adapter(TokenData.Payload::class.java)

        // Guards _userInfo and userInfoLoaded together; loginQuestionnaireData is read and written
        // outside this lock.
        private val lock = Any()
        // Separates "not read yet" from "read and absent", so a missing or unreadable entry is
        // parsed once rather than on every access.
        private var userInfoLoaded = false
        private var _userInfo: UserInfo? = null

        // Runs under the lock and clears the cache, so the next userInfo read loads from the
        // freshly built encrypted helper.
        fun reset(context: Context, authDataStore: AuthDataStore) {
            synchronized(lock) {
                val appContext = context.applicationContext
                instance = authDataStore
                preferences = PreferencesHelper(appContext)
                encryptedPreferences = EncryptedPreferencesHelper(appContext)
                _firebaseAnalyticsInstance = FirebaseAnalytics.getInstance(appContext)
                userInfoLoaded = false
                _userInfo = null
            }
        }

        // requireNotNull throws IllegalArgumentException when this is read before reset.
        val firebaseAnalyticsInstance: FirebaseAnalytics
            get() = requireNotNull(_firebaseAnalyticsInstance) { "AuthDataStore.reset has not been called" }

        /**
         * ユーザー情報 (暗号化して保存)。Setting it also stores the login questionnaire data
         * taken from the profile; null clears both.
         */
        var userInfo: UserInfo?
            get() = synchronized(lock) {
                if (!userInfoLoaded) {
                    _userInfo = encryptedPreferences?.getUserInfo()?.let {
                        try {
                            // A malformed stored JSON logs a warning and counts as no user;
                            // userInfoLoaded still becomes true, so it is not retried.
                            userInfoAdapter.fromJson(it)
                        } catch (e: Exception) {
                            Timber.w(e)
                            null
                        }
                    }
                    userInfoLoaded = true
                }
                _userInfo
            }
            set(value) {
                synchronized(lock) {
                    // The cache is updated before persisting, so readers under the lock see the
                    // new value at once.
                    _userInfo = value
                    userInfoLoaded = true
                    encryptedPreferences?.setUserInfo(value?.let { userInfoAdapter.toJson(it) })
                }
                // Runs after the lock is released; a non-null user derives fresh questionnaire
                // data, and a null one stores null.
                loginQuestionnaireData = value?.let { QuestionnaireData.newLoginQuestionnaireData(it) }
            }

        // Reads through userInfo, so the first access may trigger the lazy load.
        val authToken: String?
            get() = userInfo?.loginToken

        /**
         * The payload of the JWT login token (base64url, not verified).
         */
        val tokenData: TokenData?
            get() = authToken?.let { decodeToken(it) }

        // Not cached: each read fetches and parses the stored JSON again, and a parse failure logs
        // a warning and returns null.
        var loginQuestionnaireData: QuestionnaireData?
            get() = encryptedPreferences?.getQuestionnaireData()?.let {
                try {
                    questionnaireAdapter.fromJson(it)
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            }
            set(value) {
                encryptedPreferences?.setQuestionnaireData(value?.let { questionnaireAdapter.toJson(it) })
            }

        // True both before reset and when no choice was ever stored, since PreferencesHelper also
        // defaults to approved.
        val isPrivacyOptInApproved: Boolean
            get() = preferences?.isPrivacyOptInApproved ?: true

        // Null before reset or when no update time was ever stored.
        val privacyOptInTime: Long?
            get() = preferences?.privacyOptInUpdateTime

        fun setPrivacyOptInState(optIn: Boolean) {
            preferences?.setPrivacyOptInState(optIn)
        }

        fun setPrivacyOptInStateUpdateTime(time: Long) {
            preferences?.setPrivacyOptInUpdateTime(time)
        }

        /**
         * 未ログイン時に回答したQAの情報を削除する
         */
        fun removeNotLoggedInQuestionnaireData() {
            // Reaches the repository through the instance, so nothing is removed before reset.
            instance?.questionnaireRepository?.removeQuestionnaireData()
        }

        // Takes the second dot-separated segment as the payload. For "a.b.c" it decodes "b", while
        // a token with no dot has one part and yields null. A base64 or JSON failure logs a
        // warning and also yields null.
        private fun decodeToken(token: String): TokenData? {
            val parts = token.split(".")
            if (parts.size < 2) return null
            return try {
                val json = String(
                    Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                    Charsets.UTF_8
                )
                TokenData(payloadAdapter.fromJson(json))
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }
}
