/*
 * Bundles the auth service's endpoint settings, client identifier, and the addresses and host
 * lists used around sign-in into one immutable value.
 */
package jp.co.quavero.tbsplayer.data.source.tbs_auth.config

class TBSAuthConfig(
    val baseUrl: String,
    val idAuthPath: String,
    val memberInfoPath: String,
    val mailMagazineBaseUrl: String,
    val mypageUrls: List<String>,
    val mailMagazineRedirectUrl: String,
    val whitelistDomains: List<String>,
    val clientId: String
)
