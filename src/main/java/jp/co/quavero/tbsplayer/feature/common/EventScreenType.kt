/*
 * Maps screens to string keys for event reporting. keyOf and keyOfOrNull find a screen by exact
 * key match, and getEventParam gives the value to send, which differs from the key for four
 * screens.
 */
package jp.co.quavero.tbsplayer.feature.common

import java.io.Serializable

enum class EventScreenType(val key: String) : Serializable {
  Splash("splash"),
  Home("home"),
  Calendar("calendar"),
  Ranking("raking"),
  Linear("simul"),
  UserHistory("user_history"),
  UserQuery("user_query"),
  ContentDetail("content_detail"),
  Deeplink("deeplink"),
  Playlist("playlist"),
  Unknown("");

  fun getEventParam(contentId: String?): String = when (this) {
    Calendar -> "weekday"
    UserHistory -> "viewing"
    UserQuery -> "search"
    // A null contentId gives only the prefix, "content_detail_".
    ContentDetail -> "content_detail_${contentId ?: ""}"
    else -> key
  }

  fun isSplash() = this == Splash

  companion object {
    fun keyOfOrNull(key: String?): EventScreenType? {
      return EventScreenType.values().firstOrNull { it.key == key }
    }

    fun keyOf(key: String?, defaultValue: EventScreenType = Unknown): EventScreenType {
      return EventScreenType.values().firstOrNull { it.key == key } ?: defaultValue
    }
  }
}
