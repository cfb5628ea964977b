package jp.co.quavero.tbsplayer.feature.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.start.AppStart.Companion.clickText
import jp.co.quavero.tbsplayer.feature.app.isSimplifySplash
import jp.co.quavero.tbsplayer.feature.host.MainActivity
import jp.co.quavero.tbsplayer.feature.other.OtherMenuTest
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Login (PKCE in the WebView), logout, favorites and history, each from the start as a new user.
 * The WebView loads nothing under Robolectric: the test fetches the page the app asked it to load
 * from the stub server and hands the server's redirect to the app's own WebViewClient, as the
 * WebView would.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun loginFromTheOtherMenuWithTheMailMagazineStepThenLogoutRestartsTheApp() {
        val activity = AppStart.launchPastPolicy()
        OtherMenuTest.openOtherMenu(activity)
        AppStart.tap(activity.findViewById(R.id.text_login)!!)
        AppStart.settle(4000)
        // user2 has no mail magazine setting: after the code exchange the WebView is sent to its sign-up page
        val web = signIn(activity, "user2")
        val magazine = shadowOf(web).lastLoadedUrl
        assertTrue(magazine, magazine.startsWith(stub.server.baseUrl() + "tbsauth/mail/magazine/register?"))
        val page = get(magazine)
        val next = Regex("id=\"skip\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, next))
        AppStart.settle(3000)

        // logged in, across tabs: the other menu offers logout, the my-list tab lists favorites instead of the placeholder
        assertTrue(activity.findViewById<View>(R.id.text_logout)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.text_login)!!.isShown)
        AppStart.selectTab(activity, R.id.nav_management)
        val mine = AppStart.describe(activity)
        assertTrue(mine, mine.contains("fragment: CatalogContentManagementFavoritesFragment\n"))
        val token = LoginHelper.authToken!!
        assertTrue(call("GET", "userstats/users", null, token).startsWith("200 "))

        AppStart.selectTab(activity, R.id.nav_home)
        AppStart.tap(activity.findViewById(R.id.text_logout)!!)
        AppStart.settle(3000)
        // the server closed the session; the app restarts in a new task with the simple splash
        assertTrue(call("GET", "userstats/users", null, token).startsWith("401 "))
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertTrue(activity.isFinishing)
        assertTrue(isSimplifySplash())
        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        AppStart.settle(6000)
        // the simple splash went straight on to Main (no privacy policy again) and consumed its flag
        assertFalse(isSimplifySplash())
        AppStart.selectTab(again, R.id.nav_management)
        val out = AppStart.describe(again)
        assertTrue(out, out.contains("fragment: CatalogContentManagementNotLoginFragment\n"))
    }

    @Test
    fun favoriteAddedFromAnEpisodeIsListedInMyListAndDeletedInEditMode() {
        val activity = AppStart.launchToHome()
        // logged out, the my-list tab offers login and registration
        AppStart.selectTab(activity, R.id.nav_management)
        val placeholder = AppStart.describe(activity)
        assertTrue(placeholder, placeholder.contains("ログインするとお気に入りを登録できます。"))
        AppStart.tap(activity.findViewById(R.id.login_button)!!)
        AppStart.settle(4000)
        signIn(activity, "user1")

        AppStart.selectTab(activity, R.id.nav_home)
        clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        AppStart.tap(activity.findViewById(R.id.layout_clickable_favorites)!!)
        AppStart.settle(3000)
        assertTrue(favorites().contains("\"program_id\":\"show-drama-1\""))

        AppStart.selectTab(activity, R.id.nav_management)
        val listed = AppStart.describe(activity)
        assertTrue(listed, listed.contains("| 港の灯り |"))
        // the program's row: its title above its episode count, beside the thumbnail
        val title = AppStart.views(activity.window.decorView).first { it.id == R.id.title_text && it.isShown && (it as TextView).text == "港の灯り" }
        val row = title.parent as View
        val count = row.findViewById<View>(R.id.episode_count_text)!!
        val thumb = row.findViewById<View>(R.id.thumbnail_image)!!
        assertTrue(AppStart.places(row), AppStart.box(count).top >= AppStart.box(title).bottom && AppStart.box(title).left >= AppStart.box(thumb).right)
        AppStart.tap(activity.findViewById(R.id.begin_edit_button)!!)
        AppStart.settle(1000)
        clickText(activity.window.decorView, "港の灯り")
        AppStart.settle(1000)
        AppStart.tap(activity.findViewById(R.id.delete_selected_button)!!)
        AppStart.settle(2000)
        val confirm = AppStart.fragments(activity).first { it.isAdded && it.javaClass.simpleName == "FavoritesDeleteConfirmDialogFragment" } as DialogFragment
        AppStart.tap(confirm.dialog!!.findViewById(R.id.delete_button)!!)
        AppStart.settle(4000)
        assertEquals("200 []", favorites())
        val after = AppStart.describe(activity)
        assertFalse(after, after.contains("| 港の灯り |"))
    }

    @Test
    fun historyTabListsTheWatchedEpisodeAndOpensItsDetail() {
        val activity = AppStart.launchToHome()
        AppStart.selectTab(activity, R.id.nav_management)
        AppStart.tap(activity.findViewById(R.id.login_button)!!)
        AppStart.settle(4000)
        signIn(activity, "user1")
        // a watch position kept on the server for the user, as the player sends it
        assertTrue(call("PUT", "userstats/watchings", """{"content_id":"drama-ep3","content_duration":2400,"last_played":600}""",
            LoginHelper.authToken!!).startsWith("200 "))
        AppStart.selectTab(activity, R.id.nav_home)
        AppStart.selectTab(activity, R.id.nav_management)
        clickText(activity.window.decorView, "視聴履歴")
        AppStart.settle(4000)
        val history = AppStart.describe(activity)
        assertTrue(history, history.contains("fragment: CatalogContentManagementUserHistoryFragment\n"))
        clickText(activity.window.decorView, "港の灯り 第3話 灯台守")
        AppStart.settle(6000)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
    }

    private fun favorites() = call("GET", "favorites/favorites", null, LoginHelper.authToken!!)

    companion object {
        /** Signs in on the server's authorize page the app loaded, as [user], and hands the redirect to the app's WebViewClient. */
        fun signIn(activity: FragmentActivity, user: String): WebView {
            val web = webView(activity.window.decorView)!!
            val authorize = shadowOf(web).lastLoadedUrl
            assertTrue(authorize, authorize.startsWith(BuildConfig.BASE_URL + "tbsauth/api/connect/v1/authz?"))
            val c = URL("$authorize&user=$user").openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            assertEquals(302, c.responseCode)
            val redirect = c.getHeaderField("Location")
            c.disconnect()
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, redirect))
            AppStart.settle(4000)
            return web
        }

        fun get(url: String) = (URL(url).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

        fun call(method: String, path: String, body: String?, token: String): String {
            val c = URL(BuildConfig.BASE_URL + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            c.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            return "${c.responseCode} " + (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        }

        fun webView(view: View): WebView? = when (view) {
            is WebView -> view.takeIf { it.isShown }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
            else -> null
        }
    }
}
