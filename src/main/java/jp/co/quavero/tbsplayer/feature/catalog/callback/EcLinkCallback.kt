/*
 * Lets a listener handle requests to show an EcLink's detail; the link passed may be null.
 */
package jp.co.quavero.tbsplayer.feature.catalog.callback

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink

interface EcLinkCallback {

    /**
     * EC詳細
     * @param ecLink ECリンク
     */
    fun onEcDetailRequested(ecLink: EcLink?)

}
