/*
 * Singleton String callback that accepts any string and performs no action.
 */
package jp.co.lanrevan.android

object AppForegroundedHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
