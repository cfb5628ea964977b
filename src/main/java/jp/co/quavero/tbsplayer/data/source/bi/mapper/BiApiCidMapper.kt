/*
 * Converts between the BiIdent.Cid model, the BiApiCid API type and its JSON text, copying id1,
 * id2, token and chlg field for field. All JSON work goes through one Moshi adapter built when the
 * mapper is constructed.
 */
package jp.co.quavero.tbsplayer.data.source.bi.mapper

import com.squareup.moshi.Moshi
import java.text.ParseException
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCid
import jp.co.quavero.tbsplayer.model.BiIdent

class BiApiCidMapper(moshi: Moshi) {
    private val tag = "BiApiCid"
    private val adapter = moshi.adapter(BiApiCid::class.java)

    fun fromApiToModel(api: BiApiCid): BiIdent.Cid {
        return BiIdent.Cid(
            id1 = api.id1,
            id2 = api.id2,
            token = api.token,
            chlg = api.chlg
        )
    }

    fun fromModelToApi(model: BiIdent.Cid): BiApiCid {
        return BiApiCid(
            id1 = model.id1,
            id2 = model.id2,
            token = model.token,
            chlg = model.chlg
        )
    }

    /**
     * If the adapter returns null, as it does for the JSON literal null, this throws a
     * ParseException at offset 0 that carries the raw text. Malformed JSON is reported by the
     * adapter itself.
     */
    fun fromJsonToApi(json: String): BiApiCid {
        return adapter.fromJson(json) ?: throw ParseException("$tag: invalid: $json", 0)
    }

    fun fromApiToJson(api: BiApiCid): String {
        return adapter.toJson(api)
    }
}
