/*
 * Turns a parsed maintenance API response into the app's MaintenanceData model and pairs it with
 * the response's ati block, which is passed through unchanged. The public map builds the update
 * and maintenance sections only when the response contains them, each through a private helper.
 * The helpers check every field with the inherited required, requiredNotEmpty or optional calls,
 * labelled with JSON key paths. All date strings are parsed with one shared parser.
 */
package jp.co.quavero.tbsplayer.data.source.maintenance.mapper

import jp.co.quavero.tbsplayer.data.source.common.mapper.AbsApiResponseMapper
import jp.co.quavero.tbsplayer.data.source.common.mapper.ApiResponseMapper
import jp.co.quavero.tbsplayer.data.source.common.mapper.LocalDateTimeParser
import jp.co.quavero.tbsplayer.data.source.maintenance.entity.MaintenanceApiData
import jp.co.quavero.tbsplayer.model.MaintenanceData

class MaintenanceApiDataMapper
    : AbsApiResponseMapper("Maintenance"),
    ApiResponseMapper<MaintenanceApiData, Pair<MaintenanceData, MaintenanceApiData.Ati?>> {

    // One parser instance serves all four date fields, so they must all share this
    // slash-separated, 24-hour, seconds-included layout.
    private val dateTimeParser = LocalDateTimeParser("yyyy/MM/dd HH:mm:ss")

    // A null update or maintenance section in the response leaves that field of MaintenanceData
    // null instead of going through the checks.
    override fun map(
        response: MaintenanceApiData
    ): Pair<MaintenanceData, MaintenanceApiData.Ati?> = MaintenanceData(
        update = response.update?.let { mapUpdate(response, it) },
        maintenance = response.maintenance?.let { mapMaintenance(it) }
    ) to response.ati

    private fun parseDateTime(text: String) = dateTimeParser.parse(text)

    // The whole response is passed in because market_url is read from the top level of the
    // response, not from the update section.
    private fun mapUpdate(
        apiData: MaintenanceApiData,
        apiUpdate: MaintenanceApiData.Update
    ) = MaintenanceData.Update(
        marketUrl = required("update.market_url", apiData.market_url),
        requiredDeviceVersion = required("update.required_device_version", apiUpdate.required_device_version),
        viewStartTime = parseDateTime(required("update.view_start_date", apiUpdate.view_start_date)),
        viewEndTime = parseDateTime(required("update.view_end_date", apiUpdate.view_end_date)),
        title = requiredNotEmpty("update.title", apiUpdate.title),
        message = requiredNotEmpty("update.message", apiUpdate.message)
    )

    // url is the only field here checked with optional; title and message go through
    // requiredNotEmpty.
    private fun mapMaintenance(api: MaintenanceApiData.Maintenance) =
        MaintenanceData.Maintenance(
            viewStartTime = parseDateTime(required("maintenance.view_start_date", api.view_start_date)),
            viewEndTime = parseDateTime(required("maintenance.view_end_date", api.view_end_date)),
            url = optional("maintenance.url", api.url),
            title = requiredNotEmpty("maintenance.title", api.title),
            message = requiredNotEmpty("maintenance.message", api.message)
        )
}
