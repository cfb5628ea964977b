package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.text.Cue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.openEpisode
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.player
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.run
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.tapControl
import jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.melrovio.streaksplayer.subtitle.STRSubtitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The player's own controls from Home -> episode: ad UI (skip, click-through, companion, PAL nonce), subtitles, seek, continuous play. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayerControlsTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun thePreRollAskedWithAPalNonceShowsItsCompanionOpensItsLandingPageSkipsWhenAllowed() {
        val activity = openEpisode()
        val player = player(activity)
        val controller = player.sharedViewModel.playbackController!!
        val view = player.requireView()
        run(60000) { controller.isPlayingAd && adBeacon("start") }

        // the VAST request carries the nonce the PAL stand-in handed out
        val request = stub.server.beacons("ads").first { it["path"].toString().endsWith("/vast/preroll") }
        assertTrue(request.toString(), (request["query"] as Map<*, *>)["givn"]?.toString()?.isNotBlank() == true)
        // the 300x60 companion shows under the player
        val companion = activity.findViewById<View>(R.id.companion_ad)!!
        run(10000) { companion.isShown && AppStart.views(companion).any { it is ImageView } }

        // the click-through button opens the landing page in the browser and is tracked
        val click = view.findViewById<View>(R.id.ad_click_through_button)!!
        assertEquals(View.VISIBLE, click.visibility)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        while (started.nextStartedActivity != null) continue
        AppStart.tap(click)
        val browser = generateSequence { started.nextStartedActivity }.toList()
        assertTrue(browser.toString(), browser.any { it.action == Intent.ACTION_VIEW && it.dataString!!.endsWith("/ads/landing") })
        run(5000) { adBeacon("click") }

        // the skip button counts down to its offset, then skips (tracked) to the episode
        val adLayout = view.findViewById<View>(R.id.ad_layout)!!
        var skip: TextView? = null
        run(20000) {
            skip = AppStart.views(adLayout).firstOrNull { it is TextView && it.isShown && it.isEnabled && it.text == "Skip Ad" } as TextView?
            skip != null
        }
        AppStart.tap(skip!!)
        run(30000) { adBeacon("skip") && controller.isPlaying && !controller.isPlayingAd }
    }

    @Test
    fun subtitlesAndSeekButtonsWorkInThePlayerAndAnEndedEpisodeCountsDownToTheNext() {
        val activity = openEpisode()
        val player = player(activity)
        val controller = player.sharedViewModel.playbackController!!
        val view = player.requireView()
        run(120000) { controller.isPlaying && !controller.isPlayingAd && controller.currentMsPosition > 1000 }

        // subtitles on in the player's settings: the cue of the moment shows; off: none
        setSubtitles(activity, view, R.id.button_on)
        val lines = listOf("こんにちは。", "これは字幕のテストです。", "次の場面へ進みます。", "ご覧いただきありがとうございます。")
        run(15000) { cues(view).any { it in lines } }
        setSubtitles(activity, view, R.id.button_off)
        run(5000) { cues(view).isEmpty() }

        // the seek buttons move 10 s forward and back
        val forward = view.findViewById<View>(R.id.forward_button)!!
        val before = controller.currentMsPosition
        tapControl(view, forward)
        run(10000) { controller.currentMsPosition >= before + 9000 }
        val ahead = controller.currentMsPosition
        tapControl(view, view.findViewById(R.id.backward_button)!!)
        run(10000) { controller.currentMsPosition in ahead - 10500..ahead - 8000 }

        // near the end; when it ends, the dialog counts down and the next episode opens
        while (controller.currentMsPosition < controller.msDuration - 12000) {
            val at = controller.currentMsPosition
            tapControl(view, forward)
            run(10000) { controller.currentMsPosition > at + 5000 }
        }
        var dialog: ContinuousPlaybackDialogFragment? = null
        run(60000) {
            dialog = AppStart.fragments(activity).firstOrNull { it is ContinuousPlaybackDialogFragment } as ContinuousPlaybackDialogFragment?
            dialog != null
        }
        val countDown = dialog!!.requireView().findViewById<TextView>(R.id.text_count_down)!!
        run(3000) { countDown.isShown && countDown.text.isNotBlank() }
        run(15000) { dialog!!.isRemoving || !dialog!!.isAdded }
        AppStart.settle(4000)
        if (AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment")) AppStart.passQuestionnaireGate(activity, 4000)
        val next = player(activity)
        assertEquals("drama-ep2", ContentPlayerFragmentArgs.fromBundle(next.requireArguments()).contentPlayback.contentId)
        val nextController = next.sharedViewModel.playbackController!!
        run(60000) { nextController.isPlaying }
    }

    private fun adBeacon(event: String) = stub.server.beacons("ads").any { it["path"].toString().endsWith("/track/$event") }

    /** Opens the player's settings sheet, taps the subtitles toggle's button, and closes the sheet with its close button. */
    private fun setSubtitles(activity: FragmentActivity, view: View, button: Int) {
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet_layout)!!)
        tapControl(view, view.findViewById(R.id.settings_open_button)!!)
        run(5000) { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // the toggles take taps 100 ms after the sheet shows its values
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppStart.tap(activity.findViewById<View>(R.id.button_toggle_group_subtitles)!!.findViewById(button)!!)
        AppStart.tap(activity.findViewById(R.id.settings_close_button)!!)
        run(5000) { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
    }

    /** The texts of the subtitle cues the player's subtitle view draws now. */
    @Suppress("UNCHECKED_CAST")
    private fun cues(view: View): List<String> = AppStart.views(view.findViewById(R.id.subtitle_view)!!)
        .filterIsInstance<STRSubtitleView>()
        .flatMap { v -> STRSubtitleView::class.java.getDeclaredMethod("getCues").also { it.isAccessible = true }.invoke(v) as List<Cue> }
        .map { it.text.toString() }
}
