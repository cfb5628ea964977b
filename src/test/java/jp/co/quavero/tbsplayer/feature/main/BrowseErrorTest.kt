/*
 * Drives the app against a stub server that is stopped or fed broken data, then restarts it to
 * check that the reload button recovers. One test stops the server after Home has loaded, so only
 * the calendar tab's first load fails. The other starts the app against a copy of the data whose
 * catalog config is invalid JSON. The private helpers search only views that are on screen, so
 * pages laid out beside the screen cannot satisfy the checks.
 */
package jp.co.quavero.tbsplayer.feature.main

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/** Error UI while browsing: with the server gone a tab opened for the first time (the calendar) shows the reload frame; once the server is back, reload shows its day pages. Home whose tab config failed at the start recovers the same way. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseErrorTest {

    @get:Rule
    val stub = AppStart.Server()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTabOpenedWhileTheServerIsDownShowsTheReloadFrameAndReloadRecovers() {
        val activity = AppStart.launchToHome()
        // Stopping the server only after Home has loaded means the calendar tab, not the start,
        // meets the failure.
        stub.server.stop()
        AppStart.selectTab(activity, R.id.nav_calendar)
        val root = activity.window.decorView
        val failed = texts(root)
        assertTrue("$failed", failed.containsAll(listOf("通信エラー", "サーバーに接続できませんでした。")))

        // A fresh stub on BASE_URL's port with the default data lets the reload succeed. The
        // finally stops it even when an assertion fails.
        val again = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, StubServer.defaultDataDir())
        try {
            // onScreen returns null when the frame is not visible, so the !! fails if no reload
            // button is on screen.
            val reload = onScreen(root, R.id.reload_button)!!
            AppStart.tap(reload)
            AppStart.settle(4000)
            // After a successful reload the reload button is no longer shown.
            assertFalse(reload.isShown)
            val calendar = AppStart.describe(activity)
            assertTrue(calendar, calendar.contains("fragment: CatalogDayFragment"))
            assertFalse("${texts(root)}", texts(root).contains("通信エラー"))
        } finally {
            again.stop()
        }
    }

    @Test
    fun homeWhoseTabConfigFailedAtTheStartShowsTheReloadFrameAndReloadShowsItsTabs() {
        // The rule's server is stopped so that a server with broken data can take BASE_URL's port.
        val port = Uri.parse(BuildConfig.BASE_URL).port
        stub.server.stop()
        val from = StubServer.defaultDataDir()
        val dir = folder.newFolder("data").toPath()
        // Files.walk lists each directory before its contents, so folders exist before their files
        // are copied. The root maps onto dir itself, which already exists; REPLACE_EXISTING lets
        // that entry pass instead of throwing FileAlreadyExistsException.
        Files.walk(from).use { paths ->
            paths.forEach { Files.copy(it, dir.resolve(from.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        }
        // Writing "{" makes catalog/config.json invalid JSON, so Home's tab config fails to load
        // at start.
        Files.writeString(dir.resolve("catalog/config.json"), "{")
        val broken = StubServer.start(port, dir)
        // The broken server is stopped in finally, whether or not the launch succeeds.
        val activity = try {
            AppStart.launchPastPolicy()
        } finally {
            broken.stop()
        }

        // The working server is stored back in stub.server, replacing the stopped one.
        stub.server = StubServer.start(port, StubServer.defaultDataDir())
        val root = activity.window.decorView
        // The reload frame must be on screen; the !! fails if onScreen found no button.
        AppStart.tap(onScreen(root, R.id.reload_button)!!)
        AppStart.settle(4000)
        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("CatalogShowcaseFragment"))
        // A null from onScreen means no visible reload button remains.
        assertTrue(home, onScreen(root, R.id.reload_button) == null)
    }

    // The day pager keeps its neighbour pages laid out beside the screen: only views on it count.
    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * Depth-first search in child order that prunes any subtree whose root is not visible. It
     * returns the first visible view with the id, or null.
     */
    private fun onScreen(view: View, id: Int): View? = when {
        !visible(view) -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { onScreen(view.getChildAt(it), id) }
        else -> null
    }

    /**
     * Collects the text of every visible TextView, in child order, pruning invisible subtrees.
     * Buttons and EditTexts are TextViews, so their text is included.
     */
    private fun texts(view: View): List<String> = when {
        !visible(view) -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
