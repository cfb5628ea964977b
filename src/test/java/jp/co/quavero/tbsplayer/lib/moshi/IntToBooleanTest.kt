package jp.co.quavero.tbsplayer.lib.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A field qualified by IntToBoolean is 1 or 0 in JSON.
 */
class IntToBooleanTest {

    @Test
    fun soldOutIsWrittenAsOneAndReadBack() {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(IntToBoolean.Adapter.newInstance())
            .build()
        val adapter = moshi.adapter(EcLink::class.java)

        val json = adapter.toJson(EcLink(name = "Book", soldout = true))

        assertEquals("""{"name":"Book","soldout":1}""", json)
        assertEquals(true, adapter.fromJson(json)?.soldout)
    }
}
