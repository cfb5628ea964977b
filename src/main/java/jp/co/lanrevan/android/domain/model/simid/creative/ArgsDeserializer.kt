/*
 * Turns a JSON args object into one Args subtype for Gson by testing which field names it has,
 * then handing the same object back to the context to build the chosen class. Branches are tried
 * in order and the first match wins, so order settles objects that fit more than one shape. An
 * object that fits none of them throws.
 */
package jp.co.lanrevan.android.domain.model.simid.creative

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ArgsDeserializer : JsonDeserializer<Args> {
    // Picks the Args subtype from the fields present; click-thru is checked before navigation since both carry "uri".
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Args {
        // asJsonObject throws if the element is an array, primitive or JSON null instead of an
        // object.
        val jsonObject = json.asJsonObject
        return when {
            // Both keys are required: an object with only volume falls through and, lacking every
            // other key, reaches the exception.
            jsonObject.has("volume") && jsonObject.has("muted") -> {
                context.deserialize(
                    jsonObject,
                    Args.RequestChangeVolumeArgs::class.java
                )
            }

            // Only duration is checked, so an object with duration plus other keys still becomes a
            // duration request.
            jsonObject.has("duration") -> {
                context.deserialize(
                    jsonObject,
                    Args.RequestChangeAdDurationArg::class.java
                )
            }

            jsonObject.has("x") && jsonObject.has("y") && jsonObject.has("playerHandles") && jsonObject.has("url") && jsonObject.has(
                "uri"
            ) -> {
                context.deserialize(
                    jsonObject,
                    Args.RequestClickThruArg::class.java
                )
            }

            jsonObject.has("uri") -> {
                context.deserialize(
                    jsonObject,
                    Args.RequestNavigationArg::class.java
                )
            }

            // A lone errorCode without errorMessage is not enough to choose this branch.
            jsonObject.has("errorCode") && jsonObject.has("errorMessage") -> {
                context.deserialize(
                    jsonObject,
                    Args.FatalErrorArg::class.java
                )
            }

            jsonObject.has("trackingUrls") -> {
                context.deserialize(
                    jsonObject,
                    Args.ReportTrackingArg::class.java
                )
            }

            else -> throw UnsupportedOperationException("Unknown Args type")
        }
    }
}
