/*
 * Checks two pieces of catalog handling. The first is that Content parsed with the app's own Moshi
 * survives Java serialization inside a LinearItem with its titles and dates intact. The second is
 * that the date mapper reads a date-only text as midnight at +09:00.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Content
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearItem
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsDateTimeMapperImpl
import jp.co.quavero.tbsplayer.di.DataModule
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Catalog content as the app keeps it: an on-air linear item travels with its gallery content
 * through Java serialization, and a date-only text is a Tokyo day.
 */
class CatalogsContentTest {

    /**
     * The app's Moshi is used, so the parse goes through the same adapters the app uses.
     */
    private val moshi = DataModule.provideMoshi()

    @Test
    fun linearItemWithItsGalleryContentIsSerializable() {
        // offers is one object here, yet the assertion below reads it at index 0 of a list.
        val gallery = moshi.adapter(Content::class.java).fromJson("""
            {"content_id":"ep1","content_type":"tv_episode","advisory":[],
             "title":[{"value":"Drama 1"}],
             "availability":{"type":"linear","offers":{"offering_type":"free",
               "window_start":"2020-01-01T09:00:00+09:00","is_live":true}},
             "live_event_info":{"start_date":"2020-01-01T09:00:00+09:00"}}
        """.trimIndent())!!
        // The gallery content is the third argument, which the assertions read back.
        val item = LinearItem("ep1", null, gallery)

        // use closes the ObjectOutputStream, which flushes it before toByteArray is read.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(item) } }
        // writeObject throws if any object reachable from the item is not Serializable, so a
        // successful round trip covers the whole graph.
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as LinearItem

        assertEquals("Drama 1", read.gallery?.title?.get(0)?.value)
        assertEquals("2020-01-01T09:00:00+09:00", read.gallery?.availability?.offers?.get(0)?.window_start)
        assertEquals("2020-01-01T09:00:00+09:00", read.gallery?.live_event_info?.start_date)
    }

    /**
     * Worked value: UTC midnight of 2020-01-01 is 1577836800000, and 9 hours (32,400,000 ms)
     * earlier gives 1577804400000.
     */
    @Test
    fun dateOnlyTextIsTheStartOfTheTokyoDay() {
        // 2020-01-01T00:00+09:00
        assertEquals(1577804400000L, CatalogsDateTimeMapperImpl.mapDateToEpochMilli("2020-01-01"))
        // mapDate must agree with mapDateToEpochMilli on the same instant.
        assertEquals(1577804400000L, CatalogsDateTimeMapperImpl.mapDate("2020-01-01").timeInMillis)
    }
}
