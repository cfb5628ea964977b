/*
 * Maps the site API config into lists of other URLs and related sites. Every type and url field is
 * passed through required().
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.SiteApiConfig
import jp.co.quavero.tbsplayer.data.source.common.mapper.AbsApiResponseMapper
import jp.co.quavero.tbsplayer.data.source.common.mapper.ApiResponseMapper
import jp.co.quavero.tbsplayer.model.SiteConfig

class SiteConfigMapper : AbsApiResponseMapper("SiteConfig"),
                         ApiResponseMapper<SiteApiConfig, SiteConfig> {
    /**
     * A missing other_urls or relation_site list becomes an empty list.
     */
    override fun map(response: SiteApiConfig): SiteConfig {
        return SiteConfig(
            otherUrls  = response.other_urls?.map(::mapUrl) ?: emptyList(),
            relatedSites = response.relation_site?.map(::mapSite) ?: emptyList(),
        )
    }

    private fun mapUrl(api: SiteApiConfig.Url): SiteConfig.Url {
        // The dotted labels tell required() which entry and field each value came from. required()
        // comes from AbsApiResponseMapper, along with the "SiteConfig" name passed to its
        // constructor.
        val type = required("url.type", api.type)
        val url  = required("url.url",  api.url)
        return SiteConfig.Url(type = type, url = url)
    }

    private fun mapSite(api: SiteApiConfig.Site): SiteConfig.Site {
        val type = required("site.type", api.type)
        val url  = required("site.url",  api.url)
        return SiteConfig.Site(type = type, url = url)
    }
}
