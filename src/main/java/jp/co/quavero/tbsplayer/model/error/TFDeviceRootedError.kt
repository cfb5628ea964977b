/*
 * A TFError with neither message nor cause; only its type carries meaning.
 */
package jp.co.quavero.tbsplayer.model.error

class TFDeviceRootedError : TFError()
