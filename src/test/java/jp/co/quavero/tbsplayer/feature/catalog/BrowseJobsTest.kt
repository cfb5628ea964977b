package jp.co.quavero.tbsplayer.feature.catalog

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogCalendarFragment
import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogHomeFragment
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogPlaylistFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogSearchQueryFragment
import jp.co.quavero.tbsplayer.feature.catalog.home.CatalogShowcaseFragment
import jp.co.quavero.tbsplayer.feature.information.InformationFragment
import jp.co.quavero.tbsplayer.feature.program.ProgramFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppStart.Companion.clickText
import jp.co.quavero.tbsplayer.start.AppStart.Companion.passQuestionnaireGate
import jp.co.quavero.tbsplayer.start.AppStart.Companion.resumed
import jp.co.quavero.tbsplayer.start.AppStart.Companion.selectTab
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** Browsing jobs from the start: program page, linear row, calendar day page, news list, Home's other tabs. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BrowseJobsTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun homeBannerOpensTheProgramPageWhoseEpisodeOpensItsDetail() {
        val activity = openProgramFromHomesBanner()
        val program = AppStart.describe(activity)
        assertTrue(program, program.contains("fragment: ProgramFragment"))
        // of its three episodes only the second is offered now (the first has ended, the third not begun)
        listOf("山と川の記録", "日本の自然を訪ねるドキュメンタリー。", "全1話", "山と川の記録 第2話 四万十川の夏")
            .forEach { assertTrue("$it in $program", program.contains(it)) }
        assertFalse(program, program.contains("第1話"))

        clickText(resumed(activity, ProgramFragment::class.java).requireView(), "山と川の記録 第2話")
        AppStart.settle(5000)
        passQuestionnaireGate(activity)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        assertTrue(detail, detail.contains("山と川の記録 第2話 四万十川の夏"))
    }

    @Test
    fun programFavoriteButtonTakesALoggedOutUserToMyList() {
        val activity = openProgramFromHomesBanner()
        val page = resumed(activity, ProgramFragment::class.java).requireView()
        // placed: the program's title stands below its picture, beside the favorites button
        val (picture, title, favorites) = listOf(R.id.thumbnail_frame, R.id.text_title, R.id.layout_clickable_favorites).map { page.findViewById<View>(it)!! }
        assertTrue(AppStart.places(page), AppStart.box(picture).bottom <= AppStart.box(title).top && AppStart.box(title).right <= AppStart.box(favorites).left)
        AppStart.tap(favorites)
        AppStart.settle(3000)
        val management = AppStart.describe(activity)
        assertTrue(management, management.contains("fragment: CatalogContentManagementFragment"))

        // back: the program page shows its episodes again
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(3000)
        val program = AppStart.describe(activity)
        val rv = resumed(activity, ProgramFragment::class.java).requireView().findViewById<RecyclerView>(R.id.detail_recycler_view)!!
        assertTrue(program, program.contains("山と川の記録 第2話 四万十川の夏"))
        assertEquals(5, rv.adapter!!.itemCount)
        assertTrue(rv.isShown && rv.height > 0)
    }

    @Test
    fun linearRowOpensTheLiveChannelsDetail() {
        val activity = AppStart.launchToHome()
        selectTab(activity, R.id.nav_linear)
        clickText(resumed(activity, CatalogLinearListFragment::class.java).requireView(), "ライブ 1ch")
        AppStart.settle(5000)
        passQuestionnaireGate(activity)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        assertTrue(detail, detail.contains("ライブ 1ch"))
    }

    @Test
    fun calendarDayPagesListTheProgramsOfTheirDay() {
        val activity = AppStart.launchToHome()
        selectTab(activity, R.id.nav_calendar)
        // the pages run Monday .. Sunday, Other and the calendar opens on yesterday (Tokyo): swipe on to Monday's page
        val yesterday = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).apply { add(Calendar.DATE, -1) }
        val index = (yesterday[Calendar.DAY_OF_WEEK] + 5) % 7
        val pager = resumed(activity, CatalogCalendarFragment::class.java).requireView().findViewById<ViewPager2>(R.id.catalog_view_pager)!!
        pager.setCurrentItem(pager.currentItem + (8 - index) % 8, false)
        AppStart.settle(3000)
        val monday = AppStart.texts(resumed(activity, CatalogDayFragment::class.java).requireView())
        // Monday's drama is there, Sunday's documentary is not
        assertTrue(monday.toString(), monday.contains("港の灯り"))
        assertFalse(monday.toString(), monday.contains("山と川の記録"))
    }

    @Test
    fun newsListMarksTheUnreadNewsAndATapOpensItsPage() {
        val activity = AppStart.launchToHome()
        fun openNews(): List<View> {
            // the main toolbar of the screen shown now (back from the news, the main screen's views are new)
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
            AppStart.tap(toolbar.menu.findItem(R.id.action_information).actionView!!)
            AppStart.settle(3000)
            val news = AppStart.views(resumed(activity, InformationFragment::class.java).requireView()).firstOrNull { it.id == R.id.news_list } as RecyclerView
            return (0 until news.childCount).map { news.getChildAt(it) }
        }
        // a new user has read nothing: both published news are marked (the expired one is not listed)
        val first = openNews()
        assertEquals(2, first.size)
        assertTrue(first.all { it.isSelected })
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(2000)
        // read since: no mark
        val again = openNews()
        assertEquals(2, again.size)
        assertTrue(again.none { it.isSelected })

        val item = again.single { AppStart.texts(it).contains("新しいドラマの配信を始めました。") }
        // placed: the date stands above the message
        val (date, message) = listOf(R.id.date_text, R.id.message_text).map { item.findViewById<View>(it)!! }
        assertTrue(AppStart.places(item), AppStart.box(date).bottom <= AppStart.box(message).top)
        AppStart.tap(item)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(stub.server.baseUrl() + "information/pages/news1", opened.dataString)
    }

    @Test
    fun homeTabsShowThePlaylistAndTheEndingSoonSearch() {
        val activity = AppStart.launchPastPolicy()
        val pager = resumed(activity, CatalogHomeFragment::class.java).requireView().findViewById<ViewPager2>(R.id.catalog_view_pager)!!
        // tabs: ホーム, ライブ, ドラマ (playlist), まもなく配信終了 (search)
        pager.setCurrentItem(pager.currentItem + 2, false)
        AppStart.settle(3000)
        val playlist = AppStart.texts(resumed(activity, CatalogPlaylistFragment::class.java).requireView())
        // the drama genre's program (its title alone) and its three episodes (title and program name)
        assertEquals(playlist.toString(), 4, playlist.count { it == "港の灯り" })
        assertTrue(playlist.toString(), playlist.contains("港の灯り 第1話 出航"))
        assertFalse(playlist.toString(), playlist.any { it.startsWith("週末わくわく広場") })

        pager.setCurrentItem(pager.currentItem + 1, false)
        AppStart.settle(3000)
        val ending = AppStart.texts(resumed(activity, CatalogSearchQueryFragment::class.java).requireView()).joinToString(" | ")
        // only the episode whose offer ends within a day
        assertTrue(ending, ending.contains("港の灯り 第3話 灯台守"))
        assertFalse(ending, ending.contains("港の灯り 第1話 出航"))
    }

    @Test
    fun pullingHomesShowcaseDownReloadsItFromTheServer() {
        val activity = AppStart.launchPastPolicy()
        fun loads() = stub.server.paths().count { it.endsWith("/showcases/home") }
        assertEquals(1, loads())
        val refresh = resumed(activity, CatalogShowcaseFragment::class.java).requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        // a finger drags the top of the list down and lets go
        val x = refresh.width / 2f
        val down = SystemClock.uptimeMillis()
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 100f, 0))
        for (step in 1..20) refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, 100f + step * 40, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, 900f, 0))
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // Robolectric draws nothing, so the spinner's animation end, which the draw pass reports to the view, is reported here
        assertTrue(refresh.isRefreshing)
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it is ImageView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        AppStart.settle(3000)
        assertEquals(2, loads())
        assertFalse(refresh.isRefreshing)
        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("港の灯り 第1話"))
    }

    companion object {
        /** Home's showcase ends with the banner of a program: scroll down to it and tap it. */
        fun openProgramFromHomesBanner(): FragmentActivity {
            val activity = AppStart.launchToHome()
            val showcase = resumed(activity, CatalogShowcaseFragment::class.java).requireView()
            val list = AppStart.views(showcase).firstOrNull { it is RecyclerView && it.id == R.id.recycler_view_vertical } as RecyclerView
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppStart.settle(1000)
            fun banners() = AppStart.views(showcase).firstOrNull { it.id == R.id.banner_list && it.isShown && (it as RecyclerView).childCount > 0 } as RecyclerView?
            // a finger goes on down the list until the banner row shows
            for (step in 1..20) {
                if (banners() != null && !list.canScrollVertically(1)) break
                list.scrollBy(0, list.height / 2)
                AppStart.settle(300)
            }
            AppStart.tap(banners()!!.getChildAt(0).findViewById<View>(R.id.view_clickable)!!)
            AppStart.settle(5000)
            return activity
        }
    }
}
