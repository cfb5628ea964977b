/*
 * Stateless helpers for an OAuth-style login: random identifiers, a PKCE code verifier and its
 * SHA-256 challenge, and reading the claims of a JWT without checking its signature.
 * generateCodeChallenge is meant to receive the exact string returned by generateCodeVerifier.
 * decodeJwt parses the payload segment into TokenData through a Moshi adapter that is built on
 * first use.
 */
package jp.co.quavero.tbsplayer.util.auth

import android.util.Base64
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import jp.co.quavero.tbsplayer.model.TokenData
import timber.log.Timber

object TbsAuthUtil {
    /**
     * returns UUID without hyphen
     */
    fun randomUUID32(): String {
        // A random UUID string is 36 characters with four hyphens, so the result is 32 lowercase
        // hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * Creates a PKCE code verifier of [size] characters taken at random from the unreserved characters.
     */
    fun generateCodeVerifier(size: Int = 64): String {
        val allowedCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

        val random = SecureRandom()

        // Each position is drawn independently from the 66 allowed characters, so the default size
        // gives a 64-character string.
        val array = CharArray(size) { allowedCharacters[random.nextInt(allowedCharacters.length)] }
        return String(array)
    }

    /**
     * Computes the PKCE code challenge: the base64url-encoded digest of the code verifier.
     */
    @Suppress("SameParameterValue")
    fun generateCodeChallenge(codeVerifier: String, algorithm: String = "SHA-256"): String {
        val digest = MessageDigest.getInstance(algorithm).digest(codeVerifier.toByteArray(StandardCharsets.US_ASCII))
        // A SHA-256 digest is 32 bytes, which encodes to 43 characters with no '=' padding and no
        // line breaks.
        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun decodeJwt(jwt: String?): TokenData? {
        Timber.d("decodeJwt")

        // JWS Compact Serialを分割する
        val authTokenSegments = jwt?.split(".") ?: return null
        // A compact JWS is header, payload and signature joined by dots, and only the payload is
        // used after this check.
        if (authTokenSegments.size < 3) return null

        // payload部分をデコードする
        val payloadJson = authTokenSegments[1].decodeJwtSegment()
        Timber.d("decodeJwt :: payloadJson=${payloadJson}")
        // Json文字列をTokenDataクラスに変換する
        val payload = try {
            jwtPayloadAdapter.fromJson(payloadJson)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
        return TokenData(payload)
    }

    private val jwtPayloadAdapter: JsonAdapter<TokenData.Payload> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TokenData.Payload::class.java)
    }

    /**
     * base64urlの文字列をデコードする
     */
    private fun String.decodeJwtSegment(): String {
        return String(Base64.decode(this, Base64.URL_SAFE))
    }
}
