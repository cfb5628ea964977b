package jp.co.quavero.tbsplayer.model.error

/**
 * The requested content does not exist (HTTP 204 or a catalog 400).
 */
class TFContentNotExistError : TFError()
