/*
 * Converts throwables into the app's HTTP and auth error types and walks a cause chain to find the
 * first auth error.
 */
package jp.co.quavero.tbsplayer.extension

import jp.co.quavero.tbsplayer.data.source.common.error.ErrorMapper
import jp.co.quavero.tbsplayer.model.error.TFAuthError
import jp.co.quavero.tbsplayer.model.error.TFHttpError

import retrofit2.HttpException

fun Throwable.asTFHttpError(): TFHttpError? {
    return when {
        this is TFHttpError -> this
        // Retrofit HTTP failures go through a new ErrorMapper; a mapped result of any other type
        // gives null.
        this is HttpException -> ErrorMapper().map(this) as? TFHttpError
        else -> null
    }
}

fun Throwable.asTFAuthError(): TFAuthError? {
    return when {
        this is TFAuthError -> this
        else -> null
    }
}

/**
 * Checks the receiver first, then each nested cause in turn; a null receiver or a chain without a
 * TFAuthError returns null.
 */
fun Throwable?.firstCausesForTFAuthErrorOrNull(): TFAuthError? {
    var cause: Throwable? = this
    while (cause != null) {
        cause.asTFAuthError()?.let { return it }
        cause = cause.cause
    }
    return null
}
