package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.questionnaire.QuestionnaireInputFragment
import jp.co.quavero.tbsplayer.start.AppStart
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
import kotlin.math.abs

/** Playing an episode from Home: its detail's player plays the VMAP pre-roll, then the playback API's media. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayEpisodeTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun anEpisodeTappedOnHomePlaysItsPreRollThenTheEpisode() {
        val player = player(openEpisode())
        val controller = player.sharedViewModel.playbackController!!

        // the pre-roll first, with its tracking beacons
        run(60000) { controller.isPlayingAd && adBeacon("start") }
        assertTrue(adBeacon("impression"))
        run(60000) { adBeacon("complete") }
        // then the episode plays and its position advances; BI and VR beacons report it
        run(60000) { controller.isPlaying && !controller.isPlayingAd && controller.currentMsPosition > 2000 }
        run(30000) { stub.server.beacons("bi").isNotEmpty() && stub.server.beacons("vr").isNotEmpty() }
    }

    @Test
    fun pausingThroughThePlayButtonShowsThePauseAdUntilClosedOrPlayed() {
        val player = player(openEpisode())
        val controller = player.sharedViewModel.playbackController!!
        val view = player.requireView()
        val playButton = view.findViewById<View>(R.id.play_button)!!
        val pauseAd = view.findViewById<View>(R.id.pause_ad_image)!!
        val close = view.findViewById<View>(R.id.pause_ad_close_button)!!
        run(120000) { controller.isPlaying && !controller.isPlayingAd && controller.currentMsPosition > 1000 }

        // a tap on the video shows the controls; the play button pauses, and the server's pause ad shows
        tapControl(view, playButton)
        run(5000) { !controller.isPlaying }
        AppStart.settle(500)
        val paused = controller.currentMsPosition
        assertEquals(View.VISIBLE, pauseAd.visibility)
        assertEquals(View.VISIBLE, close.visibility)
        assertTrue(adBeacon("pauseImpression"))
        // placed: the play button in the middle of the video, the pause ad's close button clear of it
        val (box, play) = listOf(view, playButton).map { AppStart.box(it) }
        assertTrue("$play in $box", abs(play.centerX() - box.centerX()) <= 2 && abs(play.centerY() - box.centerY()) <= 2)
        val shut = AppStart.box(close)
        assertFalse("$shut over $play", Rect.intersects(play, shut))
        // its close button hides it; the player stays paused
        AppStart.tap(close)
        AppStart.settle(500)
        assertFalse(pauseAd.visibility == View.VISIBLE || close.visibility == View.VISIBLE)
        assertEquals(paused, controller.currentMsPosition)

        // play goes on from there; pausing again shows the ad, and play hides it
        tapControl(view, playButton)
        run(20000) { controller.isPlaying && controller.currentMsPosition > paused + 1000 }
        tapControl(view, playButton)
        run(5000) { !controller.isPlaying && pauseAd.visibility == View.VISIBLE }
        tapControl(view, playButton)
        run(20000) { controller.isPlaying && pauseAd.visibility != View.VISIBLE && close.visibility != View.VISIBLE }
    }

    private fun adBeacon(event: String) = stub.server.beacons("ads").any { it["path"].toString().endsWith("/track/$event") }

    companion object {
        /** A new user's way to the first episode: Home, the episode's card, past the questionnaire gate; the detail plays it. */
        fun openEpisode(): FragmentActivity {
            System.setProperty("robolectric.createActivityContexts", "true")
            val activity = AppStart.launchToHome()
            AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
            settleUntil(120000) { AppStart.fragments(activity).any { it is QuestionnaireInputFragment && it.isResumed } }
            AppStart.passQuestionnaireGate(activity, 0)
            settleUntil(120000) { AppStart.fragments(activity).any { it is ContentPlayerFragment && it.sharedViewModel.playbackController != null } }
            return activity
        }

        /** Settles (the clock stands, so no frame is laid out) until [done], at most [millis] of real time. */
        private fun settleUntil(millis: Long, done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (!done()) {
                if (System.currentTimeMillis() > end) throw AssertionError("not reached in $millis ms")
                AppStart.settle(50)
            }
        }

        fun player(activity: FragmentActivity): ContentPlayerFragment =
            AppStart.fragments(activity).lastOrNull { it is ContentPlayerFragment && it.isAdded } as ContentPlayerFragment?
                ?: throw AssertionError(AppStart.describe(activity))

        /** Taps the player's [control] as a finger does: when the controls are hidden, a tap on the video shows them first. */
        fun tapControl(player: View, control: View) {
            // the frame that binds the controls' last change runs first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            AppStart.frame(player.rootView)
            if (!control.isShown) {
                AppStart.tap(player.findViewById(R.id.view_toggle_player_controller)!!)
                run(5000) { control.isShown }
            }
            AppStart.tap(control)
        }

        /** Runs the main looper on media3's clock (AppStart.settle does not advance it) until [done], at most [millis] of real time. */
        fun run(millis: Long, done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (!done()) {
                if (System.currentTimeMillis() > end) throw AssertionError("not reached in $millis ms")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }
    }
}
