/*
 * Wraps a single BoolQuery as a contents query request.
 */
package jp.co.quavero.tbsplayer.model.catalogs.request

import jp.co.quavero.tbsplayer.lib.boolquery.BoolQuery

class CatalogsQueryContentsRequest(
    val query: BoolQuery
)
