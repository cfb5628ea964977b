/*
 * Data class holding an ID string and an opt-out flag, compared by value.
 */
package jp.co.quavero.tbsplayer.model

data class OptInState(
    val gaid: String,
    val optOut: Boolean
) {
    companion object {
        const val GAID_NONE = "00000000-0000-0000-0000-000000000000"
    }
}
