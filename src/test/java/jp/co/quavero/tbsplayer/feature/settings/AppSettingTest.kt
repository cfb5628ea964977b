package jp.co.quavero.tbsplayer.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The app settings page (toolbar "other" -> app setting): playback defaults changed there are kept. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppSettingTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun playbackSettingsChangedOnTheSettingsPageAreKeptForThePlayerAndShownOnTheNextVisit() {
        val activity = AppStart.launchPastPolicy()
        activity.findViewById<View>(R.id.layout_tutorial_parent)?.performClick()
        AppStart.settle(1000)
        openAppSetting(activity)
        val page = AppStart.describe(activity)
        assertTrue(page, page.contains("fragment: AppSettingFragment"))
        assertEquals(R.id.button_continuous_playback_on, group(activity, R.id.button_toggle_group_continuous_playback))
        assertEquals(R.id.button_standard, group(activity, R.id.button_toggle_group_video_quality))

        activity.findViewById<View>(R.id.button_continuous_playback_off)!!.performClick()
        activity.findViewById<View>(R.id.button_on)!!.performClick()
        activity.findViewById<View>(R.id.button_saving)!!.performClick()
        activity.findViewById<View>(R.id.setting_playback_speed)!!.performClick()
        AppStart.settle(500)
        val list = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView)!!
        list.performItemClick(list.getChildAt(3), 3, 3L) // x1.5
        AppStart.settle(500)

        val prefs = PreferencesHelper(RuntimeEnvironment.getApplication())
        assertFalse(prefs.continuousPlaybackON)
        assertTrue(prefs.playbackSubtitleON)
        assertEquals(PlaybackQuality.SAVING.id, prefs.playbackQualityId)
        assertEquals(3, prefs.playbackSpeedIndex)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(1500)
        assertTrue(AppStart.describe(activity).contains("fragment: OtherFragment"))
        activity.findViewById<View>(R.id.text_link_app_setting)!!.performClick()
        AppStart.settle(2000)
        assertEquals(R.id.button_continuous_playback_off, group(activity, R.id.button_toggle_group_continuous_playback))
        assertEquals(R.id.button_on, group(activity, R.id.button_toggle_group_subtitles))
        assertEquals(R.id.button_saving, group(activity, R.id.button_toggle_group_video_quality))
        val speed = activity.findViewById<View>(R.id.setting_playback_speed)!!
            .findViewById<TextView>(R.id.text_select_item_title)!!.text.toString()
        assertTrue(speed, speed.contains("1.5"))
    }

    private fun openAppSetting(activity: FragmentActivity) {
        val other = activity.findViewById<View>(R.id.action_other)
        if (other != null) other.performClick()
        else toolbarWith(activity.window.decorView, R.id.action_other)!!.menu.performIdentifierAction(R.id.action_other, 0)
        AppStart.settle(3000)
        assertTrue(AppStart.describe(activity).contains("fragment: OtherFragment"))
        activity.findViewById<View>(R.id.text_link_app_setting)!!.performClick()
        AppStart.settle(2000)
        // the toggles take taps 100 ms after the page shows its values (the looper's clock moves only when told)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun group(activity: FragmentActivity, id: Int): Int =
        activity.findViewById<MaterialButtonToggleGroup>(id)!!.checkedButtonId

    private fun toolbarWith(view: View, itemId: Int): Toolbar? = when {
        view is Toolbar && view.menu.findItem(itemId) != null -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbarWith(view.getChildAt(it), itemId) }
        else -> null
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }
}
