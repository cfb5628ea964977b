/*
 * Declares name-based slot allocation, locking with a force flag, unlocking and a lock-state
 * query.
 */
package jp.co.quavero.tbsplayer.lib.dialog

interface AcDialogManager {

    fun alloc(name: String): Int

    fun lock(name: String, force: Boolean): Boolean

    fun unlock(name: String)

    fun isLocked(): Boolean
}
