/*
 * Turns an intent-style URI into a VideoLink by splitting it on semicolons and checking the fixed
 * first and last segments. It then reads the key=value segments between them into a map. Only the
 * scheme and package keys are used, and any failure returns null with a log line.
 */
package jp.co.quavero.tbsplayer.model

import android.net.Uri
import timber.log.Timber

object VideoLinkParser {
    private const val HEADER = "intent://#Intent"
    private const val FOOTER = "end"

    fun parse(uri: Uri?): VideoLink? {
        if (uri == null) return null

        val uriString = uri.toString()
        val exps = uriString.split(";")
        val size = exps.size
        var exp = exps[0]
        if (!exp.equals(HEADER, ignoreCase = true)) {
            Timber.d("Header not match: $exp")
            return null
        }
        exp = exps[size - 1]
        if (!exp.equals(FOOTER, ignoreCase = true)) {
            Timber.d("Footer not match: $exp")
            return null
        }

        val fieldMap = HashMap<String, String>(size)
        // When only the header and footer are present, this range is empty, and a repeated key
        // keeps its last value.
        for (j in 1..(size - 2)) {
            exp = exps[j]
            val (k, v) = splitExp(exp)
            fieldMap[k] = v
        }

        val schemeExp: String = fieldMap["scheme"] ?: run {
            Timber.w("scheme not found: $uriString")
            return null
        }
        val scheme: Uri = try {
            Uri.parse(schemeExp)
        } catch (e: Exception) {
            Timber.w("scheme invalid: $schemeExp")
            return null
        }
        val packageName = fieldMap["package"] ?: run {
            Timber.w("package not found: $uriString")
            return null
        }

        return VideoLink(scheme, packageName)
    }

    private fun splitExp(exp: String): Pair<String, String> {
        // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c", and a segment with no
        // '=' gets an empty value.
        val i = exp.indexOf('=')
        return if (i >= 0) {
            Pair(exp.substring(0, i), exp.substring(i + 1))
        } else {
            Pair(exp, "")
        }
    }
}
