package jp.co.quavero.tbsplayer.feature.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.ContentPlayerFragment
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest
import jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment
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

/** The episode detail's extras (next episode, shopping sheet, official site, share) and the live detail's schedule and channel tabs. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DetailExtrasTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun anEpisodeWatchedToItsEndOffersTheNextEpisode() {
        // an activity's context is a visual one, as on a device (the player measures the window through it)
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = AppStart.launchToHome()
        clickText(activity.window.decorView, "港の灯り 第2話")
        AppStart.settle(5000)
        passQuestionnaireGate(activity)
        val controller = AppStart.fragments(activity).filterIsInstance<ContentPlayerFragment>().single().sharedViewModel.playbackController!!
        PlayEpisodeTest.run(120000) { controller.isPlaying && !controller.isPlayingAd && controller.currentMsPosition > 1000 }
        // on to its last seconds: at its end the next episode is offered, and "play" opens it
        controller.seekTo(controller.msDuration - 3000)
        PlayEpisodeTest.run(120000) { AppStart.fragments(activity).any { it is ContinuousPlaybackDialogFragment } }
        val offer = AppStart.fragments(activity).filterIsInstance<ContinuousPlaybackDialogFragment>().single().requireView()
        assertTrue("${AppStart.texts(offer)}", AppStart.texts(offer).any { it.contains("港の灯り 第3話 灯台守") })
        // its BI end log ("003" with a duration) reports the playhead at its end, not the seconds played
        val ended = { stub.server.beacons("bi").map { it["query"] as Map<*, *> }.lastOrNull { it["id5"] == "003" && it.containsKey("id6") } }
        PlayEpisodeTest.run(30000) { ended() != null }
        assertEquals(ended()!!["id6"], ended()!!["id4"])
        AppStart.tap(offer.findViewById<View>(R.id.play_button)!!)
        AppStart.settle(5000)
        val next = AppStart.describe(activity)
        assertTrue(next, next.contains("fragment: ContentDetailFragment") && next.contains("港の灯り 第3話 灯台守"))
    }

    @Test
    fun anEpisodesDetailOffersItsShoppingLinksOfficialSiteAndShare() {
        val activity = AppStart.launchToHome()
        clickText(activity.window.decorView, "港の灯り 第2話")
        AppStart.settle(5000)
        passQuestionnaireGate(activity)
        val detail = resumed(activity, ContentDetailFragment::class.java).requireView()

        // the shopping sheet opens by itself with the episode's goods (a link without a url is left out)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ec_link_bottom_sheet_layout)!!.visibility)
        val goods = AppStart.texts(detail)
        assertTrue("$goods", goods.containsAll(listOf("番組グッズ", "港の灯り 灯台マグカップ", "番組ショップ", "¥1,800")))
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.ec_link_slide_list)!!.adapter!!.itemCount)
        clickText(detail.findViewById(R.id.ec_link_slide_list)!!, "港の灯り 灯台マグカップ")
        val shop = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, shop.action)
        assertEquals(stub.server.baseUrl() + "information/pages/site", shop.dataString)

        // the official site's link and share lie under the open shopping sheet: the user swipes the detail up to them
        detail.findViewById<RecyclerView>(R.id.detail_recycler_view)!!.scrollBy(0, 150)
        AppStart.settle(500)
        // the official site's link
        AppStart.tap(detail.findViewById<View>(R.id.layout_clickable_official_site)!!)
        assertEquals(stub.server.baseUrl() + "information/pages/site", shadowOf(activity).nextStartedActivity.dataString)

        // share: the chooser offers the SNS apps there are (here LINE) with the episode's title and page
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        shadowOf(activity.packageManager).addResolveInfoForIntent(send, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "jp.naver.line.android"; name = "jp.naver.line.android.Share" }
        })
        AppStart.tap(detail.findViewById<View>(R.id.layout_clickable_share)!!)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val line = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("jp.naver.line.android", line.component!!.packageName)
        val text = line.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("港の灯り\n港の灯り 第2話 嵐の夜 https://cu.quavero.co.jp/episode/drama-ep2", text)
    }

    @Test
    fun theLiveDetailShowsTheChannelsScheduleAndItsTabsSwitchTheChannel() {
        val activity = AppStart.launchToHome()
        selectTab(activity, R.id.nav_linear)
        clickText(resumed(activity, CatalogLinearListFragment::class.java).requireView(), "ライブ 1ch")
        AppStart.settle(5000)
        passQuestionnaireGate(activity)
        val detail = resumed(activity, ContentDetailFragment::class.java).requireView()

        // the schedule sheet lists the channel's programmes of today from the one on air (ended ones are left out)
        AppStart.tap(detail.findViewById<View>(R.id.linear_schedule_expand_button)!!)
        AppStart.settle(1000)
        val schedule = AppStart.texts(detail.findViewById(R.id.linear_schedule_list)!!)
        assertTrue("$schedule", schedule.contains("今日") && schedule.contains("ライブ 1ch") &&
            schedule.count { Regex("\\d\\d:\\d\\d-\\d\\d:\\d\\d").matches(it) } >= 2)

        // back closes the schedule sheet (it lies over the channel tabs while open)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(1000)

        // a tab per channel, the shown one selected; the other tab switches the detail to its channel
        val tabs = detail.findViewById<TabLayout>(R.id.channel_list_tab)!!
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(2, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        AppStart.tap(tabs.getTabAt(1)!!.view)
        AppStart.settle(4000)
        val second = AppStart.describe(activity)
        assertTrue(second, second.contains("ライブ 2ch"))
        assertFalse(second, second.contains("ライブ 1ch"))
    }
}
