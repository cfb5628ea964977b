package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.openEpisode
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.player
import jp.co.quavero.tbsplayer.feature.detail.videoplayer.PlayEpisodeTest.Companion.run
import jp.co.quavero.tbsplayer.feature.videoplayer.ContinuousPlaybackDialogFragment
import jp.co.quavero.tbsplayer.model.FullscreenType
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.melrovio.streaksplayer.player.STRPlayBackController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player's screen from Home -> episode: fullscreen by rotation and by its button, the scrub preview, reload after the end. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayerScreenTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun theFullscreenButtonTurnsToLandscapeWhereThePlayerFillsTheScreenAndTurnsBack() {
        val activity = openEpisode()
        val player = player(activity)
        playing(player)
        val view = player.requireView()
        val detail = player.requireParentFragment().requireView()
        val toolbar = detail.findViewById<View>(R.id.toolbar)!!
        val detailFrame = detail.findViewById<View>(R.id.detail_frame)!!
        val fullscreenControls = view.findViewById<View>(R.id.fullscreen_control_bottom_frame)!!
        val decor = activity.window.decorView

        // the fullscreen button asks for landscape; turned so, the player fills the screen, its controls the fullscreen ones
        tapFullscreenButton(view)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        rotate(activity, "+land")
        // (laid out before the tap on the video: the controls hide 5 s after it)
        run(120000) { player.sharedViewModel.fullscreenType.value == FullscreenType.FULLSCREEN_LAND && !toolbar.isShown && !decor.isLayoutRequested }
        assertEquals(View.GONE, detailFrame.visibility)
        // placed: the player's frame fills the detail, which fills the landscape window (the bottom navigation hidden)
        val places = AppStart.places(decor)
        val frame = detail.findViewById<View>(R.id.frame_episode)!!
        assertEquals(places, AppStart.box(detail.findViewById(R.id.content_detail)!!), AppStart.box(frame))
        assertEquals(places, decor.width, frame.width)
        assertEquals(places, activity.findViewById<View>(android.R.id.content)!!.height, frame.height)
        showControls(view)
        run(5000) { fullscreenControls.isShown }
        assertEquals(View.GONE, view.findViewById<View>(R.id.noraml_control_bottom_frame)!!.visibility)

        // a second tap asks for portrait; turned back, the detail shows again under its toolbar
        tapFullscreenButton(view)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        rotate(activity, "+port")
        run(120000) {
            player.sharedViewModel.fullscreenType.value == FullscreenType.DEFAULT && toolbar.isShown &&
                detailFrame.visibility == View.VISIBLE && fullscreenControls.visibility == View.GONE
        }
    }

    @Test
    fun scrubbingTheSeekBarPreviewsTheThumbnailOfThePosition() {
        val activity = openEpisode()
        val player = player(activity)
        val controller = playing(player)
        val view = player.requireView()
        val frame = view.findViewById<View>(R.id.thumbnail_frame)!!
        val image = view.findViewById<ImageView>(R.id.thumbnail_image)!!

        // the user touches the seek bar under the player: the preview shows the picture cut from the cue of that position
        showControls(view)
        val seekBar = seekBar(activity)
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        run(5000) { frame.visibility == View.VISIBLE && image.drawable != null }
        val touched = image.drawable
        // dragged on (the player takes at most one drag position per 100 ms of real time), it shows the picture there
        Thread.sleep(150)
        seekBar.progress = 40000
        listener.onProgressChanged(seekBar, 40000, true)
        run(5000) { frame.visibility == View.VISIBLE && image.drawable !== touched }
        // let go: the player seeks there and the preview hides
        listener.onStopTrackingTouch(seekBar)
        run(10000) { controller.currentMsPosition >= 40000 && frame.visibility != View.VISIBLE }
    }

    @Test
    fun afterTheEndTheReloadButtonPlaysTheEpisodeAgainFromTheStart() {
        val activity = openEpisode()
        val player = player(activity)
        val controller = playing(player)
        val view = player.requireView()

        // dragged near the end, the episode ends; the next episode's countdown is cancelled
        showControls(view)
        val seekBar = seekBar(activity)
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = controller.msDuration.toInt() - 2000
        listener.onStopTrackingTouch(seekBar)
        var dialog: ContinuousPlaybackDialogFragment? = null
        run(30000) {
            dialog = AppStart.fragments(activity).firstOrNull { it is ContinuousPlaybackDialogFragment } as ContinuousPlaybackDialogFragment?
            dialog != null
        }
        dialog!!.requireView().findViewById<View>(R.id.cancel_button)!!.performClick()

        // the player's reload button shows and plays it again from the start
        val reload = view.findViewById<View>(R.id.reload_button)!!
        run(5000) { reload.visibility == View.VISIBLE }
        reload.performClick()
        run(20000) { controller.isPlaying && controller.currentMsPosition in 1..4000 && reload.visibility != View.VISIBLE }
    }

    /** Shows the player's controls with a tap on the video unless they show (they hide by themselves 5 s after). */
    private fun showControls(view: View) {
        val button = view.findViewById<View>(R.id.fullscreen_button)!!
        if (!button.isShown) view.findViewById<View>(R.id.view_toggle_player_controller)!!.performClick()
        run(5000) { button.isShown }
    }

    private fun tapFullscreenButton(view: View) {
        showControls(view)
        view.findViewById<View>(R.id.fullscreen_button)!!.performClick()
    }

    /** The device turns: the new qualifiers, handed to the activity, which handles orientation itself (the manifest's configChanges). */
    private fun rotate(activity: FragmentActivity, qualifiers: String) {
        RuntimeEnvironment.setQualifiers(qualifiers)
        activity.onConfigurationChanged(Configuration(RuntimeEnvironment.getApplication().resources.configuration))
    }

    /** The seek bar under the player, shown with its controls. */
    private fun seekBar(activity: FragmentActivity): SeekBar {
        val seekBar = activity.findViewById<SeekBar>(R.id.outer_seek_bar)!!
        run(5000) { seekBar.isShown && seekBar.max > 0 }
        return seekBar
    }

    /** Waits until the episode itself plays (past the pre-roll). */
    private fun playing(player: ContentPlayerFragment): STRPlayBackController {
        val controller = player.sharedViewModel.playbackController!!
        run(60000) { controller.isPlaying && !controller.isPlayingAd && controller.currentMsPosition > 1000 }
        return controller
    }
}
