/*
 * Holds an optional update notice and an optional maintenance notice, each with a display start
 * and end time and string-keyed title and message maps. Every class here is Serializable, so the
 * whole tree can be serialized together.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable

data class MaintenanceData(
    val update: Update?,
    val maintenance: Maintenance?
): Serializable {

    data class Update(
        val marketUrl: String,
        val requiredDeviceVersion: Int,
        val viewStartTime: Long,
        val viewEndTime: Long,
        val title: Map<String, String>,
        val message: Map<String, String>
    ): Serializable

    data class Maintenance(
        val viewStartTime: Long,
        val viewEndTime: Long,
        val url: String?,
        val title: Map<String, String>,
        val message: Map<String, String>
    ): Serializable
}
