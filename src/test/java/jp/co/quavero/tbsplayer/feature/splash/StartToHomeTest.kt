package jp.co.quavero.tbsplayer.feature.splash

import android.view.View
import android.widget.TextView
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/** Bootstrap and splash: a new user is shown the privacy policy, accepts it and lands on Home. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartToHomeTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun firstRunShowsThePrivacyPolicyAndOkLeadsToHomeWithTheServersTabs() {
        val activity = AppStart.launch()
        AppStart.settle(4000)
        val policy = AppStart.describe(activity)
        assertTrue(policy, policy.contains("fragment: WebViewFragment"))

        AppStart.tap(activity.findViewById<View>(R.id.play_button)!!)
        AppStart.settle(6000)

        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("fragment: MainFragment"))
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))
        // one page a tab of the server's topic list: showcase, playlist and search; the showcase's contents shown
        listOf("CatalogShowcaseFragment", "CatalogPlaylistFragment", "CatalogSearchQueryFragment", "ホーム", "港の灯り 第1話")
            .forEach { assertTrue("$it in $home", home.contains(it)) }

        // the shell is placed: the tab's list lies between the toolbar and the bottom nav
        val root = activity.window.decorView
        val list = AppStart.views(root).first { it.isShown && it.id == R.id.recycler_view_vertical }
        val toolbar = activity.findViewById<View>(R.id.toolbar)!!
        val nav = activity.findViewById<View>(R.id.nav_view)!!
        assertTrue(AppStart.places(root), AppStart.box(list).top >= AppStart.box(toolbar).bottom && AppStart.box(list).bottom <= AppStart.box(nav).top)
        assertEquals(AppStart.places(root), root.height, AppStart.box(nav).bottom)

        // the live card's day is the day of the week of its date (M/d), beside the date and the status
        val day = AppStart.views(root).first { it.isShown && it.id == R.id.dayofweek_text } as TextView
        val card = day.parent.parent as View
        val date = card.findViewById<TextView>(R.id.date_text)!!
        val status = card.findViewById<TextView>(R.id.status_text)!!
        val (month, dayOfMonth) = date.text.split("/").map { it.toInt() }
        val today = LocalDate.now()
        val start = (-1..1).map { LocalDate.of(today.year + it, month, dayOfMonth) }.minByOrNull { abs(it.toEpochDay() - today.toEpochDay()) }!!
        val expected = SimpleDateFormat("E", Locale.JAPANESE).format(Date.from(start.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        assertEquals(AppStart.places(card), expected, day.text.toString())
        assertTrue(AppStart.places(card), AppStart.box(date).right <= AppStart.box(day).left && AppStart.box(day).right <= AppStart.box(status).left)
    }

    @Test
    fun firstRunCancelOnThePrivacyPolicyLeadsToHomeWithTheOptInOff() {
        val activity = AppStart.launch()
        AppStart.settle(4000)
        AppStart.tap(activity.findViewById<View>(R.id.cancel_button)!!)
        AppStart.settle(6000)

        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))
        assertFalse(LoginHelper.isPrivacyOptInApproved)
    }
}
