package jp.co.quavero.tbsplayer.feature.splash

import android.view.View
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.start.AppStart
import jp.co.quavero.tbsplayer.start.AppTestRunner
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Bootstrap and splash: a new user is shown the privacy policy, accepts it and lands on Home. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartToHomeTest {

    @get:Rule
    val stub = AppStart.Server()

    @Test
    fun firstRunShowsThePrivacyPolicyAndOkLeadsToHomeWithTheServersTabs() {
        val activity = AppStart.launch()
        AppStart.settle(4000)
        val policy = AppStart.describe(activity)
        assertTrue(policy, policy.contains("fragment: WebViewFragment"))

        activity.findViewById<View>(R.id.play_button)!!.performClick()
        AppStart.settle(6000)

        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("fragment: MainFragment"))
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))
        // one page a tab of the server's topic list: showcase, playlist and search; the showcase's contents shown
        listOf("CatalogShowcaseFragment", "CatalogPlaylistFragment", "CatalogSearchQueryFragment", "ホーム", "港の灯り 第1話")
            .forEach { assertTrue("$it in $home", home.contains(it)) }
    }

    @Test
    fun firstRunCancelOnThePrivacyPolicyLeadsToHomeWithTheOptInOff() {
        val activity = AppStart.launch()
        AppStart.settle(4000)
        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        AppStart.settle(6000)

        val home = AppStart.describe(activity)
        assertTrue(home, home.contains("fragment: CatalogHomeFragment"))
        assertFalse(LoginHelper.isPrivacyOptInApproved)
    }
}
