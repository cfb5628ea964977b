package jp.co.quavero.tbsplayer.feature.account

import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.button.MaterialButtonToggleGroup
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.account.AccountTest.Companion.call
import jp.co.quavero.tbsplayer.feature.account.AccountTest.Companion.get
import jp.co.quavero.tbsplayer.feature.account.AccountTest.Companion.signIn
import jp.co.quavero.tbsplayer.feature.account.AccountTest.Companion.webView
import jp.co.quavero.tbsplayer.feature.catalog.BrowseJobsTest
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.optout_setting.OptoutSettingFragment
import jp.co.quavero.tbsplayer.feature.other.OtherMenuTest.Companion.openOtherMenu
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppStart.Companion.clickText
import jp.co.quavero.tbsplayer.start.AppStart.Companion.resumed
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Session renewal at start, favorites from the program page and the detail, member info and opt-out while logged in. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountMoreTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun aValidTokenIsRenewedAtStartAndAnExpiredOneIsDroppedUnsent() {
        // the server's tokens live 20 s here
        stub.server.stop()
        System.setProperty("stubs.tokenTtl", "20")
        try {
            stub.server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, StubServer.defaultDataDir())
        } finally {
            System.clearProperty("stubs.tokenTtl")
        }
        val activity = AppStart.launchToHome()
        AppStart.selectTab(activity, R.id.nav_management)
        AppStart.tap(activity.findViewById(R.id.login_button)!!)
        AppStart.settle(4000)
        signIn(activity, "user1")
        val first = LoginHelper.authToken!!

        // a new start while the token is valid: the splash's POST /auth/login brings a new token
        AppStart.launch()
        AppStart.settle(6000)
        val renewed = LoginHelper.authToken!!
        assertNotEquals(first, renewed)
        assertTrue(call("GET", "userstats/users", null, renewed).startsWith("200 "))

        // a start after it expired: nothing is sent (AuthRepository's E12, ignored by the splash), Home drops the login
        repeat(125) { if (!LoginHelper.isExpiredToken) Thread.sleep(200) }
        assertTrue(LoginHelper.isExpiredToken)
        val again = AppStart.launch()
        AppStart.settle(8000)
        assertNull(LoginHelper.authToken)
        val mine = AppStart.selectTab(again, R.id.nav_management)
        assertTrue(mine, mine.contains("fragment: CatalogContentManagementNotLoginFragment\n"))
    }

    @Test
    fun programFavoriteTappedLoggedOutIsAddedAfterLoginAndRemovedFromTheProgramAndTheEpisode() {
        val activity = BrowseJobsTest.openProgramFromHomesBanner()
        AppStart.tap(resumed(activity, ProgramFragment::class.java).requireView().findViewById(R.id.layout_clickable_favorites)!!)
        AppStart.settle(3000)
        AppStart.tap(activity.findViewById(R.id.login_button)!!)
        AppStart.settle(4000)
        signIn(activity, "user1")
        // back on my list, logged in: the program asked for is added and listed
        assertTrue(favorites().contains("\"program_id\":\"show-doc-1\""))
        val listed = AppStart.describe(activity)
        assertTrue(listed, listed.contains("| 山と川の記録 |"))

        // the program page shows it as a favorite; a tap removes it
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(4000)
        val program = resumed(activity, ProgramFragment::class.java).requireView()
        assertTrue(program.findViewById<CompoundButton>(R.id.favorites_button)!!.isChecked)
        AppStart.tap(program.findViewById(R.id.layout_clickable_favorites)!!)
        AppStart.settle(3000)
        assertEquals("200 []", favorites())

        // the episode's detail: on, then off again
        clickText(program, "山と川の記録 第2話")
        AppStart.settle(6000)
        val detail = resumed(activity, ContentDetailFragment::class.java).requireView()
        assertFalse(detail.findViewById<CompoundButton>(R.id.favorites_button)!!.isChecked)
        AppStart.tap(detail.findViewById(R.id.layout_clickable_favorites)!!)
        AppStart.settle(3000)
        assertTrue(favorites().contains("\"program_id\":\"show-doc-1\""))
        AppStart.tap(detail.findViewById(R.id.layout_clickable_favorites)!!)
        AppStart.settle(3000)
        assertEquals("200 []", favorites())
    }

    @Test
    fun optoutIsSentToTheServerAndMemberInfoEditRefetchesTheUser() {
        val activity = AppStart.launchPastPolicy()
        openOtherMenu(activity)
        AppStart.tap(activity.findViewById(R.id.text_login)!!)
        AppStart.settle(4000)
        signIn(activity, "user1")
        val token = LoginHelper.authToken!!

        // opt-out: the page shows the server's choice (on); off is sent at once, OK returns to the menu
        AppStart.tap(activity.findViewById(R.id.text_link_optout_setting)!!)
        AppStart.settle(3000)
        var page = AppStart.fragments(activity).first { it is OptoutSettingFragment }.requireView()
        val toggle = page.findViewById<MaterialButtonToggleGroup>(R.id.button_toggle_group_provided_to_partners)!!
        assertEquals(R.id.button_provided_to_partners_on, toggle.checkedButtonId)
        AppStart.tap(page.findViewById(R.id.button_provided_to_partners_off)!!)
        AppStart.tap(page.findViewById(R.id.play_button)!!)
        AppStart.settle(2000)
        assertTrue(call("GET", "userstats/user/settings", null, token).contains("\"is_external_sharing_enabled\":false"))
        // opened again it shows the server's off; cancel goes back
        AppStart.tap(activity.findViewById(R.id.text_link_optout_setting)!!)
        AppStart.settle(3000)
        page = AppStart.fragments(activity).first { it is OptoutSettingFragment && it.isVisible }.requireView()
        assertEquals(R.id.button_provided_to_partners_off,
            page.findViewById<MaterialButtonToggleGroup>(R.id.button_toggle_group_provided_to_partners)!!.checkedButtonId)
        AppStart.tap(page.findViewById(R.id.cancel_button)!!)
        AppStart.settle(2000)

        // member info: the sign-in site's member page in the WebView
        assertTrue(LoginHelper.userInfo!!.optIn)
        AppStart.tap(activity.findViewById(R.id.text_account_info)!!)
        AppStart.settle(3000)
        val shown = AppStart.describe(activity)
        assertTrue(shown, shown.contains("fragment: TbsMemberInfoFragment"))
        val web = webView(activity.window.decorView)!!
        val member = shadowOf(web).lastLoadedUrl
        assertTrue(member, member.startsWith(BuildConfig.BASE_URL + "tbsauth/login?"))
        val html = get(member)
        // saving reaches the update-complete page: the user is fetched again (with the opt-out now off)
        val update = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, update))
        AppStart.settle(3000)
        assertFalse(LoginHelper.userInfo!!.optIn)
        assertEquals(token, LoginHelper.authToken)
        // the link to my page closes the screen
        val mypage = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, mypage))
        AppStart.settle(2000)
        val back = AppStart.describe(activity)
        assertFalse(back, back.contains("fragment: TbsMemberInfoFragment"))
        assertTrue(back, back.contains("fragment: OtherFragment"))
    }

    private fun favorites() = call("GET", "favorites/favorites", null, LoginHelper.authToken!!)
}
