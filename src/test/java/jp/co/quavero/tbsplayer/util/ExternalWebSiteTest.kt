/*
 * Calls ExternalWebSite.openWebsiteUri under Robolectric with a plain Application and checks its
 * two outcomes. Either it starts a view intent for the uri, or it shows the app's
 * browser-not-found toast when starting fails.
 */
package jp.co.quavero.tbsplayer.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import jp.co.quavero.tbsplayer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// The manifest's TbsFreeApplication needs the Dagger component, which is not in the build yet.
@Config(application = Application::class)
class ExternalWebSiteTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun opensTheBrowserWithAViewIntentWhenChromeHasNoCustomTabs() {
        val uri = Uri.parse("https://applink.example/faq")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Asks for Custom Tabs; the test expects the call to fall back to a plain ACTION_VIEW that
        // carries the same uri.
        ExternalWebSite.openWebsiteUri(activity, uri, useCustomTabs = true)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(uri, started.data)
    }

    @Test
    fun showsTheAppsToastWhenNoActivityCanBeStarted() {
        shadowOf(app).checkActivities(true) // no activity resolves: startActivity throws
        ExternalWebSite.openWebsiteUri(app, Uri.parse("https://applink.example/"))

        // The toast text is compared with the app's own string resource, so only that exact
        // message passes.
        assertEquals(app.getString(R.string.browser_not_found_error_message), ShadowToast.getTextOfLatestToast())
    }
}
