/*
 * Singleton Boolean callback that ignores the message result entirely.
 */
package jp.co.lanrevan.android

object MessageNoOpHandler : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // DO NOTHING
    }
}
