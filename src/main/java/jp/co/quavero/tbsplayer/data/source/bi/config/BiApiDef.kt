/*
 * Compile-time constant base URLs for the ident and passenger services.
 */
package jp.co.quavero.tbsplayer.data.source.bi.config

object BiApiDef {

    const val IDENT_BASE_URL = "https://ident.example"

    const val PASSENGER_BASE_URL = "https://passenger.example"
}
