package jp.co.lanrevan.android

/**
 * Each entry's label carries the same text as its constant name.
 */
enum class AdErrorType(val label: String) {
    PLAY("PLAY"),
    LOAD("LOAD")
}
