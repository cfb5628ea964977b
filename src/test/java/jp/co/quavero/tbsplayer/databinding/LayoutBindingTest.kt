package jp.co.quavero.tbsplayer.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.quavero.tbsplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
// The manifest's TbsFreeApplication needs the Dagger component, which is not in the build yet.
@Config(application = Application::class)
class LayoutBindingTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    // The app mapper joins the build with the feature view models; until then the bindings are
    // built on the inflated views the way the mapper builds them.
    @Test
    fun bindingsFindTheViewsOfTheirLayouts() {
        val reloadRoot = inflater.inflate(R.layout.layout_reload, null)
        val reload = LayoutReloadBindingImpl(null, reloadRoot)
        assertSame(reloadRoot.findViewById<View>(R.id.reload_button), reload.reloadButton)
        assertSame(reloadRoot, reload.root)

        val live = ItemCatalogSlideLiveBindingImpl(null, inflater.inflate(R.layout.item_catalog_slide_live, null))
        live.liveBadgeNowButton.visibility = View.GONE
        assertEquals(R.id.view_clickable, live.viewClickable.id)

        // layout_no_contents is a <merge>: its one root is the tagged child.
        val parent = FrameLayout(context)
        inflater.inflate(R.layout.layout_no_contents, parent, true)
        val noContents = LayoutNoContentsBindingImpl(null, arrayOf(parent.getChildAt(0)))
        noContents.setNoContents(false)
        noContents.executePendingBindings()
        assertEquals(View.GONE, parent.getChildAt(0).visibility)
        noContents.setNoContents(true)
        noContents.executePendingBindings()
        assertEquals(View.VISIBLE, parent.getChildAt(0).visibility)
    }

    @Test
    fun stringsTakeTheArgumentsTheCodePasses() {
        assertEquals("not found (404)", app.getString(R.string.http_error_message, "not found", 404))
        assertEquals("バージョン 4.0.68 (249)", app.getString(R.string.other_version, "4.0.68", 249))
        assertEquals("1:02:03", String.format(app.getString(R.string.scale_h_mm_ss_format), 1, 2, 3))
        assertEquals("残り3日", app.resources.getQuantityString(R.plurals.playable_format_day_left, 3, 3))
        // The date patterns go to SimpleDateFormat, which throws on an unquoted letter.
        SimpleDateFormat(app.getString(R.string.date_format), Locale.JAPANESE)
        SimpleDateFormat(app.getString(R.string.live_dayofweek_format), Locale.JAPANESE)
    }
}
