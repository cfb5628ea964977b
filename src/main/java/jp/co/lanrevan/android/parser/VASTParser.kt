/*
 * Turns a VAST XML ad response into a VASTData tree by walking an XmlPullParser one event at a
 * time. parse starts on the root VAST start tag and hands each recognised element to a read
 * method. Each reader checks for its own start tag, moves into the children, and loops until the
 * parser reports an event carrying its own element name again. It then checks that this is the end
 * tag, so on return the parser sits on that end tag and the caller's next() moves past it. Unknown
 * elements are skipped whole, and low-level parse failures are rethrown as ParserException with
 * VAST_PARSING_ERROR.
 */
package jp.co.lanrevan.android.parser

import jp.co.lanrevan.android.LibraryLogger
import jp.co.lanrevan.android.domain.model.AdData
import jp.co.lanrevan.android.domain.model.AdParameter
import jp.co.lanrevan.android.domain.model.BaseAdMedia
import jp.co.lanrevan.android.domain.model.ClickEvent
import jp.co.lanrevan.android.domain.model.CompanionAd
import jp.co.lanrevan.android.domain.model.CompanionAdsAdMedia
import jp.co.lanrevan.android.domain.model.Creative
import jp.co.lanrevan.android.domain.model.File
import jp.co.lanrevan.android.domain.model.Icon
import jp.co.lanrevan.android.domain.model.IconClickFallbackImage
import jp.co.lanrevan.android.domain.model.IconClicks
import jp.co.lanrevan.android.domain.model.InLine
import jp.co.lanrevan.android.domain.model.InteractiveCreativeFile
import jp.co.lanrevan.android.domain.model.LinearAdMedia
import jp.co.lanrevan.android.domain.model.MediaFile
import jp.co.lanrevan.android.domain.model.NonLinear
import jp.co.lanrevan.android.domain.model.NonLinearAds
import jp.co.lanrevan.android.domain.model.StaticResource
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.UniversalAdId
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.VideoClicks
import jp.co.lanrevan.android.domain.model.Wrapper
import jp.co.lanrevan.android.parser.helper.ParserErrorCode
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttr
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttrAsBool
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttrAsInt
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttrAsLong
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readText
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.requireEndTag
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.requireStartTag
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.skip
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Holds one XmlPullParser as its cursor for the whole document. The readAttr, readText, skip,
 * requireStartTag and requireEndTag helpers are extension functions applied to that same moving
 * object, so the readers must be called in document order and only while the cursor is on the tag
 * they expect.
 */
internal class VASTParser(private var pullParser: XmlPullParser) : Parser<VASTData> {
    /**
     * Reads from the parser given at construction, which must already be positioned on the VAST
     * start tag when this is called.
     */
    override fun parse(xmlString: String): VASTData = try {
        // Fails before anything is built if the current event is not the VAST start tag.
        pullParser.requireStartTag("VAST")

        val vastData = VASTData()
        vastData.version = pullParser.readAttr("version")
        // The version attribute must be read while still on the start tag. next() then moves to
        // the first child or text event, so the loop below never sees the root start tag and stops
        // at the root end tag.
        pullParser.next()

        // ad holds the most recently opened Ad. A Wrapper or InLine seen before any Ad start tag
        // is dropped by the safe calls below. ad is not cleared when an Ad closes, so the next Ad
        // start tag simply replaces it.
        var ad: AdData? = null
        val ads: MutableList<AdData> = mutableListOf()

        var event = pullParser.eventType
        // Ends on the first event whose name is VAST, which after the next() above is the root's
        // end tag. TEXT events have no name and keep the loop going.
        loop@ while (pullParser.name != "VAST") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (pullParser.name) {
                        "Ad" -> {
                            // readAd reads attributes only and does not advance. The Ad's
                            // children, such as Wrapper, InLine or elements to skip, therefore
                            // come through this same loop on later iterations.
                            ad = readAd(pullParser)
                        }

                        "Wrapper" -> {
                            // readWrapper returns on the Wrapper end tag, so its children never
                            // reach this loop.
                            ad?.wrapper = readWrapper(pullParser)
                        }

                        "InLine" -> {
                            ad?.inLine = readInLine(pullParser)
                        }

                        "Error" -> {
                            // Each Error element appends one URL: the old list is copied, the new
                            // text is added, and the copy is stored back, so document order is
                            // kept. For example, three Error elements give a three-item list. A
                            // null text adds nothing, but errorUrls still becomes a non-null list.
                            val errorUrl = pullParser.readText()
                            val errorUrls: MutableList<String> = mutableListOf()
                            vastData.errorUrls?.let { errorUrls.addAll(it) }
                            if (errorUrl != null) {
                                errorUrls.add(errorUrl)
                            }
                            vastData.errorUrls = errorUrls
                        }

                        else -> {
                            // skip consumes the whole unknown subtree, so none of its children are
                            // matched by the cases above.
                            pullParser.skip()
                        }
                    }
                }

                XmlPullParser.END_TAG -> {
                    when (pullParser.name) {
                        "Ad" -> {
                            // The Ad is recorded only on its end tag, after its Wrapper or InLine
                            // has been attached. An Ad with neither is still added, holding just
                            // its attributes.
                            ad?.let { ads.add(it) }
                        }
                    }
                }

                else -> {}
            }

            // Every branch leaves the parser on the last event of what it handled: the start tag
            // for Ad, and an end tag for the readers and skip. This single next() is therefore the
            // only advance per iteration.
            event = pullParser.next()
        }
        // Confirms the loop stopped on the closing VAST tag and not on a nested start tag that
        // happens to be named VAST.
        pullParser.requireEndTag("VAST")

        // ads is stored even when empty, so a VAST document with no Ad yields an empty list, not
        // null.
        vastData.ads = ads
        vastData
    } catch (e: XmlPullParserException) {
        // Only the cause's message is carried into the new exception, and the caught exception
        // itself is not attached. When the caught exception has no cause, the message reads "VAST
        // Parsing failed: null".
        throw ParserException(
            "VAST Parsing failed: ${e.cause?.message}",
            ParserErrorCode.VAST_PARSING_ERROR
        )
    } catch (e: IOException) {
        throw ParserException(
            "VAST Parsing failed: ${e.cause?.message}",
            ParserErrorCode.VAST_PARSING_ERROR
        )
    } catch (e: AssertionError) {
        // Covers failures reported as AssertionError, which are mapped to the same error code as
        // parser and I/O failures.
        throw ParserException(
            "VAST Parsing failed: ${e.cause?.message}",
            ParserErrorCode.VAST_PARSING_ERROR
        )
    }

    /**
     * Leaves the parser on the Ad start tag. parse relies on this so that the Ad's children are
     * read by its own loop.
     */
    private fun readAd(xmlParser: XmlPullParser): AdData {
        xmlParser.requireStartTag("Ad")

        val ad = AdData()
        ad.id = xmlParser.readAttr("id")
        ad.sequence = xmlParser.readAttr("sequence")
        return ad
    }

    /**
     * Collects one InLine's descriptive text, error and impression URLs, and creatives.
     * Single-value fields such as AdTitle take the last occurrence if an element repeats.
     */
    private fun readInLine(pullParser: XmlPullParser): InLine {
        pullParser.requireStartTag("InLine")
        // nextTag moves past whitespace to the first child tag. An empty InLine lands straight on
        // its end tag, so the loop body never runs and an InLine with no fields set is returned.
        pullParser.nextTag()
        var event = pullParser.eventType

        val inLine = InLine()
        // Stops on the InLine end tag. Each child handler leaves the parser on that child's end
        // tag, which the next() at the bottom then steps past.
        loop@ while (pullParser.name != "InLine") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "AdSystem" -> inLine.adSystem = pullParser.readText()
                        "AdTitle" -> inLine.adTitle = pullParser.readText()
                        "Description" -> inLine.description = pullParser.readText()
                        "Advertiser" -> inLine.advertiserName = pullParser.readText()
                        "Survey" -> inLine.surveyUrl = pullParser.readText()
                        "Error" -> {
                            // Uses the same copy-and-append pattern as parse, so repeated Error
                            // elements accumulate in document order.
                            val error = pullParser.readText()
                            val errorUrls: MutableList<String> = mutableListOf()
                            inLine.errorUrls?.let { errorUrls.addAll(it) }
                            if (error != null) {
                                errorUrls.add(error)
                            }
                            inLine.errorUrls = errorUrls
                        }

                        "Impression" -> {
                            // Each Impression element adds one URL. For example, two Impression
                            // elements give a two-item list in document order.
                            val impressionUrl = pullParser.readText()
                            val impressionUrls: MutableList<String> = mutableListOf()
                            inLine.impressionUrls?.let { impressionUrls.addAll(it) }
                            if (impressionUrl != null) {
                                impressionUrls.add(impressionUrl)
                            }
                            inLine.impressionUrls = impressionUrls
                        }

                        "Creatives" -> inLine.creatives = readCreatives(pullParser)
                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        pullParser.requireEndTag("InLine")

        return inLine
    }

    /**
     * Reads a Wrapper's AdSystem, VASTAdTagURI, impression URLs and creatives, then logs whether
     * the wrapper carries anything to follow or report.
     */
    private fun readWrapper(pullParser: XmlPullParser): Wrapper {
        pullParser.requireStartTag("Wrapper")

        val wrapper = Wrapper()
        // Attributes are only available while the parser is on the start tag, so fallbackOnNoAd is
        // read before nextTag moves to the first child.
        wrapper.fallbackOnNoAd =
            pullParser.readAttrAsBool("fallbackOnNoAd")
        pullParser.nextTag()

        var event = pullParser.eventType

        loop@ while (pullParser.name != "Wrapper") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "AdSystem" -> wrapper.adSystem = pullParser.readText()
                        "VASTAdTagURI" -> wrapper.vastAdTagURI = pullParser.readText()
                        "Impression" -> {
                            // Accumulates repeated Impression elements the same way readInLine
                            // does.
                            val impressionUrl = pullParser.readText()
                            val impressionUrls: MutableList<String> = mutableListOf()
                            wrapper.impressionUrls?.let { impressionUrls.addAll(it) }
                            if (impressionUrl != null) {
                                impressionUrls.add(impressionUrl)
                            }
                            wrapper.impressionUrls = impressionUrls
                        }

                        "Creatives" -> {
                            wrapper.creatives = readCreatives(pullParser)
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        pullParser.requireEndTag("Wrapper")

        // This only chooses a log label. A Wrapper with no impression URLs and an empty or absent
        // VASTAdTagURI logs "Failed(No Ad)", but it is still returned and attached to its Ad.
        // Either one being non-empty gives "Succeeded".
        val wrapperResult: String =
            if (wrapper.impressionUrls.isNullOrEmpty() && wrapper.vastAdTagURI.isNullOrEmpty()) {
                "Failed(No Ad)"
            } else {
                "Succeeded"
            }

        LibraryLogger.logging("Wrapper", "Wrapper $wrapperResult")

        return wrapper
    }

    /**
     * Builds one Creative per Creative child, in document order. Other children of Creatives are
     * skipped.
     */
    private fun readCreatives(xmlParser: XmlPullParser): List<Creative> {
        xmlParser.requireStartTag("Creatives")
        xmlParser.nextTag()

        val creatives: MutableList<Creative> = mutableListOf()

        var event = xmlParser.eventType

        loop@ while (xmlParser.name != "Creatives") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (xmlParser.name) {
                        "Creative" -> {
                            val creative = Creative()
                            // Attribute names are matched exactly as written, so the ad ID comes
                            // only from an attribute spelled AdID.
                            creative.id = xmlParser.readAttr("id")
                            creative.sequence = xmlParser.readAttr("sequence")
                            creative.adId = xmlParser.readAttr("AdID")

                            // An empty Creative puts nextTag straight on its end tag. The inner
                            // loop then does not run, and a Creative with only its attributes is
                            // added.
                            xmlParser.nextTag()

                            var nextEvent = xmlParser.eventType

                            // Walks the children of one Creative until its end tag. The outer loop
                            // then resumes with next() from that end tag.
                            nextLoop@ while (xmlParser.name != "Creative") {
                                when (nextEvent) {
                                    XmlPullParser.START_TAG -> {
                                        when (xmlParser.name) {
                                            "UniversalAdId" -> {
                                                // readMedia stores the idRegistry attribute and the
                                                // element's text, and returns on its end tag.
                                                readMedia(xmlParser, creative)
                                            }

                                            "Linear" -> {
                                                // readMedia stores the parsed Linear in
                                                // creative.adMedia itself, so its return value is
                                                // not needed here. Linear and NonLinearAds both
                                                // write adMedia, so whichever comes later in the
                                                // document is kept.
                                                readMedia(xmlParser, creative)
                                            }

                                            "NonLinearAds" -> {
                                                // Like Linear, this returns on the NonLinearAds end
                                                // tag with creative.adMedia already set.
                                                readMedia(xmlParser, creative)
                                            }

                                            "CompanionAds" -> {
                                                // Companion ads go into their own field, so a
                                                // Creative can hold companions alongside its Linear
                                                // or NonLinearAds media.
                                                creative.companionAdMedia = readCompanionAdsAdMedia(xmlParser)
                                            }

                                            else -> xmlParser.skip()
                                        }
                                    }

                                    else -> { }
                                }

                                // Steps past the end tag that the handled child left the parser
                                // on.
                                nextEvent = xmlParser.next()
                            }

                            // Added once the Creative's end tag is reached, with every recognised
                            // child already stored on it.
                            creatives.add(creative)
                        }

                        else -> xmlParser.skip()
                    }
                }
            }

            event = xmlParser.next()
        }
        xmlParser.requireEndTag("Creatives")

        return creatives
    }

    /**
     * Dispatches on the current start tag and writes the result onto creative directly. Its
     * callers invoke it only while on UniversalAdId, Linear or NonLinearAds, so the first
     * iteration matches and returns, leaving the parser on that element's end tag.
     */
    private fun readMedia(xmlParser: XmlPullParser, creative: Creative): BaseAdMedia? {
        loop@ while (xmlParser.name != "Creative") {
            when (xmlParser.eventType) {
                XmlPullParser.START_TAG -> {
                    when (xmlParser.name) {
                        "UniversalAdId" -> {
                            creative.universalAdId = UniversalAdId().apply {
                                // Attributes must be read before readText moves off the start tag.
                                // A missing idRegistry or missing text is stored as an empty
                                // string, not null.
                                idRegistry = xmlParser.readAttr("idRegistry") ?: ""
                                adIdValue = xmlParser.readText() ?: ""
                            }

                            // UniversalAdId is not media, so nothing is returned for adMedia.
                            return null
                        }

                        "NonLinearAds" -> {
                            // also stores the media on the creative before returning it to the
                            // caller.
                            return readNonLinearAds(xmlParser).also {
                                creative.adMedia = it
                            }
                        }

                        "Linear" -> {
                            return readLinearAdMedia(xmlParser).also {
                                creative.adMedia = it
                            }
                        }

                        else -> {
                            xmlParser.skip()
                        }
                    }
                }

                else -> {}
            }

            xmlParser.next()
        }
        return null
    }

    /**
     * Reads one Linear element's duration, tracking, icons, media files and clicks, then converts
     * the skip offset into seconds.
     */
    private fun readLinearAdMedia(xmlParser: XmlPullParser): LinearAdMedia {
        xmlParser.requireStartTag("Linear")

        val linearAdMedia = LinearAdMedia()
        // skipoffset is kept as text here and converted only after the children are read. For
        // example, "25%" with a 30-second Duration gives 25.0 * 30 / 100 = 7.5 seconds.
        linearAdMedia.skipOffset = xmlParser.readAttr("skipoffset")

        xmlParser.nextTag()
        var event = xmlParser.eventType


        loop@ while (xmlParser.name != "Linear") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (xmlParser.name) {
                        "Duration" -> {
                            linearAdMedia.duration = xmlParser.readText()
                            // The converted value is what a percentage skip offset is applied to
                            // after the loop.
                            linearAdMedia.durationInSeconds = Utils.convertDateFormatToSeconds(linearAdMedia.duration)
                        }

                        "TrackingEvents" -> {
                            // The raw list keeps every Tracking element, including ones the map
                            // below leaves out.
                            linearAdMedia.trackingEvents = readTrackingEvents(xmlParser)
                            // Groups tracking URLs by event type. Two Tracking elements whose
                            // event attribute maps to the same TrackingEvent produce one key
                            // listing both URLs in document order. Entries with no event
                            // attribute, with an event getType returns null for, or with no URL
                            // are left out of the map.
                            val map: MutableMap<Tracking.TrackingEvent, MutableList<String>> = mutableMapOf()
                            linearAdMedia.trackingEvents?.forEach { tracking ->
                                tracking.event?.let {
                                    Tracking.TrackingEvent.getType(it)?.let { trackingEvent ->
                                        tracking.url?.let { url ->
                                            val urlList = map[trackingEvent] ?: mutableListOf()
                                            urlList.add(url)
                                            map[trackingEvent] = urlList
                                        }
                                    }
                                }
                            }
                            linearAdMedia.eventToTrackingUrlsMap = map
                        }

                        "Icons" -> {
                            // Icons keep document order, and each holds its own resources and
                            // clicks.
                            linearAdMedia.icons = readIcons(xmlParser)
                        }

                        "MediaFiles" -> {
                            // MediaFile and InteractiveCreativeFile entries share this one list.
                            linearAdMedia.mediaFiles = readMediaFiles(xmlParser)
                        }

                        "VideoClicks" -> {
                            linearAdMedia.videoClicks = readVideoClicks(xmlParser)
                        }

                        else -> xmlParser.skip()
                    }
                }
            }

            event = xmlParser.next()
        }
        // Confirms the loop ended on the Linear end tag. The skip offset is converted only after
        // this point, once Duration has been read wherever it sits among the children.
        xmlParser.requireEndTag("Linear")

        // A percentage offset is relative to the ad duration; otherwise it is a time value
        linearAdMedia.skipOffset?.let { skipOffset ->
            linearAdMedia.skipOffsetInSeconds = if (skipOffset.contains("%")) {
                (skipOffset
                    .replace("%", "")
                    .toDouble() * linearAdMedia.durationInSeconds) / 100
            } else {
                Utils.convertDateFormatToSeconds(skipOffset)
            }
        }

        return linearAdMedia
    }

    /**
     * Collects each Companion child into one CompanionAdsAdMedia in document order. Other children
     * are skipped.
     */
    private fun readCompanionAdsAdMedia(parser: XmlPullParser): CompanionAdsAdMedia {
        parser.requireStartTag("CompanionAds")
        parser.nextTag()

        val companionAds = CompanionAdsAdMedia()

        // The loop reads the pullParser field while the start and end checks use the parameter. On
        // every call path in this class they are the same object, because parse passes the field
        // down. The later readers mix them the same way.
        var event = pullParser.eventType
        val companions: MutableList<CompanionAd> = mutableListOf()
        loop@ while (pullParser.name != "CompanionAds") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    if (node == "Companion") {
                        // readCompanionAd returns on the Companion end tag, which the next() below
                        // steps past.
                        companions.add(readCompanionAd(parser))
                    } else {
                        pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("CompanionAds")

        companionAds.companions = companions
        return companionAds
    }

    /**
     * Returns the Tracking entries in document order with the raw event attribute and URL text.
     * Conversion to TrackingEvent is left to the callers.
     */
    private fun readTrackingEvents(parser: XmlPullParser): MutableList<Tracking> {
        parser.requireStartTag("TrackingEvents")
        parser.nextTag()

        val trackings: MutableList<Tracking> = mutableListOf()

        var event = pullParser.eventType
        loop@ while (pullParser.name != "TrackingEvents") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    if (node == "Tracking") {
                        val tracking = Tracking()
                        // The event attribute is read before readText, because attributes are only
                        // valid while the parser is on the start tag.
                        tracking.event = parser.readAttr("event")
                        tracking.url = parser.readText()
                        trackings.add(tracking)
                    } else {
                        pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("TrackingEvents")

        return trackings
    }

    /**
     * Reads MediaFile and InteractiveCreativeFile children into one list of File. The two kinds
     * stay interleaved in document order.
     */
    private fun readMediaFiles(parser: XmlPullParser): MutableList<File> {
        parser.requireStartTag("MediaFiles")
        parser.nextTag()

        val files: MutableList<File> = mutableListOf()
        var event = pullParser.eventType

        loop@ while (pullParser.name != "MediaFiles") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    when (pullParser.name) {
                        "MediaFile" -> {
                            val mediaFile = MediaFile()
                            mediaFile.id = pullParser.readAttr("id")
                            mediaFile.delivery = pullParser.readAttr("delivery")
                            // width and height go through the Int helper and bitrate through the
                            // Long helper. The remaining attributes are kept as text or read as
                            // booleans.
                            mediaFile.width = pullParser.readAttrAsInt("width")
                            mediaFile.height = pullParser.readAttrAsInt("height")
                            mediaFile.type = pullParser.readAttr("type")
                            mediaFile.mediaType = pullParser.readAttr("mediaType")
                            mediaFile.bitrate = pullParser.readAttrAsLong("bitrate")
                            mediaFile.scalable = pullParser.readAttrAsBool("scalable")
                            mediaFile.maintainAspectRatio =
                                pullParser.readAttrAsBool("maintainAspectRatio")
                            // The element's text, read last because readText moves off the start
                            // tag, becomes the media URL.
                            mediaFile.url = pullParser.readText()
                            files.add(mediaFile)
                        }

                        "InteractiveCreativeFile" -> {
                            val interactiveCreativeFile = InteractiveCreativeFile()
                            interactiveCreativeFile.type = pullParser.readAttr("type")
                            interactiveCreativeFile.apiFramework = pullParser.readAttr("apiFramework")
                            interactiveCreativeFile.variableDuration = pullParser.readAttrAsBool("variableDuration")
                            // As with MediaFile, the attributes are read first and the text
                            // becomes the URL.
                            interactiveCreativeFile.url = pullParser.readText()
                            files.add(interactiveCreativeFile)
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("MediaFiles")

        return files
    }

    /**
     * Every child element, whatever its name, becomes a ClickEvent grouped under that element's
     * name. For example, two ClickTracking children and one ClickThrough give two keys holding two
     * and one entries.
     */
    private fun readVideoClicks(parser: XmlPullParser): VideoClicks {
        parser.requireStartTag("VideoClicks")
        parser.nextTag()

        val videoClicks = VideoClicks()
        val clicks: MutableMap<String, MutableList<ClickEvent>> = mutableMapOf()
        var event = pullParser.eventType
        loop@ while (pullParser.name != "VideoClicks") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    // No child is skipped here, so any element inside VideoClicks is stored as a
                    // click event.
                    val clickEvent = ClickEvent()
                    clickEvent.id = pullParser.readAttr("id")
                    clickEvent.url = pullParser.readText()

                    // The name is read after readText, when the parser sits on the element's end
                    // tag, which carries the same name as the start tag.
                    val list = clicks[pullParser.name] ?: mutableListOf()
                    list.add(clickEvent)
                    clicks[pullParser.name] = list
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("VideoClicks")

        videoClicks.clicks = clicks
        return videoClicks
    }

    /**
     * Reads one Companion's size, placement and rendering attributes, then its resources,
     * tracking, click and alt-text children. A repeated single-value child replaces the earlier
     * one.
     */
    private fun readCompanionAd(parser: XmlPullParser): CompanionAd {
        parser.requireStartTag("Companion")

        val companionAd = CompanionAd()
        companionAd.id = parser.readAttr("id")
        companionAd.width = parser.readAttrAsInt("width")
        companionAd.height = parser.readAttrAsInt("height")
        companionAd.assetWidth = parser.readAttrAsInt("assetWidth")
        companionAd.assetHeight = parser.readAttrAsInt("assetHeight")
        companionAd.expandedWidth = parser.readAttrAsInt("expandedWidth")
        companionAd.expandedHeight = parser.readAttrAsInt("expandedHeight")
        companionAd.apiFramework = parser.readAttr("apiFramework")
        companionAd.adSlotId = parser.readAttr("adSlotID")
        companionAd.pxratio = parser.readAttr("pxratio")
        companionAd.renderingMode = parser.readAttr("renderingMode")
        // All attributes are read before this move, because they are not available after leaving
        // the start tag.
        parser.nextTag()

        var event = pullParser.eventType

        loop@ while (pullParser.name != "Companion") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "StaticResource" -> {
                            // Only the last StaticResource is kept if several appear.
                            val staticResource = StaticResource()
                            staticResource.creativeType = parser.readAttr("creativeType")
                            staticResource.url = parser.readText()
                            companionAd.staticResource = staticResource
                        }

                        "TrackingEvents" -> {
                            // Builds the same event-to-URLs grouping as readLinearAdMedia, with
                            // the same rules for dropping entries.
                            companionAd.trackingEvents = readTrackingEvents(parser)
                            val map: MutableMap<Tracking.TrackingEvent, MutableList<String>> = mutableMapOf()
                            companionAd.trackingEvents?.forEach { tracking ->
                                tracking.event?.let {
                                    Tracking.TrackingEvent.getType(it)?.let { trackingEvent ->
                                        tracking.url?.let { url ->
                                            val urlList = map[trackingEvent] ?: mutableListOf()
                                            urlList.add(url)
                                            map[trackingEvent] = urlList
                                        }
                                    }
                                }
                            }
                            companionAd.eventToTrackingUrlsMap = map
                        }

                        "AdParameters" -> {
                            val adParameter = AdParameter()
                            // xmlEncoded comes from the attribute, and the element's text is kept
                            // as is in the url field.
                            adParameter.xmlEncoded = parser.readAttrAsBool("xmlEncoded")
                            adParameter.url = parser.readText()
                            companionAd.adParameters = adParameter
                        }

                        "AltText" -> {
                            companionAd.altText = parser.readText()
                        }

                        "CompanionClickTracking" -> {
                            companionAd.companionClickTracking = parser.readText()
                        }

                        "CompanionClickThrough" -> {
                            companionAd.companionClickThrough = parser.readText()
                        }

                        "IFrameResource" -> {
                            companionAd.iFrameResource = parser.readText()
                        }

                        "HTMLResource" -> {
                            companionAd.htmlResource = parser.readText()
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("Companion")

        return companionAd
    }

    /**
     * Reads a NonLinearAds block. A repeated NonLinear overwrites the earlier one, so only the
     * last is kept. Its tracking list is stored raw, with no event-to-URLs map built here.
     */
    private fun readNonLinearAds(parser: XmlPullParser): NonLinearAds {
        parser.requireStartTag("NonLinearAds")
        parser.nextTag()

        val nonLinearAdMedia = NonLinearAds()
        var event = pullParser.eventType

        loop@ while (pullParser.name != "NonLinearAds") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "NonLinear" -> {
                            nonLinearAdMedia.nonLinear = readNonLinear(parser)
                        }

                        "TrackingEvents" -> {
                            nonLinearAdMedia.trackingEvents = readTrackingEvents(parser)
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("NonLinearAds")

        return nonLinearAdMedia
    }

    /**
     * Reads one NonLinear's id and dimensions. minSuggestedDuration is kept as text and not
     * converted to seconds.
     */
    private fun readNonLinear(parser: XmlPullParser): NonLinear {
        parser.requireStartTag("NonLinear")

        val nonLinear = NonLinear()
        nonLinear.id = parser.readAttr("id")
        nonLinear.width = parser.readAttrAsInt("width")
        nonLinear.height = parser.readAttrAsInt("height")
        nonLinear.minSuggestedDuration = parser.readAttr("minSuggestedDuration")

        parser.nextTag()
        var event = pullParser.eventType

        loop@ while (pullParser.name != "NonLinear") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name

                    when (node) {
                        "StaticResource" -> {
                            val staticResource = StaticResource()
                            staticResource.creativeType = parser.readAttr("creativeType")
                            staticResource.url = parser.readText()
                            nonLinear.staticResource = staticResource
                        }

                        "IFrameResource" -> {
                            // Each resource kind has its own field, so a NonLinear can hold
                            // static, iframe and HTML resources at once.
                            nonLinear.iFrameResource = parser.readText()
                        }

                        "HTMLResource" -> {
                            nonLinear.htmlResource = parser.readText()
                        }

                        "AdParameters" -> {
                            // AdParameters is stored here as plain text only, unlike in
                            // readCompanionAd where the xmlEncoded attribute is also kept.
                            nonLinear.adParameters = parser.readText()
                        }

                        "NonLinearClickThrough" -> {
                            nonLinear.nonLinearClickThrough = parser.readText()
                        }

                        "NonLinearClickTracking" -> {
                            nonLinear.nonLinearClickTracking = parser.readText()
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("NonLinear")

        return nonLinear
    }

    /**
     * Collects Icon children in document order. Other children of Icons are skipped.
     */
    private fun readIcons(parser: XmlPullParser): MutableList<Icon> {
        parser.requireStartTag("Icons")
        parser.nextTag()

        val icons: MutableList<Icon> = mutableListOf()
        var event = pullParser.eventType
        loop@ while (pullParser.name != "Icons") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    if (node == "Icon") {
                        icons.add(readIcon(parser))
                    } else {
                        pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("Icons")

        return icons
    }

    /**
     * Every Icon attribute, including width, height, duration and offset, is kept as text with no
     * numeric conversion.
     */
    private fun readIcon(parser: XmlPullParser): Icon {
        parser.requireStartTag("Icon")

        val icon = Icon()
        icon.program = parser.readAttr("program")
        icon.width = parser.readAttr("width")
        icon.height = parser.readAttr("height")
        icon.xPosition = parser.readAttr("xPosition")
        icon.yPosition = parser.readAttr("yPosition")
        icon.duration = parser.readAttr("duration")
        icon.offset = parser.readAttr("offset")
        icon.apiFramework = parser.readAttr("apiFramework")
        icon.pxratio = parser.readAttr("pxratio")

        // An empty Icon puts nextTag straight on its end tag, so an Icon with attributes only is
        // returned.
        parser.nextTag()
        var event = pullParser.eventType

        loop@ while (pullParser.name != "Icon") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "StaticResource" -> {
                            val staticResource = StaticResource()
                            staticResource.creativeType = parser.readAttr("creativeType")
                            staticResource.url = parser.readText()
                            icon.staticResource = staticResource
                        }

                        "IFrameResource" -> {
                            icon.iFrameResource = parser.readText()
                        }

                        "HTMLResource" -> {
                            icon.htmlResource = parser.readText()
                        }

                        "IconClicks" -> {
                            // readIconClicks returns on the IconClicks end tag, leaving the
                            // following next() to step past it.
                            icon.iconClicks = readIconClicks(parser)
                        }

                        "IconViewTracking" -> {
                            icon.iconViewTracking = parser.readText()
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("Icon")

        return icon
    }

    /**
     * Reads click-through, click-tracking and fallback-image children. A repeated text child keeps
     * only its last value.
     */
    private fun readIconClicks(parser: XmlPullParser): IconClicks {
        parser.requireStartTag("IconClicks")
        parser.nextTag()

        var event = pullParser.eventType

        val iconClicks = IconClicks()
        loop@ while (pullParser.name != "IconClicks") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    when (node) {
                        "IconClickThrough" -> {
                            iconClicks.iconClickThrough = parser.readText()
                        }

                        "IconClickTracking" -> {
                            iconClicks.iconClickTracking = parser.readText()
                        }

                        "IconClickFallbackImages" -> {
                            iconClicks.iconClickFallbackImage = readIconClickFallbackImages(parser)
                        }

                        else -> pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("IconClicks")

        return iconClicks
    }

    /**
     * Collects IconClickFallbackImage children in document order. Other children are skipped.
     */
    private fun readIconClickFallbackImages(parser: XmlPullParser): MutableList<IconClickFallbackImage> {
        parser.requireStartTag("IconClickFallbackImages")
        parser.nextTag()

        val iconClickFallbackImages: MutableList<IconClickFallbackImage> = mutableListOf()

        var event = pullParser.eventType
        loop@ while (pullParser.name != "IconClickFallbackImages") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    if (node == "IconClickFallbackImage") {
                        iconClickFallbackImages.add(readIconClickFallbackImage(parser))
                    } else {
                        pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("IconClickFallbackImages")

        return iconClickFallbackImages
    }

    /**
     * Reads a fallback image's width and height as text, plus its StaticResource. A repeated
     * StaticResource keeps only the last one.
     */
    private fun readIconClickFallbackImage(parser: XmlPullParser): IconClickFallbackImage {
        parser.requireStartTag("IconClickFallbackImage")

        val iconClickFallbackImage = IconClickFallbackImage()
        iconClickFallbackImage.width = parser.readAttr("width")
        iconClickFallbackImage.height = parser.readAttr("height")

        parser.nextTag()
        var event = pullParser.eventType
        loop@ while (pullParser.name != "IconClickFallbackImage") {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = pullParser.name
                    if (node == "StaticResource") {
                        val staticResource = StaticResource()
                        staticResource.creativeType = parser.readAttr("creativeType")
                        staticResource.url = parser.readText()
                        iconClickFallbackImage.staticResource = staticResource
                    } else {
                        pullParser.skip()
                    }
                }
            }

            event = pullParser.next()
        }
        parser.requireEndTag("IconClickFallbackImage")

        return iconClickFallbackImage
    }
}
