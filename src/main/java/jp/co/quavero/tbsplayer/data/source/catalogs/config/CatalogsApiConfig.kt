package jp.co.quavero.tbsplayer.data.source.catalogs.config

/**
 * カタログAPIの設定: config (設定JSON), catalogs (showcase/playlist), content (contents/search)
 */
class CatalogsApiConfig(
    val config: Config,
    val catalogs: Catalogs,
    val content: Content
) {
    /**
     * @property linearBaseUrl a format string whose %s is the epgId
     */
    class Config(
        val baseUrl: String,
        val configUrl: String,
        val liveUrl: String,
        val linearBaseUrl: String
    )

    /**
     * @property himitsu sent as x-himitsu only for a preview
     */
    class Catalogs(
        val baseUrl: String,
        val apiKey: String,
        val teamId: String,
        val catalogId: String,
        val projectId: String,
        val himitsu: String?
    )

    class Content(
        val baseUrl: String,
        val apiKey: String,
        val galleryKey: String,
        val teamId: String,
        val catalogId: String
    )
}
