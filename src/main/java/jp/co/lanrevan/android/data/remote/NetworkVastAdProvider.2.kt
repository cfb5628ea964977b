package jp.co.lanrevan.android.data.remote

import android.net.Uri
import java.util.concurrent.ThreadLocalRandom

fun addCorrelator(adTagUri: String): String {
    val adTagUriNorm = normalizeUrl(adTagUri)

    // nextInt(10, Int.MAX_VALUE) gives a value from 10 up to Int.MAX_VALUE - 1, so the correlator
    // is never negative and always has at least two digits.
    var random = ThreadLocalRandom.current().nextInt(10, Int.MAX_VALUE)
    val correlator = random.toString()

    val uri = Uri.parse(adTagUriNorm)
    val uriCorrelatorParse = uri.getQueryParameter("correlator")

    var finalAdTagURI: String

    // If there is already correlator after parsing originalUri, use it instead of new random generated correlator
    if (uriCorrelatorParse != null) {
        if (uriCorrelatorParse.isNotBlank()) {
            finalAdTagURI = adTagUriNorm
        } else {
            // An empty correlator is filled in place, so the parameter is not added a second time.
            finalAdTagURI = adTagUriNorm.replace("correlator=", "correlator=$correlator")
        }
    } else {
        finalAdTagURI = uri.buildUpon()
            .appendQueryParameter("correlator", correlator)
            .build().toString()
    }
    return finalAdTagURI
}

@Suppress("MemberVisibilityCanBePrivate")
fun addNonce(adTagUri: String, nonce: String): String {
    val adTagUriNorm = normalizeUrl(adTagUri)

    val uri = Uri.parse(adTagUriNorm)
    val uriNonceParse = uri.getQueryParameter("givn")

    var finalAdTagURI: String

    // If there is already a nonce after parsing originalUri, use it, otherwise add the given nonce to adTagUri
    if (uriNonceParse != null) {
        if (uriNonceParse.isNotBlank()) {
            // A non-blank givn already in the URI takes precedence, and the nonce argument is
            // dropped.
            finalAdTagURI = adTagUriNorm
        } else {
            finalAdTagURI = adTagUriNorm.replace("givn=", "givn=$nonce")
        }
    } else {
        finalAdTagURI = uri.buildUpon()
            .appendQueryParameter("givn", nonce)
            .build().toString()
    }
    return finalAdTagURI
}

/**
 * For example, "a b?x=1 2" becomes "a%20b?x=1%202".
 */
@Suppress("MemberVisibilityCanBePrivate")
fun normalizeUrl(uriStr: String): String {
    /*
     * NOTE: Only spaces are encoded.
     */
    return uriStr.replace(" ", "%20")
}
