package jp.co.quavero.tbsplayer.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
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
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (see the README): starts the stubs/ server on the port of the app's base URL,
 * launches the manifest's launcher activity as Android would (with `-Dstart.url=<app link>` as the
 * intent's data), lets the app settle, prints the fragments and the texts on screen and saves a
 * screenshot to target/start.png. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, StubServer.defaultDataDir())
        try {
            val activity = launch(System.getProperty("start.url"))
            settle(System.getProperty("start.settleMillis", "8000").toLong())
            println(describe(activity))
            val png = File(System.getProperty("start.png", "target/start.png"))
            screenshot(activity, png)
            println("screenshot: ${png.absolutePath}")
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
            activity.findViewById<View>(jp.co.quavero.tbsplayer.R.id.play_button)?.performClick()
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
        }

        /** Taps a bottom tab (its graph's id), lets it settle and tells what the screen shows. */
        fun selectTab(activity: FragmentActivity, graphId: Int): String {
            activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = graphId
            settle(4000)
            return describe(activity)
        }

        /** A new user meets the questionnaire gate before a detail: "cancel" goes on to the detail. */
        fun passQuestionnaireGate(activity: FragmentActivity, millis: Long = 5000) {
            val gate = describe(activity)
            assertTrue(gate, gate.contains("fragment: QuestionnaireInputFragment"))
            activity.findViewById<View>(R.id.cancel_button)!!.performClick()
            settle(millis)
        }

        /** Clicks the clickable view nearest to the first shown text that starts with [text] (its item's own). */
        fun clickText(root: View, text: String) {
            var view: View? = views(root).firstOrNull { it.isShown && it is TextView && it.text.startsWith(text) }
                ?: throw AssertionError("no \"$text\" shown")
            while (view != null) {
                views(view).firstOrNull { it.isShown && it.isClickable }?.let { it.performClick(); return }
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

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
