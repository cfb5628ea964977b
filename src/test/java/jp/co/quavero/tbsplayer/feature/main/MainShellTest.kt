/*
 * Checks the main shell's bottom tabs and Home's first-run tutorial. It launches past the policy
 * screen, or on to Home, and then drives taps, swipes and back presses through AppStart. The
 * tutorial test launches twice in one test, so state kept from the first run decides what the
 * second launch shows. The back-stack test opens a detail in Home, switches tabs and returns to
 * show that each tab keeps its own stack. The toolbar test builds a CustomToolbar2 by hand and
 * feeds it one destination change.
 */
package jp.co.quavero.tbsplayer.feature.main

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.LayoutCustomToolbar2Binding
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The main shell's bottom tabs (re-tap to top, a back stack per tab) and Home's first-run tutorial. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainShellTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun homeShowsItsTutorialOnTheFirstRunOnlyAndATapClosesIt() {
        // launchPastPolicy, unlike launchToHome, leaves the first-run tutorial up, which is what
        // this test checks.
        val activity = AppStart.launchPastPolicy()
        val first = AppStart.describe(activity)
        assertTrue(first, first.contains("fragment: CatalogTutorialDialogFragment"))
        // Tapping anywhere on the tutorial's parent layout is expected to close it.
        AppStart.tap(activity.findViewById<View>(R.id.layout_tutorial_parent)!!)
        AppStart.settle(1000)
        val closed = AppStart.describe(activity)
        assertFalse(closed, closed.contains("CatalogTutorialDialogFragment"))

        // A second launch in the same test must skip the tutorial. The longer settle gives Home
        // time to show its showcase.
        val next = AppStart.launch()
        AppStart.settle(8000)
        val again = AppStart.describe(next)
        assertTrue(again, again.contains("fragment: CatalogShowcaseFragment"))
        assertFalse(again, again.contains("CatalogTutorialDialogFragment"))
    }

    /**
     * The method-level Config replaces the class's screen size with a shorter 600dp height.
     */
    @Test
    @Config(qualifiers = "w411dp-h600dp") // a short screen: Home's showcase is longer than its list, whose top item (the masthead) fits in it
    fun retappingTheSelectedTabScrollsItsListToTop() {
        val activity = AppStart.launchToHome()
        // shown finds the visible list, since other tabs hold hidden views with the same id.
        val list = shown(activity.window.decorView, R.id.recycler_view_vertical) as RecyclerView
        val layout = list.layoutManager as LinearLayoutManager
        // a finger swipes down the list (its rows load as they come into view) until the top row has left the screen
        for (swipe in 1..8) {
            // Stops once the first fully visible row is past 0, meaning the top row has left the
            // screen. The loop gives up after 8 half-height swipes, and the assertion below then
            // fails.
            if (layout.findFirstCompletelyVisibleItemPosition() > 0) break
            list.scrollBy(0, list.height / 2)
            AppStart.settle(1000)
        }
        assertTrue(AppStart.places(list), layout.findFirstCompletelyVisibleItemPosition() > 0)

        // Selecting Home while it is already selected is the re-tap under test.
        AppStart.selectTab(activity, R.id.nav_home)
        // Position 0 means the list is back at its top row.
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition())
    }

    @Test
    fun eachTabKeepsItsOwnBackStack() {
        val activity = AppStart.launchToHome()
        // Opens an episode from Home. A new user meets the questionnaire first, which
        // passQuestionnaireGate gets past.
        AppStart.clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        AppStart.passQuestionnaireGate(activity, 6000)
        assertTrue(AppStart.describe(activity).contains("fragment: ContentDetailFragment"))

        // The ranking tab must show its own root, not Home's detail.
        val ranking = AppStart.selectTab(activity, R.id.nav_ranking)
        assertTrue(ranking, ranking.contains("fragment: CatalogRankingFragment") && !ranking.contains("ContentDetailFragment"))
        val home = AppStart.selectTab(activity, R.id.nav_home)
        // Coming back to Home restores the detail at the top of Home's stack.
        assertTrue(home, home.contains("fragment: ContentDetailFragment"))

        // Back pops Home's stack to the showcase, not to another tab.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle(2000)
        val back = AppStart.describe(activity)
        assertTrue(back, back.contains("fragment: CatalogShowcaseFragment") && !back.contains("ContentDetailFragment"))
    }

    @Test
    fun theToolbarOfAScreenWithNeitherLogoNorBackButtonShowsItsTitle() {
        val activity = AppStart.launchPastPolicy()
        // The toolbar is built by hand with a fresh binding and one setting that hides both the
        // logo and the back button.
        val binding = LayoutCustomToolbar2Binding.inflate(activity.layoutInflater)
        val setting = CustomToolbar2.DestinationSetting(
            CustomToolbar2.DestinationSetting.DEFAULT,
            isShow = true,
            isVisibleLogImage = false,
            isVisibleBack = false,
            isNavigateUp = false,
            isMenuVisible = false
        )
        val toolbar = CustomToolbar2()
        toolbar.attach(activity, AppBarLayout(activity), Toolbar(activity), binding, listOf(setting), null)
        // The destination's label is the title expected in the text button.
        toolbar.onDestinationChanged(NavController(activity), NavDestination("fragment").apply { label = "アンケート" })
        // executePendingBindings applies pending data-binding changes, so the visibility and text
        // read below reflect the destination change.
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.titleLogoButton.visibility)
        assertEquals(View.VISIBLE, binding.titleTextButton.visibility)
        assertEquals("アンケート", binding.titleTextButton.text.toString())
    }

    /** The shown view with [id] (other tabs hold hidden ones). */
    private fun shown(view: View, id: Int): View? = when {
        // Prunes any subtree that is not shown. Hidden copies held by other tabs never match, and
        // the first shown match in child order is returned.
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }
}
