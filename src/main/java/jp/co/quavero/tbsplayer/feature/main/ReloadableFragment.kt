/*
 * Contract for fragments holding a timestamp field and a state-change callback.
 */
package jp.co.quavero.tbsplayer.feature.main

interface ReloadableFragment {
    var stateMillis: Long
    fun onStateChanged(): Unit
}
