/*
 * Maps authentication API failures onto a fixed table of error types, keyed by code prefix and
 * HTTP status, and turns them into user-facing messages. handleAuthError resolves an error's body
 * code and status through AuthErrorType.of. For types flagged shouldLogout it clears stored login
 * data through LoginHelper. getMessageOrDefault then picks a string from the error's custom
 * message, the server text or the type's template. The newCustomTFAuthError_* factories build
 * local errors whose code and status are a type's own prefix and status.
 */
package jp.co.quavero.tbsplayer.util.auth

import android.app.Activity
import androidx.annotation.StringRes
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.common.entity.ErrorBody
import jp.co.quavero.tbsplayer.extension.asTFAuthError
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import timber.log.Timber

/**
 * ログイン認証エラーのコード・メッセージ取得
 */
object AuthErrorHelper {

    /** ログイン・認証関連エラーのメッセージテンプレート */
    val authErrorMessageId = R.string.auth_api_error_type_auth
    /**
     * Generic fallback string, used without format arguments when no type-specific message
     * applies.
     */
    private val extraErrorMessageId = R.string.auth_api_error_type_extra
    /**
     * The with-code templates receive the error code as their single format argument in
     * getMessageOrDefault.
     */
    private val extraErrorWithCodeMessageId = R.string.auth_api_error_type_extra_with_code
    private val authErrorWithCodeMessageId = R.string.auth_api_error_type_auth_with_code

    /**
     * 認証関連の発生エラーのハンドリング処理
     *
     * @return 対象のエラーの場合、errorTypeを返す
     */
    fun handleAuthError(error: Throwable?): AuthErrorType? {
        Timber.i("handleAuthError")
        // When the error is null or the conversion gives null, no logout happens and null is
        // returned.
        val authError = error?.asTFAuthError() ?: return null
        // The body's error code drives the prefix match and _code supplies the HTTP status; an
        // unmatched pair returns null and skips the logout step.
        return AuthErrorType.of(authError.errorBody?.error?.code, authError._code)
            ?.also {
                Timber.i("handleAuthError shouldLogout=${it.shouldLogout}")
                // The logout runs before the caller sees the type. For example, E21_401 clears
                // login data while E22_401 does not.
                if (it.shouldLogout) {
                    LoginHelper.clearLoginData()
                }
            }
    }

    /**
     * 例外のカスタムメッセージ、または [AuthErrorType] からメッセージ文字列を取得する。
     * E99_500 の場合はサーバーからの実際のメッセージを優先し、取れない場合はデフォルトのメッセージを返す
     */
    fun getMessageOrDefault(activity: Activity?, error: TFAuthError?, authErrorType: AuthErrorType?): String =
        if (activity == null) ""
        else error?.customMessageId?.let { activity.getString(it) } ?: run {
            val code = error?.errorBody?.error?.code
            val message = error?.errorBody?.error?.message
            val messageId = authErrorType?.messageId
            // After the custom message, the order is: server text, only for E99_500; then the
            // type's template filled with the code; else the generic string. Example: E21_401 with
            // code "2103" gives authErrorWithCodeMessageId filled with "2103". E12_401 has no
            // template, so it falls to the generic string. E99_500 with an empty message also
            // falls through, because its messageId is null.
            when {
                authErrorType?.isE99_500 == true && !message.isNullOrEmpty() -> message
                messageId != null && code != null -> activity.getString(messageId, code)
                else -> activity.getString(extraErrorMessageId)
            }
        }


    /**
     * Each factory uses the matching 401 type. E13, E20, E21 and E31 also attach the code-less
     * auth message, which getMessageOrDefault returns before it looks at the type table.
     */
    fun newCustomTFAuthError_E12() = newCustomTFAuthError(AuthErrorType.E12_401)
    fun newCustomTFAuthError_E13() = newCustomTFAuthError(AuthErrorType.E13_401, authErrorMessageId)
    fun newCustomTFAuthError_E15() = newCustomTFAuthError(AuthErrorType.E15_401)
    fun newCustomTFAuthError_E16() = newCustomTFAuthError(AuthErrorType.E16_401)
    fun newCustomTFAuthError_E20() = newCustomTFAuthError(AuthErrorType.E20_401, authErrorMessageId)
    fun newCustomTFAuthError_E21() = newCustomTFAuthError(AuthErrorType.E21_401, authErrorMessageId)
    fun newCustomTFAuthError_E22() = newCustomTFAuthError(AuthErrorType.E22_401)
    fun newCustomTFAuthError_E23() = newCustomTFAuthError(AuthErrorType.E23_401)
    fun newCustomTFAuthError_E30() = newCustomTFAuthError(AuthErrorType.E30_401)
    fun newCustomTFAuthError_E31() = newCustomTFAuthError(AuthErrorType.E31_401, authErrorMessageId)
    fun newCustomTFAuthError_E32() = newCustomTFAuthError(AuthErrorType.E32_401)
    fun newCustomTFAuthError_E33() = newCustomTFAuthError(AuthErrorType.E33_401)
    /**
     * OTHER is the only entry with status 0, so a status-0 error can resolve only to it.
     */
    fun newCustomTFAuthErrorOther() = newCustomTFAuthError(AuthErrorType.OTHER)

    /**
     * No two entries share a status and have overlapping prefixes, so AuthErrorType.of applied to
     * the built code and status returns errorType itself.
     */
    private fun newCustomTFAuthError(
        errorType: AuthErrorType,
        @StringRes customMessageId: Int? = null
    ) = TFAuthError(
        _code = errorType.status,
        errorBody = ErrorBody(error = ErrorBody.Error(code = errorType.codePrefix)),
        customMessageId = customMessageId
    )

    /**
     * 認証関連エラー
     * @property codePrefix コード
     * @property status HTTPステータスコード
     * @property shouldLogout エラー発生時にログアウト処理を行うか
     * @property messageId メッセージのid
     * @property shouldDialog ダイアログ表示するか
     */
    enum class AuthErrorType(
        val codePrefix: String,
        val status: Int,
        val shouldLogout: Boolean,
        @StringRes val messageId: Int?
    ) {
        // of() takes the first entry whose status is equal and whose prefix starts the code. For
        // example, code "2201" with status 401 yields E22_401.
        E11_400("11", 400, true, extraErrorWithCodeMessageId),
        E11_401("11", 401, true, authErrorWithCodeMessageId),
        E11_500("11", 500, true, extraErrorWithCodeMessageId),
        E12_400("12", 400, false, null),
        E12_401("12", 401, true, null),
        E12_500("12", 500, false, null),
        E13_400("13", 400, false, extraErrorWithCodeMessageId),
        E13_401("13", 401, true, authErrorWithCodeMessageId),
        E13_500("13", 500, false, extraErrorWithCodeMessageId),
        E14_400("14", 400, true, null),
        E14_401("14", 401, true, null),
        E14_500("14", 500, true, null),
        E15_400("15", 400, false, null),
        E15_401("15", 401, true, null),
        E15_500("15", 500, false, null),
        E16_400("16", 400, false, null),
        E16_401("16", 401, true, null),
        E16_500("16", 500, false, null),
        E20_400("20", 400, false, extraErrorWithCodeMessageId),
        E20_401("20", 401, true, authErrorWithCodeMessageId),
        E20_500("20", 500, false, null),
        E21_400("21", 400, false, extraErrorWithCodeMessageId),
        E21_401("21", 401, true, authErrorWithCodeMessageId),
        E21_500("21", 500, false, extraErrorWithCodeMessageId),
        E22_400("22", 400, false, null),
        E22_401("22", 401, false, null),
        E22_500("22", 500, false, null),
        E23_400("23", 400, false, null),
        E23_401("23", 401, false, null),
        E23_500("23", 500, false, null),
        E30_401("30", 401, true, null),
        E30_500("30", 500, false, null),
        E31_401("31", 401, true, authErrorWithCodeMessageId),
        E31_500("31", 500, false, extraErrorWithCodeMessageId),
        E32_400("32", 400, false, null),
        E32_401("32", 401, false, null),
        E32_409("32", 409, false, null),
        E32_500("32", 500, false, null),
        E33_400("33", 400, false, R.string.favorite_delete_api_error_request_parameter),
        E33_401("33", 401, false, R.string.favorite_delete_api_error_type_auth),
        E33_404("33", 404, false, null),
        E33_500("33", 500, false, R.string.favorite_delete_api_error_type_extra),
        E99_500("99", 500, false, null),
        OTHER("9950099", 0, false, extraErrorWithCodeMessageId);

        // These flags let callers test for single types without comparing constants themselves.
        val isE99_500: Boolean get() = this == E99_500

        val isE21_401: Boolean get() = this == E21_401
        val isE22_401: Boolean get() = this == E22_401
        val isE23_401: Boolean get() = this == E23_401
        val isE30_401: Boolean get() = this == E30_401
        val isE31_401: Boolean get() = this == E31_401
        // Computed once per constant: true for types with a template, such as E33_400, and false
        // for E12_401.
        val shouldDialog = this.messageId != null

        companion object {
            /**
             * Returns null when either argument is null. Matching uses startsWith, so server codes
             * longer than the prefix still match.
             */
            fun of(errorCode: String?, errorStatus: Int?): AuthErrorType? = errorCode?.let { code ->
                errorStatus?.let { status ->
                    values().firstOrNull { it.status == status && code.startsWith(it.codePrefix) }
                }
            }
        }
    }

}
