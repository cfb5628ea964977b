/*
 * Ties an event's content to an integer id. Only a caller passing the matching id reaches the base
 * unhandled check. A mismatched id returns null without touching that state.
 */
package jp.co.quavero.tbsplayer.lib.livedata

open class NavigateEvent<out T>(private val id: Int, private val content: T) :
    Event<T>(content) {
    fun getContentIfNotHandled(id: Int): T? {
        return if (this.id != id) {
            null
        } else super.getContentIfNotHandled()
    }

}
