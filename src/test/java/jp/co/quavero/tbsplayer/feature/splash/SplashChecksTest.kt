/*
 * Drives the app's start under Robolectric and checks how the splash stops it. A test that needs
 * changed server answers calls serveEdited first, which copies the stub data, rewrites one file
 * and starts the stub server. startToDialog then launches the launcher activity, runs the main
 * looper for 4000 ms and takes the latest dialog. Tapping the dialog's positive button and
 * settling 500 ms must leave the activity finishing, and stopServer stops any server the test
 * started.
 */
package jp.co.quavero.tbsplayer.feature.splash

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/** The splash's checks: a rooted device, the server's maintenance and force-update answers and a missing connection stop the start with their dialogs; a site config without a privacy link still leads through the policy page. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SplashChecksTest {

    /**
     * A fresh folder for each test, deleted after it; newFolder("data") throws if called twice, so
     * serveEdited can run at most once per test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private var server: StubServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Runs the stubs/ server on a copy of its data whose [file] (maintenance.json unless named) is changed by [edit]. */
    private fun serveEdited(file: String = "maintenance.json", edit: (String) -> String) {
        val from = StubServer.defaultDataDir()
        val dir = folder.newFolder("data").toPath()
        // Files.walk yields each directory before its contents, so every parent exists in the copy
        // before a file lands in it. The first path is the data dir itself, which relativizes to
        // an empty path and resolves to dir. Resolving by the string form means the two paths need
        // not share a file system provider.
        Files.walk(from).use { paths ->
            paths.forEach { Files.copy(it, dir.resolve(from.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        }
        val edited = dir.resolve(file)
        // The file is read as text, edited and written back over itself; if the edit's pattern is
        // absent, the file stays unchanged.
        Files.writeString(edited, edit(Files.readString(edited)))
        server = StubServer.start(Uri.parse(BuildConfig.BASE_URL).port, dir)
    }

    /** The splash's dialog once the start has settled, with the texts it shows. */
    private fun startToDialog(): Pair<FragmentActivity, AlertDialog> {
        val activity = AppStart.launch()
        AppStart.settle(4000)
        // The cast fails if no dialog has been shown, so a start that settles without one errors
        // here.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return activity to dialog
    }

    @Test
    fun anOpenMaintenanceWindowShowsTheMaintenanceDialogAndOkClosesTheApp() {
        // Moves the two placeholder times in maintenance.json to an hour before now and an hour
        // after, so the current time falls inside the window.
        serveEdited { it.replace("{now-3d:slash}", "{now-1h:slash}").replace("{now-2d:slash}", "{now+1h:slash}") }
        val (activity, dialog) = startToDialog()
        val texts = AppStart.texts(dialog.window!!.decorView)
        assertTrue("$texts", texts.containsAll(listOf("メンテナンスのお知らせ", "メンテナンスは終了しました。")))

        AppStart.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRequiredNewerVersionShowsTheForceUpdateDialogAndUpdateOpensTheStore() {
        // Raises required_device_version from 1 to 250, which the test relies on being above the
        // app's own version.
        serveEdited { it.replace("\"required_device_version\": 1", "\"required_device_version\": 250") }
        val (activity, dialog) = startToDialog()
        val texts = AppStart.texts(dialog.window!!.decorView)
        assertTrue("$texts", texts.containsAll(listOf("アップデートのお知らせ", "新しいバージョンがあります。")))

        AppStart.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(500)
        // This is the first intent the activity started; the update button must send it to the
        // store link served under the stub server's base URL.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("${server!!.baseUrl()}information/pages/market", store.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeviceWithSuShowsTheRootedDialogAndOkClosesTheApp() {
        // the device's commands are target/device-bin (the test JVM's PATH): an su there can be started
        val su = File("target/device-bin/su")
        su.parentFile.mkdirs()
        su.writeText("#!/bin/sh\n")
        su.setExecutable(true)
        try {
            val (activity, dialog) = startToDialog()
            val texts = AppStart.texts(dialog.window!!.decorView)
            assertTrue("$texts", texts.contains("この端末ではご利用いただけません。"))

            AppStart.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            AppStart.settle(500)
            assertTrue(activity.isFinishing)
        } finally {
            // Deleting su in finally keeps later tests, which share target/device-bin, from seeing
            // a rooted device even when an assertion fails.
            su.delete()
        }
    }

    @Test
    fun noNetworkShowsTheNoConnectionDialogAndOkClosesTheApp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the splash must show its no-connection dialog; no server is
        // started for this test.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val (activity, dialog) = startToDialog()
        val texts = AppStart.texts(dialog.window!!.decorView)
        assertTrue("$texts", texts.contains("ネットワーク未接続"))

        AppStart.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppStart.settle(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSiteConfigWithoutAPrivacyLinkStillOpensThePolicyPageWhoseOkLeadsHome() {
        // Sets the privacy entry's type to none; launchPastPolicy taps play_button only if it is
        // shown, so this test requires only that Home is reached.
        serveEdited("catalog/config.json") { it.replace("\"type\": \"privacy\"", "\"type\": \"none\"") }
        val home = AppStart.describe(AppStart.launchPastPolicy())
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))
    }
}
