/*
 * Fetches a pair-program index and maintenance data from the API, caching the index and storing
 * the ati values of each maintenance response in preferences. getMaintenanceData takes the data
 * half of the response and passes it through verifyMaintenanceData, which uses verifyUpdate,
 * verifyVersion and verifyMaintenance to keep at most one notice. A forced update that applies
 * wins over maintenance. The returned object has only update set, only maintenance set, or
 * neither. Both public methods subscribe on the io scheduler.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.maintenance.service.MaintenanceApiService
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.MaintenanceData

import timber.log.Timber

class MaintenanceRepository(
    private val apiService: MaintenanceApiService,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: PreferencesHelper
) {
    /**
     * Holds the index only after a successful fetch. Until then, every subscription calls the API,
     * including concurrent ones.
     */
    private var _tdgPairProgramIndex: Int? = null

    fun getTdgPairProgramIndex(): Single<Int> {
        // The cache is checked at subscription time rather than when the Single is built. A Single
        // created before the first fetch therefore still uses the cached value later.
        return Single.defer {
            _tdgPairProgramIndex?.let { Single.just(it) }
                ?: apiService.getTdgPairProgramIndex()
                    .doOnSuccess { _tdgPairProgramIndex = it }
        }.subscribeOn(schedulerProvider.io)
    }

    fun getMaintenanceData(): Single<MaintenanceData> {
        return apiService.getMaintenanceData()
            .doOnSuccess {
                // When the second half is null, all three preferences are set to null, replacing
                // any stored values.
                preferences.vodAti = it.second?.vodAti
                preferences.liveAti = it.second?.liveAti
                preferences.dvrAti = it.second?.dvrAti
            }
            .map { verifyMaintenanceData(it.first) }
            .subscribeOn(schedulerProvider.io)
    }

    private fun verifyMaintenanceData(src: MaintenanceData): MaintenanceData {
        // The clock is read once, so both checks judge the same instant.
        val currentTimeMillis = System.currentTimeMillis()
        // Returns early, so a valid update hides any maintenance notice.
        verifyUpdate(src.update, currentTimeMillis)?.let { update ->
            return MaintenanceData(update, null)
        }
        verifyMaintenance(src.maintenance, currentTimeMillis)?.let { maintenance ->
            return MaintenanceData(null, maintenance)
        }
        return MaintenanceData(null, null)
    }

    private fun verifyUpdate(update: MaintenanceData.Update?, timestamp: Long): MaintenanceData.Update? {
        return when {
            update == null -> null
            // The display window is half-open. With start 1000 and end 2000, a timestamp of 1000
            // is shown and 2000 is not.
            timestamp >= update.viewEndTime -> null
            timestamp < update.viewStartTime -> null
            !verifyVersion(update) -> null
            else -> update
        }.also {
            Timber.i("Force Update: ${if (null == it) "No" else "Yes"}")
        }
    }

    private fun verifyVersion(update: MaintenanceData.Update): Boolean {
        // Version code of this build
        val operatingVersion = 249
        val requiredVersion = update.requiredDeviceVersion
        // The check is strict. A required version of 249 gives false and 250 gives true.
        val result = operatingVersion < update.requiredDeviceVersion
        Timber.i("Force Update: Version: $operatingVersion $requiredVersion $result")
        return result
    }

    /**
     * Uses the same half-open window as verifyUpdate but has no version check.
     */
    private fun verifyMaintenance(maintenance: MaintenanceData.Maintenance?, timestamp: Long): MaintenanceData.Maintenance? {
        return when {
            maintenance == null -> null
            timestamp >= maintenance.viewEndTime -> null
            timestamp < maintenance.viewStartTime -> null
            else -> maintenance
        }.also {
            Timber.i("Maintenance: ${if (null == it) "No" else "Yes"}")
        }
    }
}
