/*
 * Lets a Moshi List field accept either a JSON array or a single value. FACTORY matches only List
 * types that carry the SingleToArray qualifier. It pairs the list adapter for the remaining
 * annotations with a plain adapter for the element type. Reading checks the next token to choose
 * between them, and writing always goes through the list adapter.
 */
package jp.co.quavero.tbsplayer.lib.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * SingleToArray
 * Moshi で単一オブジェクトも配列も List として読む
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SingleToArray {

    /**
     * delegate reads and writes whole arrays, and element reads one value.
     */
    class Adapter<T>(private val delegate: JsonAdapter<List<T>>, private val element: JsonAdapter<T>) :
        JsonAdapter<List<T>>() {

        override fun fromJson(reader: JsonReader): List<T>? {
            // peek does not consume the token, so either adapter still sees the whole value.
            return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                delegate.fromJson(reader)
            } else {
                // A single object (or a null) becomes a list of one element.
                element.fromJson(reader)?.let { listOf(it) }
            }
        }

        override fun toJson(writer: JsonWriter, value: List<T>?) {
            // Always writes an array, so a single value read in is written back as a one-element
            // array.
            delegate.toJson(writer, value)
        }

        companion object {
            /**
             * Declines any type it does not handle by returning null, which lets Moshi try its
             * other factories.
             */
            val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
                val rest = Types.nextAnnotations(annotations, SingleToArray::class.java)
                    ?: return@Factory null
                // The raw type must be exactly java.util.List, which covers Kotlin List and
                // MutableList. An ArrayList field is declined.
                if (Types.getRawType(type) != List::class.java) return@Factory null
                val elementType = Types.collectionElementType(type, List::class.java)
                // The list adapter is built with the annotations that remain after removing
                // SingleToArray, so it resolves to Moshi's normal list adapter instead of coming
                // back to this factory.
                Adapter<Any>(moshi.adapter(type, rest), moshi.adapter(elementType))
            }
        }
    }
}
