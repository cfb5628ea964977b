/*
 * Turns a BiApiCustomer into query parameters for the hashdata request and parses the response
 * into BiApiHashdata. It also maps BiApiHashdata to and from the BiIdent.Hashdata model and JSON.
 * fromResponseToApi strips an optional callback wrapper and hands the JSON to fromJsonToApi, which
 * uses the shared Moshi adapter. fromApiToModel then copies id1, uuid, type and seed.
 */
package jp.co.quavero.tbsplayer.data.source.bi.mapper

import com.squareup.moshi.Moshi
import java.io.IOException
import java.text.ParseException
import java.util.regex.Pattern
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCustomer
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiHashdata
import jp.co.quavero.tbsplayer.data.source.common.mapper.putAnyIf
import jp.co.quavero.tbsplayer.data.source.common.mapper.putIf
import jp.co.quavero.tbsplayer.model.BiIdent

class BiApiHashdataMapper(moshi: Moshi) {
    private val tag = "BiApiHashdata"
    private val adapter = moshi.adapter(BiApiHashdata::class.java)

    fun requestFrom(src: BiApiCustomer): Map<String, String> {
        // Keys are renamed on the way out: birthYear is sent as age, gaid as type and postCode as
        // seed. Gender is sent as its value property.
        return mutableMapOf<String, String>().apply {
            putAnyIf("gender", src.gender) { it.value }
            putIf("age", src.birthYear)
            putIf("type", src.gaid)
            putIf("seed", src.postCode)
        }
    }

    fun fromResponseToApi(text: String): BiApiHashdata {
        // The pattern must cover the whole text. Group 1 runs greedily from the first brace to the
        // last one, so callback({"a":1}) yields {"a":1}, and plain JSON passes through unchanged.
        val m = RESPONSE_PATTERN.matcher(text)
        if (!m.matches()) {
            throw ParseException("$tag: invalid response: ${text}", 0)
        }
        return fromJsonToApi(requireNotNull(m.group(1)))
    }

    fun fromApiToModel(api: BiApiHashdata): BiIdent.Hashdata {
        return BiIdent.Hashdata(
            id1 = api.id1,
            uuid = api.uuid,
            type = api.type,
            seed = api.seed
        )
    }

    fun fromModelToApi(model: BiIdent.Hashdata): BiApiHashdata {
        return BiApiHashdata(
            id1 = model.id1,
            uuid = model.uuid,
            type = model.type,
            seed = model.seed
        )
    }

    @Throws(IOException::class, ParseException::class)
    fun fromJsonToApi(json: String): BiApiHashdata {
        return adapter.fromJson(json) ?: throw ParseException("$tag: invalid: $json", 0)
    }

    fun fromApiToJson(api: BiApiHashdata): String {
        return adapter.toJson(api)
    }

    companion object {
        // Accepts a JSON object, optionally wrapped in a "callback(...)" JSONP call.
        private val RESPONSE_PATTERN = Pattern.compile("^(?:\\s*callback\\s*\\(\\s*)?(\\{.*\\})(?:\\s*\\)\\s*)?$", Pattern.DOTALL)
    }
}
