/*
 * Parses a catalog config JSON with a plain Kotlin-reflection Moshi, maps it with
 * CatalogsTopicDataMapper and checks which tabs survive and with what typed fields. Only three of
 * the five tabs are expected to remain, in their JSON order.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.mapper.CatalogsTopicDataMapper
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The catalog config JSON gives the home tabs; a tab that lacks what its type needs is dropped.
 */
class CatalogsTopicDataMapperTest {

    /**
     * The show_case tab "Broken" has an id but no is_home, and "Unknown" has type banner with no
     * id. The test expects both to be dropped.
     */
    private val json = """
        {"tabs":[
          {"label":"Home","type":"show_case","show_case_id":"sc1","is_home":true},
          {"label":"Drama","type":"play_list","play_list_id":"pl1"},
          {"label":"Ending soon","type":"search","search_query":"streaming_end_date"},
          {"label":"Broken","type":"show_case","show_case_id":"sc2"},
          {"label":"Unknown","type":"banner"}],
         "weeks":[{"key":"mon","label":"Mon","play_list_id":"w1"}],
         "ranking_play_list_id":"rank1",
         "exclude_episodes":["ep9"]}
    """.trimIndent()

    @Test
    fun configJsonBecomesTheHomeTabs() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val config = moshi.adapter(CatalogsConfig::class.java).fromJson(json)!!
        // exclude_episodes is checked on the parsed config itself, before any mapping.
        assertEquals(listOf("ep9"), config.exclude_episodes)

        // The mapper is called as a function on the whole config.
        val data = CatalogsTopicDataMapper().invoke(config)

        assertEquals("rank1", data.ranking_play_list_id)
        // Only the labels of the kept tabs remain, in source order.
        assertEquals(listOf("Home", "Drama", "Ending soon"), data.tabs.map { it.label })
        // Each cast fails the test with a ClassCastException if a tab was mapped to the wrong
        // subtype.
        val home = data.tabs[0] as CatalogsTopicTab.Showcase
        assertEquals("sc1", home.showcaseId)
        assertEquals(true, home.isHome)
        assertEquals("pl1", (data.tabs[1] as CatalogsTopicTab.Playlist).playlistId)
        // The search query is passed through unchanged.
        assertEquals("streaming_end_date", (data.tabs[2] as CatalogsTopicTab.Search).searchQuery)
    }
}
