/*
 * Base for a locale-aware alert dialog that shows MaintenanceData.Update, with positive and
 * negative buttons labelled from string resources and the neutral label set to 0. Callbacks cast
 * the Serializable payload back to Update, then forward positive to onToStore and negative to
 * onToClose. Neutral and cancel do nothing. Titles and messages come from getLocaleText for the
 * given language, and subclasses show the dialog through dispatch.
 */
package jp.co.quavero.tbsplayer.feature.maintenance.update

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.AbsLocaleAlertDialog
import jp.co.quavero.tbsplayer.model.MaintenanceData
import timber.log.Timber
import java.io.Serializable

abstract class ForceUpdateDialog: AbsLocaleAlertDialog<MaintenanceData.Update>(
    "Force Update",
    R.string.force_update_positive_label,
    R.string.force_update_negative_label,
    0,
    false
) {
    override fun getTitle(data: MaintenanceData.Update, lang: String): String {
        return getLocaleText(data.title, lang)
    }

    override fun getMessage(data: MaintenanceData.Update, lang: String): String {
        return getLocaleText(data.message, lang)
    }

    /**
     * A null or wrongly typed payload is logged and then ends in IllegalStateException from
     * error().
     */
    private fun getData(data: Serializable?): MaintenanceData.Update {
        val update = data as? MaintenanceData.Update
        if (update == null) {
            Timber.e("data invalid: $data")
            error("ForceUpdateDialog: data invalid $data")
        }
        return update
    }

    abstract fun onToClose(self: Fragment, data: MaintenanceData.Update): Unit
    abstract fun onToStore(self: Fragment, data: MaintenanceData.Update): Unit

    final override fun onPositive(self: Fragment, data: Serializable?): Unit {
        onToStore(self, getData(data))
    }

    final override fun onNegative(self: Fragment, data: Serializable?): Unit {
        onToClose(self, getData(data))
    }

    final override fun onNeutral(self: Fragment, data: Serializable?): Unit {
    }

    final override fun onCancel(self: Fragment, data: Serializable?): Unit {
    }

    fun dispatch(fragment: Fragment, data: MaintenanceData.Update): Boolean = _dispatch(fragment, data)
}
