/*
 * Holds one catalog content item and derives display values from its fields, mostly from
 * custom_data and firstTitle. Computed properties build title strings by content type, check live
 * start against a timestamp, filter and cache EC links, and read the masthead type and value. The
 * class is Serializable, and its @Transient fields are left out of the serialized form.
 */
package jp.co.quavero.tbsplayer.model.catalogs.content

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Artwork
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Credit
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.CustomData
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Description
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearInfo
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearItem
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.MovieInfo
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Rating
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.RelatedLink
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Title
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.TvEpisodeInfo
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.TvShowInfo
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseMastheadType

data class CatalogsContentData(
    val contentId: String,
    val contentType: CatalogsContentType,
    val thumbnailUrl: String?,
    val usingThumbnailIndex: Int,
    val outlier: Boolean,
    val firstTitle: String?,
    val firstDescription: String?,
    val onAirStart: Calendar?,
    val onAirEnd: Calendar?,
    val duration: Long?,
    val playableTimeStart: Date?,
    val playableTimeEnd: Date?,
    val liveStart: Date?,
    val unextLink: String?,
    val officialLink: String?,
    val officialSnsTwitter: String?,
    val officialSnsFacebook: String?,
    val href: String?,
    val creditNameValue: List<String>?,
    val available: Boolean?,
    var hasSubtitles: Boolean? = null,
    val tdgPairPrograms: List<String>?,
    val prDelivery: Int?,
    val genre: List<String>?,
    val credit: List<Credit>?,
    val advisory: List<Any>?,
    val artwork: List<Artwork>?,
    val content_group_id: String?,
    val copyright: String?,
    val custom_data: CustomData?,
    val description: List<Description>?,
    val external_content_id: List<Any>?,
    val is_original: Boolean?,
    val keywords: List<String>?,
    val movie_info: MovieInfo?,
    val pub_date: String?,
    val rating: List<Rating>?,
    val related_links: List<RelatedLink>?,
    val title: List<Title>?,
    val tv_episode_info: TvEpisodeInfo?,
    val tv_show_info: TvShowInfo?,
    val linear_info: LinearInfo?,
    val linear_channel_logo_url: String?,
    @Transient
    var linear_content_data: CatalogsContentData? = null,
    @Transient
    var linear_current_item: LinearItem? = null,
    @Transient
    var linear_schedule_error_code: Int? = null,
    var artworkThumbnailUrl: Artwork? = null
) : Serializable {
    // Joins program_name and firstTitle with a newline when both are non-blank, so "A" and "B"
    // give "A\nB". A blank firstTitle gives "A" alone, and a blank program_name gives firstTitle,
    // which may be null.
    val titleDescription: String? get() {
        var text = this.custom_data?.program_name
        if (!text.isNullOrBlank()) {
            // Inside let, it is the already joined string, and text is still the bare
            // program_name.
            text = "$text\n$firstTitle".let {
                if (!this.firstTitle.isNullOrBlank()) {
                    it
                } else {
                    text
                }
            }
        } else {
            text = this.firstTitle
        }
        return text
    }

    // For EPISODE, the name is program_name unless it is null or blank, in which case it falls
    // back to firstTitle. Every other type uses firstTitle.
    val programName: String? get() = when(this.contentType) {
        CatalogsContentType.EPISODE -> this.custom_data?.program_name.let {
            if (it.isNullOrBlank()) this.firstTitle else it
        }
        else -> this.firstTitle
    }

    // Only EPISODE items have an episode name, and it is their firstTitle.
    val episodeName: String? get() = when(this.contentType){
        CatalogsContentType.EPISODE -> this.firstTitle
        else -> null
    }

    fun isLive() = contentType.isLive

    // Returns null rather than false when the item is not live or has no liveStart. A timestamp
    // equal to liveStart counts as started.
    fun hasLiveStarted(timestamp: Long): Boolean? =
        if (isLive() && liveStart != null) timestamp >= liveStart.time else null

    fun hasLiveStarted() = hasLiveStarted(System.currentTimeMillis())

    // This cache is filled on the first getFilteredEcLinks call, an empty list included, so later
    // calls skip the filter. Being transient, it is null after deserialization and is rebuilt on
    // demand.
    @Transient
    private var cachedEcLinks: List<EcLink>? = null

    /**
     * ecLinks を nullableで直接返さない，有効なEC用リンクのみを返す
     */
    fun getFilteredEcLinks(): List<EcLink> = cachedEcLinks ?: getEcLinks()
        ?.filter { !it.name.isNullOrEmpty() && !it.url.isNullOrEmpty() }
        .orEmpty()
        .also { cachedEcLinks = it }

    // Links whose name or url is null or empty do not count here.
    fun hasEcLinks(): Boolean = getFilteredEcLinks().isNotEmpty()

    fun getEcLinks(): List<EcLink>? = custom_data?.ec_link

    val ecLinkTitle: String? get() = custom_data?.ec_link_title

    // True only when masthead_type maps to Display.
    fun isLinkDisabled(): Boolean =
            CatalogsShowcaseMastheadType.of(custom_data?.masthead_type) == CatalogsShowcaseMastheadType.Display

    private fun isMastheadValueEmpty(): Boolean = custom_data?.masthead_value.isNullOrEmpty()

    // An unknown or absent type makes of() return null, and that case counts as default here.
    private fun isNotDefaultMastheadType(): Boolean =
            CatalogsShowcaseMastheadType.of(custom_data?.masthead_type) != CatalogsShowcaseMastheadType.Default &&
                CatalogsShowcaseMastheadType.of(custom_data?.masthead_type) != null

    // True only when masthead_value is null or empty and the type maps to a known value other than
    // Default.
    val shouldDisplayNoContents: Boolean
        get() = isMastheadValueEmpty() && isNotDefaultMastheadType()

    // This is declared in the body, so it is not part of equals, hashCode, toString or copy.
    var recommendedBy: String? = null
}
