/*
 * Gives out one request code per dialog name, counting down from 0x3fff. Its lock calls always
 * succeed, and it never reports itself as locked.
 */
package jp.co.quavero.tbsplayer.feature.parts.dialog

import jp.co.quavero.tbsplayer.lib.dialog.AcDialogManager

object AlertDialogManager : AcDialogManager {

    private var currentRequestCode = 0x3fff
    private val map = HashMap<String, Int>(0x100)
    @Synchronized
    override fun alloc(name: String): Int {
        // The first call for a name takes the next code and stores it, and later calls return the
        // stored code. For example, "a" gets 0x3fff, then "b" gets 0x3ffe, and "a" again gets
        // 0x3fff.
        return map[name] ?: _alloc().apply { map[name] = this }
    }

    private fun _alloc(): Int {
        return currentRequestCode--
    }

    override fun lock(name: String, force: Boolean): Boolean {
        return true
    }

    override fun unlock(name: String) {
        // NOP
    }

    override fun isLocked(): Boolean {
        return false
    }

}
