/*
 * Lists the content kinds, each with a numeric id, a string value, playback and live flags, and an
 * optional scheme and share string, and finds entries by value or by scheme.
 */
package jp.co.quavero.tbsplayer.model.catalogs.content

enum class CatalogsContentType(
    val id: Int,
    val value: String,
    val hasPlayback: Boolean,
    val isLive: Boolean,
    val scheme: String?,
    val share: String?)
{
    PROGRAM(1, "tv_show", false, false, "program", "program"),
    EPISODE(2, "tv_episode", true, false, "episode", "episode"),
    LINEAR_EVENT(10, "linear", true, true, "linear", null),
    MUSIC_EVENT(11, "music_event", true, true, "music_event", null),
    SPORTS_EVENT(12, "sports_event", true, true, "sports_event", null),
    LIVE_EVENT(13, "live_event", true, true, "live_event", null),
    EXTRA_EVENT(14, "extra_event", true, true, "extra_event", null),
    EXTRA(15, "extra", false, false, null, null);

    companion object {
        fun byValue(value: String): CatalogsContentType? {
            return entries.firstOrNull { it.value == value }
        }

        /**
         * Returns the first entry whose scheme matches, or null; EXTRA has a null scheme, so this
         * lookup never returns it.
         */
        fun byScheme(scheme: String): CatalogsContentType? {
            return entries.firstOrNull { it.scheme == scheme }
        }
    }

    /**
     * Only LINEAR_EVENT counts here, even though the other event entries are also flagged live.
     */
    fun isLinear(): Boolean {
        return this == LINEAR_EVENT
    }
}
