/*
 * Base for a locale-aware alert dialog that shows MaintenanceData.Maintenance, with title and
 * message picked by language through getLocaleText. The positive and neutral buttons take labels
 * from string resources, while the negative label is 0. Button callbacks cast the dialog's
 * Serializable payload back to Maintenance, then forward positive to onToClose and neutral to
 * onToLink. Negative and cancel do nothing. Subclasses implement those two hooks and show the
 * dialog through dispatch.
 */
package jp.co.quavero.tbsplayer.feature.maintenance.maintenance

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.parts.dialog.AbsLocaleAlertDialog
import jp.co.quavero.tbsplayer.model.MaintenanceData
import timber.log.Timber
import java.io.Serializable

abstract class MaintenanceDialog: AbsLocaleAlertDialog<MaintenanceData.Maintenance>(
    "Maintenance",
    R.string.maintenance_positive_label,
    0,
    R.string.maintenance_neutral_label,
    false
) {
    override fun getTitle(data: MaintenanceData.Maintenance, lang: String): String {
        return getLocaleText(data.title, lang)
    }

    override fun getMessage(data: MaintenanceData.Maintenance, lang: String): String {
        return getLocaleText(data.message, lang)
    }

    /**
     * Logs the payload, then throws IllegalStateException via error() when it is null or of
     * another type.
     */
    private fun getData(data: Serializable?): MaintenanceData.Maintenance {
        val maintenance = data as? MaintenanceData.Maintenance
        if (maintenance == null) {
            Timber.e("data invalid: $data")
            error("ForceUpdateDialog: data invalid $data")
        }
        return maintenance
    }

    abstract fun onToClose(self: Fragment, data: MaintenanceData.Maintenance): Unit
    abstract fun onToLink(self: Fragment, data: MaintenanceData.Maintenance): Unit

    final override fun onPositive(self: Fragment, data: Serializable?): Unit {
        onToClose(self, getData(data))
    }

    final override fun onNegative(self: Fragment, data: Serializable?): Unit {
    }

    final override fun onNeutral(self: Fragment, data: Serializable?): Unit {
        onToLink(self, getData(data))
    }

    final override fun onCancel(self: Fragment, data: Serializable?): Unit {
    }

    fun dispatch(fragment: Fragment, data: MaintenanceData.Maintenance): Boolean = _dispatch(fragment, data)
}
