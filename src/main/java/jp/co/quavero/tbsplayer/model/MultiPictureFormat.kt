/*
 * Immutable value holding grid columns and rows, a width and height, and a Long interval.
 */
package jp.co.quavero.tbsplayer.model

data class MultiPictureFormat(
    val columns: Int,
    val rows: Int,
    val width: Int,
    val height: Int,
    val interval: Long
)
