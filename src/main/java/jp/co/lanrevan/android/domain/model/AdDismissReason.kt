/*
 * Ad dismissal reasons, each carrying a label string and a numeric code.
 */
package jp.co.lanrevan.android.domain.model

enum class AdDismissReason(val label: String, val code: Int) {
    VIDEO_CONTROLS("VIDEO_CONTROLS", 0),
    CLOSE_AD("CLOSE_AD", 1),
    NOT_VISIBLE("NOT_VISIBLE", 2),
    OTHER("OTHER", 3)
}
