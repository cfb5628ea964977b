/*
 * Models the entries of the subtitle selection menu: a fixed "none" entry, then one entry for each
 * subtitle track, each tied to a view id. getText() gives the label shown for an entry in a given
 * locale.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import android.content.Context
import java.util.Locale
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.util.MyLocale

sealed class SubtitleItem(
    val viewId: Int,
    val subtitle: PlaybackSource.Subtitle?
) {
    companion object {
        val NONE = None(R.id.subtitle_none, R.string.subtitle_none)
        /**
         * View ids are assigned by track position: the track at index 0 gets subtitle_01, and the
         * track at index 8 gets subtitle_09.
         */
        private val trackIdResList = arrayOf(
            R.id.subtitle_01,
            R.id.subtitle_02,
            R.id.subtitle_03,
            R.id.subtitle_04,
            R.id.subtitle_05,
            R.id.subtitle_06,
            R.id.subtitle_07,
            R.id.subtitle_08,
            R.id.subtitle_09
        )

        /**
         * NONE always comes first, so the first track sits at list position 1; a null track list
         * gives a list holding only NONE.
         */
        fun createList(trackList: List<PlaybackSource.Subtitle>?): List<SubtitleItem> {
            return mutableListOf<SubtitleItem>().also { list ->
                list.add(NONE)
                trackList?.forEachIndexed { index, subtitle ->
                    list.add(Track(trackIdResList[index], subtitle))
                }
            }
        }
    }

    abstract fun getText(context: Context, locale: Locale): String

    class Track(viewId: Int, private val _subtitle: PlaybackSource.Subtitle) : SubtitleItem(viewId, _subtitle) {
        override fun getText(context: Context, locale: Locale): String {
            // Japanese locales show the track label; every other locale shows the track's srcLang
            // value.
            return if (MyLocale.isJapanese(locale)) {
                _subtitle.label
            } else {
                _subtitle.srcLang
            }
        }
    }

    /**
     * Carries no subtitle; its text comes from a string resource.
     */
    class None(viewId: Int, private val textResId: Int) : SubtitleItem(viewId, null) {
        override fun getText(context: Context, locale: Locale): String {
            return context.getString(textResId)
        }
    }
}
