package jp.co.quavero.tbsplayer.feature.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        val activity = AppStart.launchPastPolicy()
        clickText(activity.window.decorView, "港の灯り 第1話")
        AppStart.settle(6000)
        // a new user has not answered the questionnaire: the detail's gate asks first; "cancel" goes back to the detail
        val gate = AppStart.describe(activity)
        assertTrue(gate, gate.contains("fragment: QuestionnaireInputFragment"))
        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        AppStart.settle(6000)

        val detail = AppStart.describe(activity)
        assertTrue(detail, detail.contains("fragment: ContentDetailFragment"))
        assertTrue(detail, detail.contains("港の灯り 第1話 出航"))
    }

    companion object {
        /** Clicks the clickable view nearest to the first shown text that starts with [text] (its item's own). */
        fun clickText(root: View, text: String) {
            var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" shown")
            while (view != null) {
                clickable(view)?.let { it.performClick(); return }
                view = view.parent as? View
            }
            throw AssertionError("nothing clickable around \"$text\"")
        }

        private fun clickable(view: View): View? = when {
            !view.isShown -> null
            view.isClickable -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
            else -> null
        }

        private fun find(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView -> view.takeIf { it.text.startsWith(text) }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }
}
