/*
 * Maps a whole content response to a list model by running each result through
 * CatalogsContentDataMapper.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.ContentResponse
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentListData

/**
 * API response -> Model mapper
 */
class CatalogsContentListDataMapper(
    private val contentDataMapper: CatalogsContentDataMapper
) : (ContentResponse) -> CatalogsContentListData {
    override fun invoke(response: ContentResponse): CatalogsContentListData {
        // Items that map to null are dropped, and null results give an empty list.
        val contentList = response.results
            ?.mapNotNull {
                contentDataMapper.invoke(it)
            } ?: emptyList()
        return CatalogsContentListData(
            contents = contentList
        )
    }
}
