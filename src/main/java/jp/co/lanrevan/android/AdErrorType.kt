package jp.co.lanrevan.android

/**
 * Each entry's s carries the same text as its constant name.
 */
enum class AdErrorType(val s: String) {
    PLAY("PLAY"),
    LOAD("LOAD")
}
