/*
 * Singleton String callback whose invoke ignores the reported media state.
 */
package jp.co.lanrevan.android

object ResolveGetMediaStateHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // DO NOTHING
    }
}
