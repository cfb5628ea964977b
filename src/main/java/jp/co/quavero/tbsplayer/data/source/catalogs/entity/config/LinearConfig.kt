/*
 * Models the live schedule config and finds the program on air now. currentDate in the companion
 * uses the player's UTC position when it is above zero, else the device clock, and flags switches
 * between the two. getOnAirProgram scans all schedule items at that time and caches the hit, which
 * cachedOnAirProgram and getLinearProgramStreamState build on.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearItem
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearSchedule
import jp.co.quavero.tbsplayer.extension.format
import java.io.Serializable
import java.util.Date

data class LinearConfig(
    val updateDate: String? = null,
    val schedule: List<LinearSchedule>? = null,

    var errorCode: Int? = null
) : Serializable {
    companion object {
        const val DATE_FORMAT = "yyyy/MM/dd"
        const val EPG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"

        const val LINEAR_SCHEDULE_ERROR_CODE_EMPTY = -1

        /**
         * [playerCurrentPositionAsUTC] 反映後の現時刻.
         * [playerCurrentPositionAsUTC] が無い場合は端末の現時刻
         */
        val currentDate get() = playerCurrentPositionAsUTC?.let {
            // Starting at -1, the first read never flags; only a later switch between player and
            // device time sets the flag, and nothing here clears it.
            if (lastCurrentDateSourceType == 0) {
                isCurrentDateSourceChanged = true
            }
            lastCurrentDateSourceType = 1
            Date(it)
        } ?: run {
            if (lastCurrentDateSourceType == 1) {
                isCurrentDateSourceChanged = true
            }
            lastCurrentDateSourceType = 0
            Date()
        }

        val formattedTodayText
            get() = currentDate.format(DATE_FORMAT)

        /**
         * 最後に更新したcurrentDateがplayerCurrentPositionAsUTCを使ったかどうかを保持する。
         *  1 -> 使った
         *  0 -> 使わなかった(現時刻を使った)
         */
        private var lastCurrentDateSourceType = -1

        /**
         * playerCurrentPositionAsUTC の取得開始時と現時点で取得source(Player時間 or Device時間)に差異があるかの感知に使用
         */
        var isCurrentDateSourceChanged = false

        /**
         * 映像を再生していれば、その値を返す(0以下の場合はnull).
         */
        var playerCurrentPositionAsUTC: Long? = null
            get() = field?.takeIf { it > 0L }
    }

    enum class LinearProgramStreamState {
        OnAir,

        /**
         * デフォルトの値
         */
        Suspended
        ;

        val isOnAir get() = this == OnAir
    }

    val hasSchedule = !schedule.isNullOrEmpty()

    val scheduleDisabled = errorCode == 403 || errorCode == 404

    /**
     * LINEAR番組 - 現在ONAIRの番組を取得する. 見つからなかった場合はnullを返す.
     */
    var cachedOnAirProgram: LinearItem? = null
        get() {
            // A miss leaves the cache null, so each read while no program is on air repeats the
            // full scan.
            return field ?: getOnAirProgram()
        }

    fun getOnAirProgram(): LinearItem? {
        if (schedule == null) return null
        val time = currentDate.time
        // Null item lists count as empty and a null epg counts as not on air; on overlap the
        // earliest item in schedule order wins.
        val onAirProgram = schedule.flatMap { it.items ?: emptyList() }.find { it.epg?.isOnAir(time) ?: false }
        clearCache()
        cachedOnAirProgram = onAirProgram
        return onAirProgram
    }

    fun clearCache() {
        cachedOnAirProgram = null
    }

    /**
     * 現在放映中の番組情報から配信状態(OnAir / Suspended)を算出する.
     */
    fun getLinearProgramStreamState(): LinearProgramStreamState {
        // OnAir also needs the epg's own isOnAir() to pass; no program, no epg or a failed check
        // gives Suspended.
        return getOnAirProgram()
            ?.epg
            ?.takeIf { it.isOnAir() }
            ?.let { LinearProgramStreamState.OnAir }
            ?: LinearProgramStreamState.Suspended
    }
}
