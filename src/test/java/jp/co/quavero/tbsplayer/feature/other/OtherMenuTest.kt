/*
 * Tests the other menu, opened from the main toolbar. The first test checks that its rows open the
 * terms in the in-app WebView, the licenses from a bundled asset and the contact page in an
 * external browser. The second test sets the opt-out while logged out and checks the locally
 * stored state. The companion's helpers, openOtherMenu and tapRow, are also used by
 * QuestionnaireTest and AppSettingTest, which reach the menu the same way.
 */
package jp.co.quavero.tbsplayer.feature.other

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppStart.Companion.fragments
import jp.co.quavero.tbsplayer.start.AppStart.Companion.views
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other menu, opened from the main toolbar: its entries, their pages and the opt-out setting. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OtherMenuTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun entriesOpenTheirPagesInTheWebViewOrTheBrowser() {
        val activity = AppStart.launchPastPolicy()
        openOtherMenu(activity)
        val menu = AppStart.describe(activity)
        assertTrue(menu, menu.contains("fragment: OtherFragment"))
        // The version text the menu shows is expected to read 4.0.68.
        assertTrue(menu, menu.contains("4.0.68"))
        // the menu's rows stand one under the other
        val terms = activity.findViewById<View>(R.id.text_link_terms_of_service)!!
        val license = activity.findViewById<View>(R.id.text_link_license)!!
        // The license row must start at or below the bottom of the terms row.
        assertTrue(AppStart.places(activity.window.decorView), AppStart.box(license).top >= AppStart.box(terms).bottom)

        // terms: the server's page in the in-app WebView
        tapRow(activity, R.id.text_link_terms_of_service)
        // The settle gives the WebView page time to open before it is checked.
        AppStart.settle(2000)
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: WebViewFragment"))
        // The terms row loads the server's terms page under BASE_URL.
        assertEquals(BuildConfig.BASE_URL + "information/pages/terms", shadowOf(shownWebView(activity)).lastLoadedUrl)

        // licenses: the bundled asset
        activity.onBackPressed()
        // Back returns to the menu before the next row is tapped.
        AppStart.settle(2000)
        tapRow(activity, R.id.text_link_license)
        AppStart.settle(2000)
        // Licenses load the bundled asset, not a server URL.
        assertEquals("file:///android_asset/licenses.html", shadowOf(shownWebView(activity)).lastLoadedUrl)

        // contact: the browser
        activity.onBackPressed()
        // Back returns to the menu so the contact row can be tapped.
        AppStart.settle(2000)
        tapRow(activity, R.id.text_link_contact_us)
        AppStart.settle(1000)
        // Robolectric records activities started from the app. nextStartedActivity gives the
        // oldest unread one, or null if none was started.
        val browser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The contact row opens the inquiry page under BASE_URL through an ACTION_VIEW intent.
        assertEquals(Uri.parse(BuildConfig.BASE_URL + "information/pages/inquiry"), browser.data)
        // The menu stays resumed, because the browser is started outside the app's own screens.
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: OtherFragment"))
    }

    @Test
    fun optoutSettingOffWithOkIsKeptLocallyWhenLoggedOut() {
        val activity = AppStart.launchPastPolicy()
        openOtherMenu(activity)
        // Opens the opt-out setting from the menu.
        AppStart.tap(activity.findViewById(R.id.text_link_optout_setting)!!)
        AppStart.settle(3000)
        assertTrue(AppStart.describe(activity), AppStart.describe(activity).contains("fragment: OptoutSettingFragment"))

        val page = fragments(activity).first { it is OptoutSettingFragment }.requireView()
        // Switches the partner-sharing choice off, then taps play_button, which this test uses as
        // the OK that saves and leaves the page.
        AppStart.tap(page.findViewById(R.id.button_provided_to_partners_off)!!)
        AppStart.tap(page.findViewById(R.id.play_button)!!)
        AppStart.settle(2000)

        val back = AppStart.describe(activity)
        assertFalse(back, back.contains("fragment: OptoutSettingFragment"))
        // Saving leaves the setting page and returns to the menu.
        assertTrue(back, back.contains("fragment: OtherFragment"))
        // logged out, the choice is only stored on the device
        assertEquals(false, LoginHelper.getLocalPrivacyOptInState().is_external_sharing_enabled)
    }

    /**
     * Helpers shared with other tests that reach the menu.
     */
    companion object {
        /** Scrolls the menu, as a finger does, until [row] stands in the middle of the screen (or as near as the menu goes), then taps it. */
        fun tapRow(activity: FragmentActivity, id: Int) {
            // Both lookups use !!, so a missing row or scroll view fails at once.
            val row = activity.findViewById<View>(id)!!
            val scroll = activity.findViewById<NestedScrollView>(R.id.settings_scroll)!!
            // Scrolls by the gap between the row's centre and the scroll view's centre. For
            // example, a row centred at 1200 in a scroll view centred at 500 scrolls by 700.
            // NestedScrollView clamps the scroll at its ends.
            scroll.scrollBy(0, AppStart.box(row).centerY() - AppStart.box(scroll).centerY())
            AppStart.tap(row)
        }

        /** Taps the main toolbar's "other" menu item (past Home's tutorial) and waits for the menu. */
        fun openOtherMenu(activity: FragmentActivity) {
            // Home's tutorial would otherwise stand over the toolbar.
            AppStart.pastTutorial(activity)
            // The first shown view with the other-menu id is tapped, skipping hidden copies in
            // other tabs. first throws if none is shown.
            AppStart.tap(views(activity.window.decorView).first { it.id == R.id.action_other && it.isShown })
            AppStart.settle(3000)
        }


        /**
         * The first shown WebView in the window. first throws if none is shown.
         */
        private fun shownWebView(activity: FragmentActivity) =
            views(activity.window.decorView).filterIsInstance<WebView>().first { it.isShown }
    }
}
