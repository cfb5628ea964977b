package jp.co.quavero.tbsplayer.data.source.bi.config

/**
 * Holds the ident and passenger base URLs together as one immutable value.
 */
class BiApiConfig(
    val identBaseUrl: String,
    val passengerBaseUrl: String
)
