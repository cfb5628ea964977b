/*
 * Holds a rectangle as Long x and y plus width and height.
 */
package jp.co.lanrevan.android.domain.model.simid.player

data class Dimensions(val x: Long, val y: Long, val width: Long, val height: Long)
