/*
 * Singleton String callback that ignores a resolution and has no effect.
 */
package jp.co.lanrevan.android

object ResolveHandler : (String) -> Unit{
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
