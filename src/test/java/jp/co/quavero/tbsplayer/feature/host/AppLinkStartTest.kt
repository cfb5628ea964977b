/*
 * Starts the app with an app-link URL, past the policy screen, and checks which screen each route
 * ends on: episode, program, simul playlist, simul channel, a page and the privacy setting. Each
 * test follows the same steps. It launches with the URL, settles, passes the questionnaire gate
 * where the target is a detail, then reads AppStart.describe's text of the screen. The assertions
 * look for fragment names and titles that come from the stub data held by the Server rule. Failed
 * assertions print that screen text as their message.
 */
package jp.co.quavero.tbsplayer.feature.host

import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.webview.WebViewFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppStart.Companion.fragments
import jp.co.quavero.tbsplayer.start.AppStart.Companion.views
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App links: a link delivered to MainActivity at the start opens its screen (one test a route). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppLinkStartTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun episodeLinkOpensTheEpisodesDetailAtItsPosition() {
        // The p=30 query is expected to arrive as the detail's "pos" argument of 30, asserted at
        // the end of this test.
        val activity = AppStart.launchPastPolicy("https://applink.example/episode/drama-ep2?p=30")
        AppStart.settle(4000)
        // a new user is asked the questionnaire on the detail first; "later" leads back to it
        AppStart.passQuestionnaireGate(activity, 3000)

        // describe gives the screen as text. It is both searched and passed as the failure
        // message, so a miss shows the whole screen.
        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: ContentDetailFragment"))
        assertTrue(screen, screen.contains("港の灯り 第2話 嵐の夜"))
        // The first ContentDetailFragment among the activity's fragments. first throws if none is
        // present, so a missing detail fails here too.
        val detail = fragments(activity).first { it is ContentDetailFragment }
        // requireArguments throws when the fragment has no arguments, so a detail opened without
        // them fails instead of reading a default.
        assertEquals(30L, detail.requireArguments().getLong("pos"))
    }

    @Test
    fun programLinkOpensTheProgram() {
        val activity = AppStart.launchPastPolicy("https://applink.example/program/show-drama-1")
        AppStart.settle(4000)

        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: ProgramFragment"))
        assertTrue(screen, screen.contains("港の灯り"))
    }

    @Test
    fun playlistSimulLinkOpensTheLinearTab() {
        val activity = AppStart.launchPastPolicy("https://applink.example/playlist/simul")
        AppStart.settle(3000)

        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: CatalogLinearListFragment\n"))
    }

    @Test
    fun simulLinkOpensTheChannelFromTheLinearTab() {
        val activity = AppStart.launchPastPolicy("https://applink.example/simul/linear-ch1")
        AppStart.settle(4000)
        // the channel's detail asks a new user the questionnaire first
        AppStart.passQuestionnaireGate(activity, 3000)

        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: ContentDetailFragment"))
        assertTrue(screen, screen.contains("ライブ 1ch"))
        // The selected bottom tab shows that the channel was reached through the linear tab.
        // single fails unless the window holds exactly one BottomNavigationView.
        assertEquals(R.id.nav_linear, views(activity.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId)
    }

    @Test
    fun pageLinkOpensTheOtherMenusPageInTheWebView() {
        val activity = AppStart.launchPastPolicy("https://applink.example/term")
        AppStart.settle(3000)

        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: WebViewFragment"))
        // Only a shown WebView counts, so hidden ones held by other tabs are skipped. first throws
        // if none is shown.
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().first { it.isShown }
        // /term is expected to load the terms page under BASE_URL. lastLoadedUrl is Robolectric's
        // record of the WebView's last loaded URL.
        assertEquals(BuildConfig.BASE_URL + "information/pages/terms", shadowOf(webView).lastLoadedUrl)
        // the page lies below its toolbar, within the window
        val toolbar = AppStart.resumed(activity, WebViewFragment::class.java).requireView().findViewById<View>(R.id.toolbar)!!
        // The WebView's parent is measured as the page's area.
        val page = AppStart.box(webView.parent as View)
        // All three must hold: the page starts at or below the toolbar's bottom, has a positive
        // height and ends within the window.
        assertTrue(AppStart.places(activity.window.decorView), page.top >= AppStart.box(toolbar).bottom && page.height() > 0 && page.bottom <= activity.window.decorView.height)
    }

    @Test
    fun privacySettingLinkOpensTheOptoutSetting() {
        val activity = AppStart.launchPastPolicy("https://applink.example/privacy_setting")
        AppStart.settle(3000)

        val screen = AppStart.describe(activity)
        assertTrue(screen, screen.contains("fragment: OptoutSettingFragment"))
    }
}
