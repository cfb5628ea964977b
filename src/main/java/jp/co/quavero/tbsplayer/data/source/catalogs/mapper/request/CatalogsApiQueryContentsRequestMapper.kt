/*
 * Builds the query map for an id search: the request's query object is turned into JSON text and
 * stored under the single key "q", so the returned map always holds exactly one entry.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper.request

import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsQueryContentsRequest

/**
 *　id検索クエリパラメータ用に生成するMapper
 */
class CatalogsApiQueryContentsRequestMapper {

    /**
     * CatalogsApiQueryContentsRequest のリクエストからリクエストクエリ（json形式のriQuery）に変換して返却
     *
     * @param src CatalogsApiQueryContentsRequest のリクエスト
     * @return requestQuery リクエストクエリのkey-valueデータクラス
     */
    fun requestFrom(src: CatalogsQueryContentsRequest): Map<String, String> {
        val requestQuery: HashMap<String, String> = hashMapOf()
        requestQuery[Q] = src.query.toJson().toString()
        return requestQuery
    }

    companion object {
        private const val Q = "q"
    }
}
