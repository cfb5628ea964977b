/*
 * Checks that the Moshi built by DataModule writes EcLink's soldout true as 1 and reads it back as
 * true.
 */
package jp.co.quavero.tbsplayer.lib.moshi

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink
import jp.co.quavero.tbsplayer.di.DataModule
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A field qualified by IntToBoolean is 1 or 0 in JSON.
 */
class IntToBooleanTest {

    @Test
    fun soldOutIsWrittenAsOneAndReadBack() {
        val adapter = DataModule.provideMoshi().adapter(EcLink::class.java)

        val json = adapter.toJson(EcLink(name = "Book", soldout = true))

        // Exact string equality also fixes the key order and the absence of other keys.
        assertEquals("""{"name":"Book","soldout":1}""", json)
        assertEquals(true, adapter.fromJson(json)?.soldout)
    }
}
