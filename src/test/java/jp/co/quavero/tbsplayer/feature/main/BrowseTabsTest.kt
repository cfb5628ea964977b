/*
 * Checks the main shell's browsing tabs, each reached from a fresh launch through launchToHome.
 * The tests select a tab with AppStart.selectTab, whose result is the screen text. They assert on
 * fragment names and on titles from the stub server. They also check the news button's unread
 * badge and news page, and the linear tab's layout.
 */
package jp.co.quavero.tbsplayer.feature.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The main shell and its browsing tabs, each reached from the start as a new user would. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseTabsTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun tabsSwitchAndTheNewsButtonShowsTheUnreadBadgeAndTheNews() {
        val activity = AppStart.launchToHome()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // actionView!! fails if the news menu item has no action view, since the badge lives
        // inside it.
        val news = toolbar.menu.findItem(R.id.action_information).actionView!!
        // the server's news list has an item published since the last read
        assertTrue(news.findViewById<View>(R.id.view_information_badge)!!.isShown)

        // selectTab's result is the screen text, used both as the message and as the text
        // searched.
        val linear = AppStart.selectTab(activity, R.id.nav_linear)
        assertTrue(linear, linear.contains("fragment: CatalogLinearListFragment"))
        // Returning to Home after the linear tab checks switching back as well as forth.
        val home = AppStart.selectTab(activity, R.id.nav_home)
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))

        // Tapping the news action view opens the news, whose text must then appear.
        AppStart.tap(news)
        AppStart.settle(3000)
        val info = AppStart.describe(activity)
        assertTrue(info, info.contains("新しいドラマの配信を始めました。"))
    }

    @Test
    fun linearTabListsTheServersLiveChannels() {
        val activity = AppStart.launchToHome()
        val linear = AppStart.selectTab(activity, R.id.nav_linear)
        assertTrue(linear, linear.contains("fragment: CatalogLinearListFragment"))
        // Each string is asserted separately, so a failure names the missing one.
        listOf("ライブ配信", "24時間放送中のライブチャンネル。", "ライブ 1ch").forEach { assertTrue("$it in $linear", linear.contains(it)) }
        // placed: the playlist's title stands above the list of channels
        val page = AppStart.resumed(activity, CatalogLinearListFragment::class.java).requireView()
        // Destructures the two looked-up views. Each !! fails if the page lacks that id.
        val (title, list) = listOf(R.id.text_title, R.id.content_list).map { page.findViewById<View>(it)!! }
        // The title must be shown, and its bottom must not pass the list's top.
        assertTrue(AppStart.places(page), title.isShown && AppStart.box(title).bottom <= AppStart.box(list).top)
    }

    @Test
    fun rankingTabShowsTheRankingPlaylistInTheGrid() {
        val activity = AppStart.launchToHome()
        val ranking = AppStart.selectTab(activity, R.id.nav_ranking)
        assertTrue(ranking, ranking.contains("fragment: CatalogRankingFragment"))
        // All three ranking titles must appear in the grid's screen text.
        listOf("港の灯り 第1話 出航", "週末わくわく広場 第2話 料理対決", "山と川の記録 第2話 四万十川の夏")
            .forEach { assertTrue("$it in $ranking", ranking.contains(it)) }
    }

    @Test
    fun calendarTabShowsItsDayPages() {
        val activity = AppStart.launchToHome()
        val calendar = AppStart.selectTab(activity, R.id.nav_calendar)
        assertTrue(calendar, calendar.contains("fragment: CatalogDayFragment"))
    }
}
