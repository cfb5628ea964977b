package jp.co.quavero.tbsplayer.feature.detail

import android.view.View
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Episode detail: a tap on an episode of Home's showcase opens its detail (past the questionnaire gate) with the server's title. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EpisodeDetailTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun tappingAShowcaseEpisodeOpensItsDetail() {
        val activity = AppStart.launchToHome()
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        // a new user has not answered the questionnaire: the detail's gate asks first; "cancel" goes back to the detail
        AppStart.passQuestionnaireGate(activity, 6000)

        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        assertTrue(detail, detail.contains("港の灯り 第1話 出航"))

        // placed: the player frame at the top under the toolbar at 16:9, the detail's list below it
        val root = AppStart.resumed(activity, ContentDetailFragment::class.java).requireView()
        val places = AppStart.places(activity.window.decorView)
        fun box(id: Int) = AppStart.box(root.findViewById<View>(id)!!)
        val toolbar = box(R.id.toolbar)
        val frame = box(R.id.frame_episode)
        val list = box(R.id.detail_recycler_view)
        assertTrue(places, frame.top >= toolbar.bottom && frame.width() == root.width && Math.abs(frame.height() - frame.width() * 9 / 16) <= 2)
        assertTrue(places, list.top >= frame.bottom && list.height() > 0)
    }
}
