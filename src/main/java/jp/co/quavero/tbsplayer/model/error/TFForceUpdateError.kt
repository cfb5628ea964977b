package jp.co.quavero.tbsplayer.model.error

import jp.co.quavero.tbsplayer.model.MaintenanceData

/**
 * The installed version is below the required one.
 */
class TFForceUpdateError(
    val data: MaintenanceData.Update,
) : TFError()
