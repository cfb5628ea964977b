/*
 * Singleton String callback that swallows the given error text without acting on it.
 */
package jp.co.lanrevan.android

object ErrorHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
