/*
 * Singleton String callback that drops any request it receives without acting.
 */
package jp.co.lanrevan.android

object RequestFromMediaHandler : (String) -> Unit{
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
