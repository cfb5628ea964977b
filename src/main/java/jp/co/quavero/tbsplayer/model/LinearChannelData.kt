package jp.co.quavero.tbsplayer.model

import java.io.Serializable

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

//========================================
// Class declaration
//========================================
/**
 * チャンネル情報
 */
data class LinearChannelData(
        val channels: List<CatalogsContentData>,
        var isRefreshRequest: Boolean = false
) : Serializable
