package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.linear.CatalogLinearListFragment
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.run
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.tapControl
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppStart.Companion.clickText
import jp.co.quavero.tbsplayer.start.AppStart.Companion.fragments
import jp.co.quavero.tbsplayer.start.AppStart.Companion.passQuestionnaireGate
import jp.co.quavero.tbsplayer.start.AppStart.Companion.resumed
import jp.co.quavero.tbsplayer.start.AppStart.Companion.selectTab
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.time.Duration
import kotlin.math.abs

/** Playing the live channel from the linear tab: the live stream, the DVR switch (start over and back), and the playback errors' dialogs. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayLiveTest {

    @get:Rule
    val folder = TemporaryFolder()

    private var server: StubServer? = null
    private var activity: FragmentActivity? = null
    private lateinit var data: Path

    @After
    fun leave() {
        AppStart.close()
        System.clearProperty("robolectric.createActivityContexts")
        server?.stop()
    }

    @Test
    fun theLiveChannelPlaysItsLiveStream() {
        // no programme may be started over: plain live, no DVR switch
        serve("catalog/linear.json") { it.replace("\"startover\": true", "\"startover\": false") }
        val player = openLive()
        val controller = player.sharedViewModel.playbackController!!
        run(60000) { controller.isPlaying && !controller.isPlayingAd && player.viewModel.isLivePlaying }
        assertTrue(controller.isLive())
        // the stream is the channel's, at its live edge (the stub numbers its segments by the clock)
        assertTrue("${controller.currentPositionAsUTC}", abs(controller.currentPositionAsUTC - System.currentTimeMillis()) < 60000)
        val view = player.requireView()
        AppStart.tap(view.findViewById(R.id.view_toggle_player_controller)!!)
        AppStart.settle(300)
        assertFalse(view.findViewById<View>(R.id.dvr_switch)!!.isShown)
    }

    @Test
    fun theDvrSwitchStartsTheProgrammeOverAndReturnsToLive() {
        // every programme may be started over: the channel offers its DVR from the programme's start
        serve("catalog/linear.json") { it.replace("\"startover\": false", "\"startover\": true") }
        val player = openLive()
        val model = player.viewModel
        run(60000) { player.sharedViewModel.playbackController?.let { it.isPlaying && !it.isPlayingAd } == true && model.isLivePlaying }
        val start = model.getDvrStartTimeMillis()
        assertTrue(model.dvrAvailable && start in 1..System.currentTimeMillis())
        assertTrue(abs(player.sharedViewModel.playbackController!!.currentPositionAsUTC - System.currentTimeMillis()) < 60000)
        val view = player.requireView()
        val switch = view.findViewById<View>(R.id.dvr_switch)!!
        AppStart.tap(view.findViewById(R.id.view_toggle_player_controller)!!)
        AppStart.settle(300)
        assertTrue(switch.isShown)
        assertTrue(AppStart.texts(view).toString(), AppStart.texts(view).containsAll(listOf("LIVE", "追っかけ再生")))

        // the switch plays the programme from its start
        AppStart.tap(switch)
        run(60000) { player.sharedViewModel.playbackController?.let { it.isPlaying && !it.isPlayingAd } == true && model.isDvrPlaying }
        val dvr = player.sharedViewModel.playbackController!!
        assertTrue("${dvr.currentPositionAsUTC - start}", dvr.currentPositionAsUTC - start in 0..60000)
        assertTrue(abs(start + dvr.seekableEnd - System.currentTimeMillis()) < 60000)
        assertFalse(model.isLivePlaying)
        AppStart.tap(view.findViewById(R.id.view_toggle_player_controller)!!)
        AppStart.settle(300)
        assertTrue(AppStart.texts(view).toString(), AppStart.texts(view).contains("追っかけ再生中"))

        // and back to the live stream, whose window holds the programme: at the same point of it (with the pre-roll
        // skipped, the player's READY waits for a rendered frame, which Robolectric does not draw: liveExec is not checked)
        tapControl(view, switch)
        run(60000) { player.sharedViewModel.playbackController?.let { it !== dvr && it.isPlaying && !it.isPlayingAd } == true }
        assertTrue(player.sharedViewModel.playbackController!!.isLive() && !model.isDvrPlaying)
        assertTrue(player.sharedViewModel.playbackController!!.currentPositionAsUTC - start in 0..120000)
    }

    @Test
    fun playbackApiFailuresAndAStalledStreamShowTheirDialogs() {
        serve("media.json") { it.replace("\"ad_seconds\"", "\"faults\": {\"linear-ch1\": {\"status\": 503}},\n \"ad_seconds\"") }
        openLive()
        // the playback API answers an HTTP error
        val failed = dialog(null, 20000)
        assertTrue(AppStart.texts(failed.window!!.decorView).contains("再生情報を取得できませんでした。"))
        AppStart.tap(failed.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(1000)
        assertTrue(fragments(activity!!).none { it is ContentPlayerFragment })

        // its answer cannot be parsed: tapping the channel's picture plays again, and fails the same way
        edit("media.json") { it.replace("\"status\": 503", "\"cut\": 8") }
        AppStart.tap(activity!!.findViewById(R.id.view_episode_thumbnail_cover)!!)
        val unparsable = dialog(failed, 20000)
        assertTrue(AppStart.texts(unparsable.window!!.decorView).contains("再生情報を取得できませんでした。"))
        AppStart.tap(unparsable.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(1000)

        // the stream does not come: the player's buffering times out
        edit("media.json") { it.replace("\"cut\": 8", "\"stall\": 30") }
        AppStart.tap(activity!!.findViewById(R.id.view_episode_thumbnail_cover)!!)
        val timeout = dialog(unparsable, 20000, step = 200)
        assertTrue(AppStart.texts(timeout.window!!.decorView).contains("再生の準備がタイムアウトしました。"))
    }

    /** Runs the stubs/ server on a copy of its data whose file [name] is changed by [change]. */
    private fun serve(name: String, change: (String) -> String) {
        val from = StubServer.defaultDataDir()
        data = folder.newFolder("data").toPath()
        Files.walk(from).use { paths ->
            paths.forEach { Files.copy(it, data.resolve(from.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        }
        edit(name, change)
        server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, data)
    }

    /** Changes a data file of the running server (it reads its data on each request). */
    private fun edit(name: String, change: (String) -> String) {
        val file = data.resolve(name)
        val text = Files.readString(file)
        Files.writeString(file, change(text).also { assertTrue(it != text) })
    }

    /** The dialog shown after [previous], waiting at most [millis] of real time while the main looper runs [step] ms a turn. */
    private fun dialog(previous: AlertDialog?, millis: Long, step: Long = 20): AlertDialog {
        val end = System.currentTimeMillis() + millis
        while (true) {
            val latest = ShadowDialog.getLatestDialog() as? AlertDialog
            if (latest != null && latest !== previous && latest.isShowing) return latest
            if (System.currentTimeMillis() > end) throw AssertionError("no dialog:\n" + AppStart.describe(activity!!))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(5)
        }
    }

    /** A new user's way to the live channel: the linear tab, its channel row, past the questionnaire gate; the detail plays it. */
    private fun openLive(): ContentPlayerFragment {
        // an activity's context is a visual one, as on a device (the player measures the window through it)
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = AppStart.launchToHome().also { activity = it }
        selectTab(activity, R.id.nav_linear)
        clickText(resumed(activity, CatalogLinearListFragment::class.java).requireView(), "ライブ 1ch")
        AppStart.settle(5000)
        passQuestionnaireGate(activity, 3000)
        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("ライブ 1ch"))
        return fragments(activity).firstOrNull { it is ContentPlayerFragment } as? ContentPlayerFragment ?: throw AssertionError(detail)
    }
}
