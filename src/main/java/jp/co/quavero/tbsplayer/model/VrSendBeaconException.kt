/*
 * Defines an exception whose five constructors pass their arguments unchanged to the matching
 * Exception constructors, so message, cause and stack-trace options behave as they do in
 * Exception.
 */
package jp.co.quavero.tbsplayer.model

class VrSendBeaconException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean) : super(message, cause, enableSuppression, writableStackTrace)
}
