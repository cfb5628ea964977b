/*
 * Callback for an ad's duration and position; the default implementation does nothing.
 */
package jp.co.lanrevan.android

interface AdPlayTimeCallback {
    fun changedPosition(adDuration: Long, adPosition: Long) {}
}
