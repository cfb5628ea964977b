/*
 * Turns one catalog API Content record into a CatalogsContentData model, or null when its id or
 * type is missing or not recognized. The mapper chooses a thumbnail, possibly through an A/B test.
 * It takes the first title and description, parses dates with the injected CatalogsDateTimeMapper,
 * picks related links by type and collects cast names. Everything else is passed through
 * unchanged, and loose custom_data values are normalized by the private parse helpers. Invoking it
 * can also clear stored login data when the login token has expired.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Content
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.loginState
import timber.log.Timber

/**
 * API response -> Model mapper
 */
class CatalogsContentDataMapper(
    private val dateTimeMapper: CatalogsDateTimeMapper
) : (Content) -> CatalogsContentData? {
    override fun invoke(content: Content): CatalogsContentData? {
        val contentId = content.content_id
        if (contentId == null) {
            Timber.e("content_id: null: $content")
            return null
        }
        // A missing content_type and a value that byValue does not recognize both lead to the same
        // null return.
        val contentType = content.content_type
            ?.let { CatalogsContentType.byValue(it) }
        if (contentType == null) {
            Timber.e("content_type: unknown: $content")
            return null
        }

        Timber.d("computeThumbnailIndex :: title=${content.title} contentId=${contentId}, artwork=${content.artwork}")

        // This side effect has nothing to do with the content: mapping each item checks the login
        // state and clears login data for a logged-in user whose token has expired.
        if(loginState().isLoggedIn && loginState().isExpiredToken){
            LoginHelper.clearLoginData()
        }

        val thumbnailAbTestData = ABTestHelper.instance.getTargetABTestData(
            content.custom_data
        )
        // The value -1 means there is no A/B test index. Below, it sets isMainThumbnail to true
        // and is then clamped to 0, while a test index such as 3 stays 3 and marks a test
        // thumbnail.
        var usingThumbnailIndex = -1
        if (thumbnailAbTestData != null  && ABTestHelper.instance.isEnableThumbnailCount(
                content,
                thumbnailAbTestData
            )
        ) {
            usingThumbnailIndex =
                ABTestHelper.instance.computeThumbnailIndex(thumbnailAbTestData)!!
        }
        var isMainThumbnail = usingThumbnailIndex < 0
        usingThumbnailIndex = if (usingThumbnailIndex >= 0) usingThumbnailIndex else 0


        Timber.d("computeThumbnailIndex :: usingThumbnailIndex=${usingThumbnailIndex}")
        var thumbnailUrl: String = ""
        // Example: a test index of 2 against two artworks finds nothing at getOrNull(2), so the
        // index falls back to 0 and the main flag is set. With no artwork at all, the index is 0
        // and the URL stays empty.
        if (content.artwork != null && content.artwork.isNotEmpty()) {
            val artworkUrl = content.artwork?.getOrNull(usingThumbnailIndex)?.url

            if (artworkUrl != null) {
                thumbnailUrl = artworkUrl
            } else {
                // Fall back to the first artwork when the chosen index has no URL
                usingThumbnailIndex = 0
                thumbnailUrl = content.artwork[0].url.orEmpty()
                isMainThumbnail = true
            }
        } else {
            usingThumbnailIndex = 0
            isMainThumbnail = true
        }

        Timber.d("usingThumbnailIndex=${usingThumbnailIndex} thumbnailUrl=${thumbnailUrl}")

        // Only the first entry of the title and description lists is used; an empty or null list
        // gives null.
        val titleText = content.title
            ?.takeIf { it.isNotEmpty() }
            ?.let { it[0].value }

        val descriptionText = content.description
            ?.takeIf { it.isNotEmpty() }
            ?.let { it[0].value }


        // Parse failures from dateTimeMapper are not caught here, so they escape invoke and abort
        // mapping of this item.
        var airDate = content.tv_episode_info
            ?.original_air_date
            ?.takeIf { it.isNotBlank() }
            ?.let { dateTimeMapper.mapDate(it) }
        var duration = content.movie_info
            ?.duration
        // An episode duration, when present, wins over the movie duration; otherwise the movie
        // value, which may be null, is kept.
        duration = content.tv_episode_info
            ?.duration ?: duration
        // Only the first offer's window counts as the playable period.
        val firstOffer = content.availability
            ?.offers
            ?.firstOrNull()
        val windowStart = firstOffer?.window_start
            ?.let { dateTimeMapper.mapTime(it) }
        val windowEnd = firstOffer?.window_end
            ?.let { dateTimeMapper.mapTime(it) }
        val liveStartDate = content.live_event_info
            ?.start_date
            ?.let { dateTimeMapper.mapTime(it) }

        // Each link field is the url of the first related link of that type, or null when none
        // matches.
        val unText = content.related_links?.firstOrNull {
            it.type == "unext"
        }?.url
        val officialText = content.related_links?.firstOrNull {
            it.type == "official"
        }?.url
        val twitterText = content.related_links?.firstOrNull {
            it.type == "twitter"
        }?.url
        val facebookText = content.related_links?.firstOrNull {
            it.type == "facebook"
        }?.url
        // The href is built only for content types whose share value is non-null, from that value
        // and the content id.
        val userReviewUrl = contentType.share?.let { "https://cu.quavero.co.jp/$it/$contentId" }

        // Flattens the name entries of every credit into one list in source order, skipping null
        // or blank values.
        val castList = ArrayList<String>()
        content.credit?.forEach { it ->
            it.name?.forEach {
                val value = it.value
                if (!value.isNullOrBlank()) {
                    castList.add(value)
                }
            }
        }

        // This holds the whole first artwork entry of the horizontal cover type, not its url, and
        // is null when no such entry exists.
        val headerThumbnailUrl = content.artwork?.firstOrNull {
            it.type == "cover_artwork_horizontal"
        }

        val recommendQueryKeyStrings = parseAnyToListString(content.custom_data?.tdg_pair_programs)
        val prDelivery = parseAnyToInt(content.custom_data?.pr_delivery)

        // Here onAirEnd, hasSubtitles and linear_channel_logo_url are always null and available is
        // always true. The raw response fields are passed through as they came, alongside the
        // derived values.
        return CatalogsContentData(
            contentId = contentId,
            contentType = contentType,
            thumbnailUrl = thumbnailUrl,
            usingThumbnailIndex = usingThumbnailIndex,
            outlier = isMainThumbnail,
            firstTitle = titleText,
            firstDescription = descriptionText,
            onAirStart = airDate,
            onAirEnd = null,
            duration = duration,
            playableTimeStart = windowStart,
            playableTimeEnd = windowEnd,
            liveStart = liveStartDate,
            unextLink = unText,
            officialLink = officialText,
            officialSnsTwitter = twitterText,
            officialSnsFacebook = facebookText,
            href = userReviewUrl,
            creditNameValue = castList,
            available = true,
            hasSubtitles = null,
            tdgPairPrograms = recommendQueryKeyStrings,
            prDelivery = prDelivery,
            genre = content.genre,
            credit = content.credit,
            advisory = content.advisory,
            artwork = content.artwork,
            content_group_id = content.content_group_id,
            copyright = content.copyright,
            custom_data = content.custom_data,
            description = content.description,
            external_content_id = content.external_content_id,
            is_original = content.is_original,
            keywords = content.keywords,
            movie_info = content.movie_info,
            pub_date = content.pub_date,
            rating = content.rating,
            related_links = content.related_links,
            title = content.title,
            tv_episode_info = content.tv_episode_info,
            tv_show_info = content.tv_show_info,
            linear_info = content.linear_info,
            linear_channel_logo_url = null,
            artworkThumbnailUrl = headerThumbnailUrl
        )
    }

    /**
     * Accepts either a single scalar or a list. A scalar that parseAnyToString can convert becomes
     * a one-element list. A list keeps only its convertible elements, so ["a", 3, null,
     * Double.NaN] gives ["a", "3"]. Any other type, including null, gives null.
     */
    private fun parseAnyToListString(value: Any?): List<String>? {
        val strValue = parseAnyToString(value)
        if (strValue != null) {
            Timber.i("[parseAnyToListString] str=${strValue}")
            return listOf(strValue)
        } else if (value is List<*>) {
            val list = ArrayList<String>()
            value.mapNotNull {
                parseAnyToString(it)
            }.toCollection(list)
            Timber.i("[parseAnyToListString] list=${list}")
            return list
        }

        return null
    }

    /**
     * Only String, Int and finite Float or Double values are rendered; any other type, such as
     * Long, gives null.
     */
    private fun parseAnyToString(value: Any?): String? {
        return when (value) {
            is String -> value
            is Int -> value.toString()
            is Float -> if (value.isNaN() || value.isInfinite()) null else value.toString()
            is Double -> if (value.isNaN() || value.isInfinite()) null else value.toString()
            else -> null
        }
    }

    /**
     * A string must parse as a whole integer, so "1.5" gives null. A finite Float or Double is
     * truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
     */
    private fun parseAnyToInt(value: Any?): Int? {
        return when (value) {
            is String -> if (value.isBlank()) null else value.toIntOrNull()
            is Int -> value
            is Float -> if (value.isNaN() || value.isInfinite()) null else value.toInt()
            is Double -> if (value.isNaN() || value.isInfinite()) null else value.toInt()
            else -> null
        }
    }
}
