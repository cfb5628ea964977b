package jp.co.quavero.tbsplayer.data.source.ad.entity

import com.tickaroo.tikxml.annotation.Xml

/**
 * Root of a VMAP document, as AdApiService.getVmap returns it.
 */
@Xml(name = "vmap:VMAP")
class AdVmapXml
