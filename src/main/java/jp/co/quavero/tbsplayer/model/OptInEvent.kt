/*
 * Pairs an event type with the opt-in state it carries, which is delivered to listeners through
 * onEvent.
 */
package jp.co.quavero.tbsplayer.model

data class OptInEvent(
    val type: EventType,
    val optInState: OptInState
) {
    interface EventListener {
        fun onEvent(event: OptInEvent)
    }

    enum class EventType {
        NONE,
        OPT_OUT,
        OPT_IN,
        GAID_RESET
    }
}
