/*
 * Opens the app settings page through the other menu, changes every playback default there, and
 * checks the stored preferences. It then reopens the page to check that the new choices are shown.
 * The test reads the toggle groups' checked ids and the speed row's title. It taps the speed
 * choice in a popup list found through Robolectric's latest popup window. The settings page must
 * be opened with openAppSetting, which also advances the main looper so the toggles accept taps.
 */
package jp.co.quavero.tbsplayer.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.model.PlaybackQuality
import jp.co.quavero.tbsplayer.feature.other.OtherMenuTest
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
        val activity = AppStart.launchToHome()
        openAppSetting(activity)
        val page = AppStart.describe(activity)
        assertTrue(page, page.contains("fragment: AppSettingFragment"))
        // On a fresh install the page shows continuous playback on and standard quality.
        assertEquals(R.id.button_continuous_playback_on, group(activity, R.id.button_toggle_group_continuous_playback))
        assertEquals(R.id.button_standard, group(activity, R.id.button_toggle_group_video_quality))
        // the quality choice stands below its title, the speed row below the choice
        val quality = activity.findViewById<View>(R.id.button_toggle_group_video_quality)!!
        val qualityTitle = activity.findViewById<View>(R.id.text_video_quality_title)!!
        val speedRow = activity.findViewById<View>(R.id.setting_playback_speed)!!
        // Each comparison is between a view's top and the bottom of the view above it.
        assertTrue(AppStart.places(activity.window.decorView),
            AppStart.box(quality).top >= AppStart.box(qualityTitle).bottom && AppStart.box(speedRow).top >= AppStart.box(quality).bottom)

        // Turns continuous playback off, subtitles on and quality to saving, then opens the speed
        // choice.
        AppStart.tap(activity.findViewById(R.id.button_continuous_playback_off)!!)
        AppStart.tap(activity.findViewById(R.id.button_on)!!)
        AppStart.tap(activity.findViewById(R.id.button_saving)!!)
        AppStart.tap(activity.findViewById(R.id.setting_playback_speed)!!)
        AppStart.settle(500)
        // The speed choice is a popup window. listIn finds its ListView, and the !! fails if no
        // popup or list exists.
        val list = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView)!!
        // Child 3 is expected to be x1.5; it matches the stored speed index 3 below.
        AppStart.tap(list.getChildAt(3)) // x1.5
        // The looper's clock is advanced past the pressed state so the list's click is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the list clicks its item after the pressed state
        AppStart.settle(500)

        // A new PreferencesHelper reads the stored values, showing that the choices were saved.
        val prefs = PreferencesHelper(RuntimeEnvironment.getApplication())
        // Each stored value matches one tap above.
        assertFalse(prefs.continuousPlaybackON)
        assertTrue(prefs.playbackSubtitleON)
        assertEquals(PlaybackQuality.SAVING.id, prefs.playbackQualityId)
        assertEquals(3, prefs.playbackSpeedIndex)

        // Back returns to the other menu, from which the page is reopened.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(1500)
        assertTrue(AppStart.describe(activity).contains("fragment: OtherFragment"))
        // Reopening only reads values, so no looper advance is needed before the checks.
        AppStart.tap(activity.findViewById(R.id.text_link_app_setting)!!)
        AppStart.settle(2000)
        assertEquals(R.id.button_continuous_playback_off, group(activity, R.id.button_toggle_group_continuous_playback))
        assertEquals(R.id.button_on, group(activity, R.id.button_toggle_group_subtitles))
        assertEquals(R.id.button_saving, group(activity, R.id.button_toggle_group_video_quality))
        val speed = activity.findViewById<View>(R.id.setting_playback_speed)!!
            .findViewById<TextView>(R.id.text_select_item_title)!!.text.toString()
        // The speed row's title must show the 1.5 chosen above.
        assertTrue(speed, speed.contains("1.5"))
    }

    /**
     * Opens the menu, confirms it is shown, opens the settings page and advances the looper a
     * second.
     */
    private fun openAppSetting(activity: FragmentActivity) {
        OtherMenuTest.openOtherMenu(activity)
        assertTrue(AppStart.describe(activity).contains("fragment: OtherFragment"))
        AppStart.tap(activity.findViewById(R.id.text_link_app_setting)!!)
        AppStart.settle(2000)
        // the toggles take taps 100 ms after the page shows its values (the looper's clock moves only when told)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * checkedButtonId is View.NO_ID when no button in the group is checked.
     */
    private fun group(activity: FragmentActivity, id: Int): Int =
        activity.findViewById<MaterialButtonToggleGroup>(id)!!.checkedButtonId

    /**
     * Depth-first search in child order for the first ListView, or null if there is none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }
}
