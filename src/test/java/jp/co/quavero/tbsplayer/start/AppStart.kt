package jp.co.quavero.tbsplayer.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.view.menu.MenuView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * The start command (see the README): starts the stubs/ server on the port of the app's base URL,
 * launches the manifest's launcher activity as Android would (with `-Dstart.url=<app link>` as the
 * intent's data), lets the app settle, lays the screen out and prints the fragments, the texts on
 * screen and each shown view with its place. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {

    @Test
    fun start() {
        val server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, StubServer.defaultDataDir())
        try {
            val activity = launch(System.getProperty("start.url"))
            settle(System.getProperty("start.settleMillis", "8000").toLong())
            println(describe(activity))
            windows().forEach { println(places(it)) }
        } finally {
            server.stop()
        }
    }

    /**
     * The stubs/ server on the port of the app's base URL, for each test: `@get:Rule val stub = AppStart.Server()`.
     * After the test the user leaves the app: its player is released, so it sends nothing to the next test's server.
     */
    class Server : ExternalResource() {
        lateinit var server: StubServer
        override fun before() {
            server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, StubServer.defaultDataDir())
        }
        override fun after() {
            close()
            System.clearProperty("robolectric.createActivityContexts")
            server.stop()
        }
    }

    companion object {
        /** Starts the launcher activity from the manifest, optionally with an app link as its data. */
        fun launch(url: String? = null): FragmentActivity {
            val context = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            val launcher = context.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
            val intent = if (url.isNullOrEmpty()) main else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setClassName(context, launcher)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(launcher) as Class<FragmentActivity>
            return Robolectric.buildActivity(type, intent).also { launched = it }.setup().get()
        }

        private var launched: ActivityController<out FragmentActivity>? = null

        /** Pauses, stops and destroys the activity launched last (its player is released), as leaving the app does. */
        fun close() {
            launched?.let { runCatching { it.pause().stop().destroy() } }
            launched = null
        }

        /** A new user's first start: launches (with an app link if given), accepts the privacy policy, waits for Main. */
        fun launchPastPolicy(url: String? = null): FragmentActivity {
            val activity = launch(url)
            settle(4000)
            activity.findViewById<View>(R.id.play_button)?.let { tap(it) }
            settle(6000)
            return activity
        }

        /** Runs the main looper while the app's background work (network, database) comes back. */
        fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            windows().forEach { frame(it) }
        }

        /** The root views of the app's windows (the activity's, then its dialogs'), as the window manager holds them. */
        fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

        /** Runs the display's frames for [root]'s window (the main looper's clock moves a frame at a time) until it is laid out. */
        fun frame(root: View) {
            repeat(20) {
                if (!root.isLayoutRequested && root.width > 0) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            }
        }

        /** Whether a touch stops at [view]: a control, or a scrolling view with content to scroll. */
        private fun takesTouch(view: View) = view.isClickable || view.isLongClickable ||
            listOf(1, -1).any { view.canScrollVertically(it) || view.canScrollHorizontally(it) }

        /** The topmost shown view at ([x], [y]) of [view]'s window that takes a touch, as the window hands a touch down. */
        fun touched(view: View, x: Float, y: Float): View? {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
            if (view is ViewGroup) {
                (0 until view.childCount).sortedWith(compareBy({ view.getChildAt(it).z }, { it })).asReversed()
                    .forEach { touched(view.getChildAt(it), x, y)?.let { found -> return found } }
            }
            return view.takeIf { takesTouch(it) }
        }

        /**
         * Taps [view] as a finger does: lays its window out, then dispatches a down and an up at its centre
         * through the window. The control ([view], or the nearest one around it) must be what the touch reaches.
         */
        fun tap(view: View) {
            val root = view.rootView
            frame(root)
            assertTrue("${name(view)} is not shown:\n${places(root)}", view.isShown && view.width > 0 && view.height > 0)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = at[0] + view.width / 2f
            val y = at[1] + view.height / 2f
            val control = generateSequence(view) { it.parent as? View }.firstOrNull { takesTouch(it) } ?: view
            val hit = touched(root, x, y)
            assertTrue("a tap at the centre of ${name(control)} reaches ${hit?.let { name(it) }}:\n${places(root)}",
                hit != null && generateSequence(hit) { it.parent as? View }.any { it === control })
            // a window above (a dialog) takes the touch where it lies, and everywhere unless it lets outside touches through
            val onScreen = box(view).let { floatArrayOf(it.exactCenterX(), it.exactCenterY()) }
            windows().dropWhile { it !== root }.drop(1).filter { it.isShown }.forEach { window ->
                val flags = (window.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
                val w = box(window)
                val inside = onScreen[0] >= w.left && onScreen[1] >= w.top && onScreen[0] < w.right && onScreen[1] < w.bottom
                assertTrue("a tap at the centre of ${name(control)} reaches the window above:\n${places(window)}",
                    (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0 || !inside && (flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0)
            }
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                val event = MotionEvent.obtain(time, time, it, x, y, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps a bottom tab (its graph's id), lets it settle and tells what the screen shows. */
        fun selectTab(activity: FragmentActivity, graphId: Int): String {
            val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
            tap(views(nav).first { it is MenuView.ItemView && it.itemData.itemId == graphId })
            settle(4000)
            return describe(activity)
        }

        /** Starts past the policy and taps away Home's first-run tutorial, as a new user does. */
        fun launchToHome(): FragmentActivity = launchPastPolicy().also { pastTutorial(it) }

        /** Taps away Home's first-run tutorial, which a new user's first start shows over the screen. */
        fun pastTutorial(activity: FragmentActivity) {
            activity.findViewById<View>(R.id.layout_tutorial_parent)?.takeIf { it.isShown }?.let {
                tap(it)
                settle(1000)
            }
        }

        /** A new user meets the questionnaire gate before a detail: "cancel" goes on to the detail. */
        fun passQuestionnaireGate(activity: FragmentActivity, millis: Long = 5000) {
            val gate = describe(activity)
            assertTrue(gate, gate.contains("fragment: QuestionnaireInputFragment"))
            tap(activity.findViewById(R.id.cancel_button)!!)
            settle(millis)
        }

        /**
         * Taps the clickable view nearest to the first text on screen that starts with [text] (its item's own);
         * a text in a list on screen (not in a pager's neighbour page) is first scrolled into view, as a finger does.
         */
        fun clickText(root: View, text: String) {
            val texts = views(root).filter { it.isShown && it is TextView && it.text.startsWith(text) }
            var view: View? = texts.firstOrNull { it.getGlobalVisibleRect(Rect()) }
                ?: texts.firstOrNull { found -> generateSequence(found.parent as? View) { it.parent as? View }.firstOrNull { it is RecyclerView }?.getGlobalVisibleRect(Rect()) == true }
                    ?.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); frame(it.rootView) }
                ?: throw AssertionError("no \"$text\" shown")
            while (view != null) {
                views(view).firstOrNull { it.isShown && it.isClickable }?.let { tap(it); return }
                view = view.parent as? View
            }
            throw AssertionError("nothing clickable around \"$text\"")
        }

        /** Every fragment of the activity, each before its children. */
        fun fragments(activity: FragmentActivity): List<Fragment> {
            fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
            return all(activity.supportFragmentManager.fragments)
        }

        /** The resumed, visible fragment of [type] (a pager's current page, a tab's top screen). */
        fun <T : Fragment> resumed(activity: FragmentActivity, type: Class<T>): T =
            type.cast(fragments(activity).firstOrNull { type.isInstance(it) && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && it.isVisible }
                ?: throw AssertionError("no resumed ${type.simpleName}:\n" + describe(activity)))!!

        /** The view and all views under it, each before its children. */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** The resumed fragments, innermost last, and the texts that are shown. */
        fun describe(activity: Activity): String {
            val out = StringBuilder("activity: ${activity.javaClass.simpleName}\n")
            fun fragments(list: List<Fragment>, depth: Int) {
                list.filter { it.isAdded }.forEach {
                    out.append("  ".repeat(depth)).append("fragment: ${it.javaClass.simpleName}${if (it.isVisible) "" else " (hidden)"}\n")
                    fragments(it.childFragmentManager.fragments, depth + 1)
                }
            }
            if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, 1)
            out.append("texts: ").append(texts(activity.window.decorView).joinToString(" | "))
            return out.toString()
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The view's id name, or its class where it has none. */
        fun name(view: View): String =
            if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { "0x%x".format(view.id) } else view.javaClass.simpleName

        /** The view's box on the screen. */
        fun box(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

        /** Each shown view under [root], one line each, indented by depth: its id (or class), place on screen and size, its text. */
        fun places(root: View): String {
            val out = StringBuilder()
            fun place(view: View, depth: Int) {
                if (view.visibility != View.VISIBLE) return
                val at = box(view)
                out.append("  ".repeat(depth)).append(name(view)).append(" [${at.left},${at.top} ${view.width}x${view.height}]")
                if (view is TextView && view.text.isNotBlank()) out.append(" \"").append(view.text.toString().replace('\n', ' ')).append('"')
                out.append('\n')
                if (view is ViewGroup) (0 until view.childCount).forEach { place(view.getChildAt(it), depth + 1) }
            }
            place(root, 0)
            return out.toString()
        }
    }
}
