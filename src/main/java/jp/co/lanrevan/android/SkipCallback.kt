/*
 * A private no-op callback: accepts any string and does nothing.
 */
package jp.co.lanrevan.android

private object SkipCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
