package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.userstats.service.UserStatsService
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.run
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.tapControl
import jp.co.quavero.tbsplayer.feature.account.AccountTest
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Resume: the position of an episode left while playing is kept (logged out in the local `userstats` database,
 * logged in on the server's watchings) when it is paused, and a logged-in user's next visit offers to resume from it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ResumeTest {

    @get:Rule
    val stub = AppStart.Server()

    private var player: ContentPlayerFragment? = null

    /** The last player is paused: its playing-time timer stops, so it sends nothing to the next test's server. */
    @After
    fun leave() {
        player?.sharedViewModel?.playbackController?.pause()
        AppStart.settle(500)
    }

    @Test
    fun loggedOutThePausedPositionIsKeptInTheLocalDatabaseAndTheNextVisitStartsOver() {
        val left = playAWhileAndPause(visit())
        val kept = UserStatsService(RuntimeEnvironment.getApplication()).getUserPlaybackResumeById("drama-ep1").blockingGet()
        assertEquals(left, kept.position)
        assertEquals(60L, kept.duration)

        // logged out the player reads no kept position: no offer, the episode plays from its start
        val player = openEpisode(visit())
        val controller = player.sharedViewModel.playbackController!!
        run(60000) { controller.isPlaying && !controller.isPlayingAd }
        assertTrue(controller.currentMsPosition < left * 1000)
        assertEquals(View.INVISIBLE, player.requireView().findViewById<View>(R.id.layout_dialog_playback_resume)!!.visibility)
    }

    @Test
    fun loggedInThePausedPositionReachesTheWatchingsAndTheNextVisitOffersResumeFromItOrRestart() {
        val first = visit()
        AppStart.selectTab(first, R.id.nav_management)
        AppStart.tap(first.findViewById(R.id.login_button)!!)
        AppStart.settle(4000)
        AccountTest.signIn(first, "user1")
        AppStart.selectTab(first, R.id.nav_home)
        val left = playAWhileAndPause(first)
        val watching = AccountTest.call("GET", "userstats/watchings?content_id=drama-ep1", null, LoginHelper.authToken!!)
        assertTrue(watching, watching.startsWith("200 ") && watching.contains("\"last_played\":$left,"))

        // the next visit offers resume or restart; resume plays on from the kept position
        val player = openEpisode(visit())
        val view = player.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_dialog_playback_resume)!!.visibility)
        AppStart.tap(view.findViewById(R.id.playback_resume_button)!!)
        val controller = player.sharedViewModel.playbackController!!
        run(60000) { controller.isPlaying && !controller.isPlayingAd }
        assertTrue(controller.currentMsPosition in left * 1000..left * 1000 + 3000)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.layout_dialog_playback_resume)!!.visibility)

        // paused again and offered on the visit after; restart plays from the start
        controller.pause()
        run(5000) { !controller.isPlaying }
        val again = openEpisode(visit())
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.layout_dialog_playback_resume)!!.visibility)
        AppStart.tap(again.requireView().findViewById(R.id.playback_restart_button)!!)
        val restarted = again.sharedViewModel.playbackController!!
        run(60000) { restarted.isPlaying && !restarted.isPlayingAd }
        assertTrue(restarted.currentMsPosition < 3000)
    }

    /** Starts the app again (a new user accepts the privacy policy first); an activity's context is a visual one, as on a device. */
    private fun visit(): FragmentActivity {
        System.setProperty("robolectric.createActivityContexts", "true")
        return AppStart.launchToHome()
    }

    /** Opens the first episode from Home, past the questionnaire gate where it shows; its detail's player. */
    private fun openEpisode(activity: FragmentActivity): ContentPlayerFragment {
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        if (AppStart.describe(activity).contains("fragment: QuestionnaireInputFragment")) AppStart.passQuestionnaireGate(activity, 4000)
        player = AppStart.fragments(activity).firstNotNullOfOrNull { it as? ContentPlayerFragment } ?: throw AssertionError(AppStart.describe(activity))
        return player!!
    }

    /** Plays the episode past the pre-roll for more than the player's 3 s before it keeps a position, then pauses it; the position, in seconds. */
    private fun playAWhileAndPause(activity: FragmentActivity): Long {
        val player = openEpisode(activity)
        val controller = player.sharedViewModel.playbackController!!
        run(120000) { controller.isPlaying && !controller.isPlayingAd && player.viewModel.userPlayingTime > 4000 }
        tapControl(player.requireView(), player.requireView().findViewById(R.id.play_button)!!)
        run(5000) { !controller.isPlaying }
        AppStart.settle(1000)
        val left = player.viewModel.playbackPosition.value!! / 1000
        assertTrue(left in 1..50)
        return left
    }
}
