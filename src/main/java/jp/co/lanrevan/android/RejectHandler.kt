/*
 * Singleton String callback that ignores a rejection and does nothing.
 */
package jp.co.lanrevan.android

object RejectHandler : (String) -> Unit{
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
