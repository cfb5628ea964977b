package jp.co.quavero.tbsplayer.model.error

import jp.co.quavero.tbsplayer.model.MaintenanceData

/**
 * The service is in a maintenance window.
 */
class TFMaintenanceError(
    val data: MaintenanceData.Maintenance,
) : TFError()
