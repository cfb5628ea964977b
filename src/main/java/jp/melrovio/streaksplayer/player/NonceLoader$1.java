/*
 * Declares an empty package-private class with no members.
 */
package jp.melrovio.streaksplayer.player;

class NonceLoader$1 {
}
