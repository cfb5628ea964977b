/*
 * Exposes two announcement preferences, the last update time and the update status, as read-write
 * properties. Each get and set passes straight through to PreferencesHelper, with no caching here.
 */
package jp.co.quavero.tbsplayer.data.source.information.service

import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper

class InformationPrefService(private val preference: PreferencesHelper){

    /**
     * お知らせの最終更新時間の保存
     */
    var newsLastTime: Long
        get() = preference.informationNewsLastTime
        set(value) { preference.informationNewsLastTime = value }

    /**
     * お知らせの更新状況の保存
     */
    var newsUpdateStatus: Boolean
        get() = preference.informationNewsUpdateState
        set(value) { preference.informationNewsUpdateState = value }
}
