/*
 * Defines the favorites endpoint path and its parameter names, which match the JSON names used by
 * the favorites entities.
 */
package jp.co.quavero.tbsplayer.data.source.favorites

internal const val FAVORITES_PATH = "/favorites"
internal const val FAVORITES_PARAM_USER_ID = "user_id"
internal const val FAVORITES_PARAM_PROGRAM_ID = "program_id"
internal const val FAVORITES_PARAM_CREATED_AT = "created_at"
internal const val FAVORITES_PARAM_UPDATED_AT = "updated_at"
