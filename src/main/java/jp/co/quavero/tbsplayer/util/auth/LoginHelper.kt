/*
 * Keeps no state of its own: token, user info, questionnaire data and opt-in settings are read and
 * written through AuthDataStore. Remote calls go through AuthDataStore.instance and return
 * Single.error(TFAuthError()) when that instance is null. Login status comes from the stored
 * token, and the strict check clears login data once the token has expired. Opt-in reads and
 * writes go to the server while a token exists and to local storage otherwise.
 */
package jp.co.quavero.tbsplayer.util.auth

import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.auth.entity.LoginRequest
import jp.co.quavero.tbsplayer.data.source.auth.entity.Response
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInStateRes
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.TokenData
import jp.co.quavero.tbsplayer.model.UserInfo
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import timber.log.Timber

/**
 * ログイン・ユーザ情報の管理
 */
object LoginHelper {

    val authToken get() = AuthDataStore.authToken
    private val tokenData: TokenData? get() = AuthDataStore.tokenData
    var userInfo: UserInfo?
        get() = AuthDataStore.userInfo
        set(value) {
            AuthDataStore.userInfo = value
        }
    val userId: String? get() = tokenData?.payload?.id

    /**
     * Missing token data counts as not expired.
     */
    val isExpiredToken get() = tokenData?.isExpired() ?: false

    /**
     * Reading this property has a side effect. An expired token triggers clearLoginData and the
     * read returns false; a missing token returns false without clearing.
     */
    val isLoggedIn: Boolean
        get() = authToken?.let {
            when {
                isExpiredToken -> clearLoginData().run { false }
                else -> true
            }
        } ?: false

    var loginQuestionnaireData: QuestionnaireData?
        get() = AuthDataStore.loginQuestionnaireData
        set(value) {
            AuthDataStore.loginQuestionnaireData = value
        }

    val isPrivacyOptInApproved: Boolean
        get() = if (isLoggedIn()) {
            AuthDataStore.isPrivacyOptInApproved
        } else {
            AuthDataStore.isPrivacyOptInApproved
        }

    val privacyOptInTime: Long?
        get() = AuthDataStore.privacyOptInTime

    /**
     * Runs only when the token payload yields a user id. It sets that id as the analytics user id
     * and removes the not-logged-in questionnaire data.
     */
    fun loginPassed() {
        this.userId?.let {
            AuthDataStore.firebaseAnalyticsInstance.setUserId(it)
            AuthDataStore.removeNotLoggedInQuestionnaireData()
        }
    }

    fun clearLoginData() {
        Timber.i("clearLoginData")
        userInfo = null
        AuthDataStore.firebaseAnalyticsInstance.setUserId(null)
        AuthDataStore.removeNotLoggedInQuestionnaireData()
        // ログイン情報をクリアした時、オプトイン状態をtrueにする
        AuthDataStore.setPrivacyOptInState(true)
        // The reset is stamped with the current time in milliseconds, which getPrivacyOptInState
        // reports while logged out.
        AuthDataStore.setPrivacyOptInStateUpdateTime(System.currentTimeMillis())
    }

    fun authLogin(param: LoginRequest): Single<Response.AuthLogin> {
        return AuthDataStore.instance?.authLogin(param) ?: run {
            Single.error(TFAuthError())
        }
    }

    fun logout(): Single<Response.AuthLogout> {
        return AuthDataStore.instance?.logout() ?: run {
            // Unlike authLogin and fetchUser, a missing data store still clears local login data
            // before the error is emitted.
            clearLoginData()
            Single.error(TFAuthError())
        }
    }

    fun fetchUser(noCache: Boolean = false): Single<User> {
        return AuthDataStore.instance?.fetchUser(noCache) ?: run {
            Single.error(TFAuthError())
        }
    }

    /**
     * オプトインステータスと更新日時取得
     */
    fun getPrivacyOptInState(): Single<OptInStateRes> {
        // Uses the non-strict check, so only the presence of a token decides the source. An
        // expired token still goes to the server.
        return if (isLoggedIn()) {
            Timber.i("getPrivacyOptInState login")
            AuthDataStore.instance?.getPrivacyOptInState() ?: run {
                Single.error(TFAuthError())
            }
        } else {
            Timber.i("getPrivacyOptInState logout")
            //　未ログインの場合、ローカルストレージから取得
            val optInState = AuthDataStore.isPrivacyOptInApproved
            val lastSystemUpdateAt = AuthDataStore.privacyOptInTime
            // The stored time is passed as text, the same form as the server's updated_at that
            // updatePrivacyOptInStateAndTime parses with toLong.
            Single.just(OptInStateRes(OptInState(is_external_sharing_enabled = optInState), "$lastSystemUpdateAt"))
        }
    }

    /**
     * ローカルストレージからオプトイン状態を取得
     */
    fun getLocalPrivacyOptInState() = OptInState(is_external_sharing_enabled = AuthDataStore.isPrivacyOptInApproved)

    /**
     * オプトインステータスと更新日時更新
     */
    fun updatePrivacyOptInStateAndTime(optIn: Boolean): Single<OptInStateRes> {
        return if (isLoggedIn()) {
            Timber.i("updatePrivacyOptInStateAndTime login")
            // The local copy is written only after a successful response that has both the flag
            // and updated_at. A non-numeric updated_at makes toLong throw, and the Single then
            // delivers an error.
            AuthDataStore.instance?.updatePrivacyOptInState(optIn)
                ?.doOnSuccess { res ->
                    // ローカルストレージに保存
                    res.opt_in?.is_external_sharing_enabled?.let { optInState ->
                        res.updated_at?.toLong()?.let { lastUpdateTime ->
                            setPrivacyOptInState(optInState, lastUpdateTime)
                        }
                    }
                }
                ?: run {
                    Timber.i("updatePrivacyOptInStateAndTime error")
                    Single.error(TFAuthError())
                }
        } else {
            Timber.i("updatePrivacyOptInStateAndTime logout")
            // 未ログインの場合、ローカルストレージに保存
            val lastUpdateTime = System.currentTimeMillis()
            setPrivacyOptInState(optIn, lastUpdateTime)
            // When logged out, the value is stored at once with the current time, and the response
            // carries no update time.
            val res = OptInStateRes(OptInState(is_external_sharing_enabled = optIn), null)
            Single.just(res)
        }
    }

    /**
     * オプトインステータス
     * ログイン時はAPIの正常レスポンスを取得後、
     * OptInStateResを使って呼び出す
     */
    fun setPrivacyOptInState(optIn: Boolean?, updateTime: Long?) {
        // The flag and its time are written only together; if either is null nothing is stored.
        if (optIn != null && updateTime != null) {
            AuthDataStore.setPrivacyOptInState(optIn)
            AuthDataStore.setPrivacyOptInStateUpdateTime(updateTime)
        }
    }
}
