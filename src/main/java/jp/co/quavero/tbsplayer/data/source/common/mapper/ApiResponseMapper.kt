/*
 * Contract for converting one API response of type X into a result of type Y.
 */
package jp.co.quavero.tbsplayer.data.source.common.mapper

/**
 * TBSPlayer API レスポンス変換定義です。
 */
interface ApiResponseMapper<in X, out Y> {

    fun map(response: X) : Y
}
