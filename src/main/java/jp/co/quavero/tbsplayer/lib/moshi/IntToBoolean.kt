/*
 * Defines a Moshi qualifier and adapter that write a tagged Boolean as 1 or 0 and read it back
 * leniently. A number reads as true only when it equals 1, and a JSON boolean is taken as is. Any
 * other token is skipped and read as false. An IOException is logged and also yields false, so
 * malformed input never aborts parsing through that path.
 */
package jp.co.quavero.tbsplayer.lib.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException
import timber.log.Timber

/**
 * IntToBoolean
 * Moshi で1なら true それ以外は false で処理
 */

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier // `@JsonQualifier` annotation
annotation class IntToBoolean {

    class Adapter {

        companion object {
            fun newInstance(): Adapter = Adapter()
        }

        @ToJson
        fun toJson(@IntToBoolean bool: Boolean): Int {
            return if (bool) 1 else 0
        }

        @FromJson
        @IntToBoolean
        @Throws(JsonDataException::class)
        fun fromJson(reader: JsonReader): Boolean {
            try {
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // if Token is Number
                    return reader.nextInt() == 1
                }
                if (reader.peek() == JsonReader.Token.BOOLEAN) {
                    // if Token is boolean
                    return reader.nextBoolean()
                }
                // Skipping consumes the unsupported value, such as a string or null, so the reader
                // is positioned at the next token before false is returned.
                reader.skipValue()
            } catch (e: IOException) {
                Timber.e(e)
            }
            return false
        }
    }
}
