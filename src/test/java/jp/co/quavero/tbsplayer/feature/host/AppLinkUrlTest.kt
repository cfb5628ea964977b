/*
 * Unit checks of AppLinkUrl.parse, which returns a pair. The first part says whether the URI is an
 * app link at all. The second holds the parsed target, or null when the path matches no route. The
 * tests cover the scheme and host rule, the mapping from path to PAGE with the content id, and how
 * the p query becomes pos.
 */
package jp.co.quavero.tbsplayer.feature.host

import android.app.Application
import android.net.Uri
import jp.co.quavero.tbsplayer.model.PAGE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules by which an app link's URL picks its page, its id and its start position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLinkUrlTest {

    /**
     * Wraps Uri.parse so each case can be written as a plain string.
     */
    private fun parse(url: String) = AppLinkUrl.parse(Uri.parse(url))

    @Test
    fun onlyTheAppLinkHostIsALinkAndUnknownPathsOpenNothing() {
        // Only https on applink.example counts: plain http and another host both give false in the
        // first part.
        assertEquals(false, parse("http://applink.example/episode/a").first)
        assertEquals(false, parse("https://other.example/episode/a").first)
        // A known prefix with an extra segment, an unknown playlist or an unknown path gives true
        // with a null target: a link, but nothing to open.
        assertEquals(true to null, parse("https://applink.example/episode/a/b"))
        assertEquals(true to null, parse("https://applink.example/playlist/other"))
        assertEquals(true to null, parse("https://applink.example/unknown"))
        // The bare host is still a target, but one whose page is null. The !! fails if the target
        // itself is null.
        assertNull(parse("https://applink.example/").second!!.page)
    }

    @Test
    fun pathPicksThePageAndContentLinksKeepTheirId() {
        val episode = parse("https://applink.example/episode/drama-ep2").second!!
        assertEquals(PAGE.EPISODE, episode.page)
        assertEquals("episode", episode.contentType)
        assertEquals("drama-ep2", episode.contentId)
        assertEquals(PAGE.SIMUL, parse("https://applink.example/simul/linear-ch1").second!!.page)
        assertEquals(PAGE.PLAYLIST_SIMUL, parse("https://applink.example/playlist/simul").second!!.page)
        assertEquals(PAGE.PRIVACY_SETTING, parse("https://applink.example/privacy_setting").second!!.page)
    }

    @Test
    fun startPositionIsFlooredAndNeverNegativeAndPagesIgnoreIt() {
        // Without p, pos is -1. Then 12.9 floors to 12, while -5 and "abc" both become 0. A page
        // route such as /faq gives 0 even with p=30.
        assertEquals(-1L, parse("https://applink.example/episode/a").second!!.pos)
        assertEquals(12L, parse("https://applink.example/episode/a?p=12.9").second!!.pos)
        assertEquals(0L, parse("https://applink.example/episode/a?p=-5").second!!.pos)
        assertEquals(0L, parse("https://applink.example/episode/a?p=abc").second!!.pos)
        assertEquals(0L, parse("https://applink.example/faq?p=30").second!!.pos)
    }
}
