/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package jp.melrovio.streaksplayer.player;

class STRPlayBackSession$10 {
}
