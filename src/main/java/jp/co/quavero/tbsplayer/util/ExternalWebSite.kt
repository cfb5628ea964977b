/*
 * Opens a URI outside the app, either in a Chrome Custom Tab tinted with the app's primary colours
 * or through any app handling ACTION_VIEW. Custom Tabs are used only when the caller asks for them
 * and Chrome exposes the Custom Tabs service. Otherwise, and by default, a plain view intent is
 * started.
 */
package jp.co.quavero.tbsplayer.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import jp.co.quavero.tbsplayer.R

object ExternalWebSite {

    fun openWebsiteUri(
            activityContext: Context,
            uri: Uri,
            useCustomTabs: Boolean = false,
            errorToast: Boolean = true
    ) {
        if (useCustomTabs && isChromeCustomTabsSupported(activityContext)) {
            CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(activityContext, R.color.colorPrimary))
                    .setSecondaryToolbarColor(
                            ContextCompat.getColor(
                                    activityContext,
                                    R.color.colorPrimaryDark
                            )
                    )
                    .build()
                    .launchUrl(activityContext, uri)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Any exception from starting the intent, such as no app handling the URI, is caught.
            // A short toast appears only when errorToast is true; otherwise the failure is silent.
            try {
                activityContext.startActivity(intent)
            } catch (e: Exception) {
                if (errorToast) {
                    Toast.makeText(
                        activityContext,
                        R.string.browser_not_found_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Chrome Custom Tabs をサポートしているかどうかを確認する。
     * @param context Context
     * @return [CustomTabsIntent.launchUrl] が使用可能な場合は true
     */
    private fun isChromeCustomTabsSupported(context: Context): Boolean {
        // Only Chrome's package is queried, so another browser offering Custom Tabs still leads to
        // the plain intent path.
        return Intent("android.support.customtabs.action.CustomTabsService").apply {
            setPackage(CHROME_PACKAGE)
        }.let { intent -> context.packageManager.queryIntentServices(intent, 0) }.isNotEmpty()
    }

    private const val CHROME_PACKAGE = "com.android.chrome"

}
