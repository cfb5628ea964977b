/*
 * Extends NavController so navigating by action id or by NavDirections only happens when the
 * current destination defines that action. Otherwise, including when there is no current
 * destination, it logs at debug level and does nothing. Exceptions thrown by navigate are caught
 * and logged rather than propagated to the caller.
 */
package jp.co.quavero.tbsplayer.lib.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import timber.log.Timber

/**
 * Navigation の現在のactionIdの状態に関わらず、ナビゲートして良いかどうかのチェックを厳密に行う
 */
fun NavController.navigateSafe(actionId: Int) {
    currentDestination?.getAction(actionId)?.run {
        try {
            this@navigateSafe.navigate(actionId)
        } catch (e: Exception) {
            Timber.e(e, "NavigationExtension#navigateSafe")
        }

    } ?: Timber.d("No action for actionId: $actionId")
}

/**
 * NavDirections の現在のactionIdの状態に関わらず、ナビゲートして良いかどうかのチェックを厳密に行う
 */
fun NavController.navigateSafe(direction: NavDirections) {
    currentDestination?.getAction(direction.actionId)?.run {
        try {
            this@navigateSafe.navigate(direction)
        } catch (e: Exception) {
            Timber.e(e, "NavigationExtension#navigateSafe")
        }
    } ?: Timber.d("No action for direction: $direction")
}
