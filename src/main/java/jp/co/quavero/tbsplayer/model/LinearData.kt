package jp.co.quavero.tbsplayer.model

import java.io.Serializable

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig

//========================================
// Class declaration
//========================================
/**
 * 配信設定
 */
data class LinearData(
        var linearConfig: LinearConfig? = null,
        var isListRefreshRequest: Boolean = false
) : Serializable
