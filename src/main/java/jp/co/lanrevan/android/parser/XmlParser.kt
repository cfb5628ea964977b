/*
 * Turns an ad response string into VMAPData away from the caller's thread: parse runs VmapParser
 * on the executor and posts success or a ParserException failure through the handler. VmapParser
 * checks the root tag. A VMAP root is read element by element into AdBreaks with their AdSources
 * and tracking events. A VAST root is parsed by VASTParser and wrapped in a single start break.
 * Pull-parser and I/O errors become ParserException: PARSING_ERROR while reaching the root, and
 * VMAP_PARSING_ERROR while reading a VMAP. The read methods start on an element's start tag and
 * return on its end tag.
 */
package jp.co.lanrevan.android.parser

import android.os.Handler
import android.util.Xml
import jp.co.lanrevan.android.VMAPData
import jp.co.lanrevan.android.domain.model.Tracking
import jp.co.lanrevan.android.domain.model.VASTData
import jp.co.lanrevan.android.domain.model.vmap.AdBreak
import jp.co.lanrevan.android.domain.model.vmap.AdSource
import jp.co.lanrevan.android.domain.model.vmap.AdTagURI
import jp.co.lanrevan.android.domain.model.vmap.CustomAdData
import jp.co.lanrevan.android.parser.helper.ParserErrorCode
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttr
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readAttrAsBool
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.readText
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.requireEndTag
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.requireStartTag
import jp.co.lanrevan.android.parser.helper.XmlParserHelper.skip
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.Executor

/**
 * Parses an ad response on [executor] and reports on [handler]'s thread. A VMAP document gives
 * its ad breaks; a plain VAST document gives one pre-roll break that holds it.
 */
class XmlParser private constructor(
    private val handler: Handler,
    private val executor: Executor,
) {

    /**
     * Both callbacks run on the handler's thread.
     */
    interface ParserListener<T> {
        fun onFailure(type: Int, message: String?)
        fun onSuccess(model: T?)
    }

    class Builder {
        /**
         * The constructor is private, so this is the only way to create a parser.
         */
        fun build(handler: Handler, executor: Executor): XmlParser = XmlParser(handler, executor)
    }

    fun parse(xmlString: String, listener: ParserListener<VMAPData>) {
        // Only a ParserException reaches onFailure; any other exception thrown in the task is left
        // to the executor.
        executor.execute {
            try {
                val model = VmapParser().parse(xmlString)
                handler.post { listener.onSuccess(model) }
            } catch (e: ParserException) {
                handler.post { listener.onFailure(e.code, e.message) }
            }
        }
    }

    private class VmapParser : Parser<VMAPData> {
        override fun parse(xmlString: String): VMAPData {
            val pullParser = Xml.newPullParser()
            try {
                // Tags are matched with their prefix, e.g. vmap:AdBreak.
                pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                pullParser.setInput(StringReader(xmlString))
                // nextTag moves to the root's start tag and skips leading whitespace; leading
                // non-whitespace text throws and is reported as PARSING_ERROR.
                pullParser.nextTag()
            } catch (e: XmlPullParserException) {
                throw ParserException("Parsing failed: ${e.message}", ParserErrorCode.PARSING_ERROR)
            } catch (e: IOException) {
                throw ParserException("Parsing failed: ${e.message}", ParserErrorCode.PARSING_ERROR)
            }
            return when (pullParser.name) {
                VMAPData.VMAP_XML_TAG -> readVmap(pullParser)
                // VASTParser continues from the same pull parser, which sits on the VAST root.
                VASTData.VAST_XML_TAG -> wrapVast(VASTParser(pullParser).parse(xmlString))
                else -> throw ParserException(
                    "Parsing failed: unknown document ${pullParser.name}",
                    ParserErrorCode.PARSING_ERROR
                )
            }
        }

        private fun wrapVast(vastData: VASTData) = VMAPData().apply {
            // Marks the result as a wrapped VAST response rather than a VMAP document.
            isVmap = false
            version = vastData.version
            adBreaks = listOf(AdBreak().apply {
                timeOffset = AdBreak.TIME_OFFSET_START
                // The offset is 0 seconds, so the finder treats this break as the first one due.
                timeOffsetInSec = 0f
                adSource = AdSource().apply {
                    // Multiple ads are allowed only when the document holds more than one ad; a
                    // null ad list counts as 0.
                    allowMultipleAds = (vastData.ads?.size ?: 0) > 1
                    vastAdData = vastData
                }
            })
        }

        private fun readVmap(parser: XmlPullParser): VMAPData = try {
            parser.requireStartTag(VMAPData.VMAP_XML_TAG)
            val vmapData = VMAPData()
            vmapData.version = parser.readAttr(VMAPData.VERSION_XML_ATTR)
            val adBreaks = mutableListOf<AdBreak>()
            // Each child element is either read to its end tag or skipped whole, so the END_TAG
            // that stops this loop is the root's own. Text and other events fall through the
            // continue.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == VMAPData.AD_BREAK_XML_TAG) {
                    // The list size before adding is the break's 0-based position among the breaks
                    // read so far.
                    adBreaks.add(readAdBreak(parser, adBreaks.size))
                } else {
                    parser.skip()
                }
            }
            // Confirms that the loop stopped on the root's end tag; a mismatch throws and becomes
            // VMAP_PARSING_ERROR.
            parser.requireEndTag(VMAPData.VMAP_XML_TAG)
            vmapData.adBreaks = adBreaks
            vmapData
        } catch (e: XmlPullParserException) {
            throw ParserException("VMAP Parsing failed: ${e.message}", ParserErrorCode.VMAP_PARSING_ERROR)
        } catch (e: IOException) {
            throw ParserException("VMAP Parsing failed: ${e.message}", ParserErrorCode.VMAP_PARSING_ERROR)
        }

        private fun readAdBreak(parser: XmlPullParser, index: Int): AdBreak {
            val adBreak = AdBreak()
            adBreak.timeOffset = parser.readAttr("timeOffset")
            adBreak.breakType = parser.readAttr("breakType")
            adBreak.breakId = parser.readAttr("breakId")
            adBreak.repeatAfter = parser.readAttr("repeatAfter")
            // For example, "00:01:30.5" gives 90.5, "start" gives 0 and "end" gives -1. Any other
            // form, such as "50%", has no three colon-separated parts and gives 0.
            adBreak.timeOffsetInSec = when (adBreak.timeOffset) {
                AdBreak.TIME_OFFSET_START -> 0f
                AdBreak.TIME_OFFSET_END -> -1f
                else -> Utils.convertDateFormatToSeconds(adBreak.timeOffset).toFloat()
            }
            // isPostRoll is read after the offset fields are set. Breaks that AdBreak reports as
            // post-rolls get -1; all others get their document position.
            adBreak.podIndex = if (adBreak.isPostRoll) -1 else index
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "vmap:AdSource" -> adBreak.adSource = readAdSource(parser)
                    "vmap:TrackingEvents" -> {
                        val trackings = readTrackingEvents(parser)
                        adBreak.trackingEvents = trackings
                        // Trackings lacking an event or a URL stay in trackingEvents but are left
                        // out of the map. URLs are grouped per event in document order, so two
                        // start trackings map start to both URLs.
                        adBreak.eventToTrackingUrlsMap = trackings
                            .filter { it.event != null && it.url != null }
                            .groupBy({ it.event!! }, { it.url!! })
                    }

                    else -> parser.skip()
                }
            }
            parser.requireEndTag(VMAPData.AD_BREAK_XML_TAG)
            return adBreak
        }

        private fun readAdSource(parser: XmlPullParser): AdSource {
            val adSource = AdSource()
            adSource.id = parser.readAttr("id")
            // A missing or non-boolean attribute counts as false, while followRedirects keeps null
            // in that case.
            adSource.allowMultipleAds = parser.readAttrAsBool("allowMultipleAds") ?: false
            adSource.followRedirects = parser.readAttrAsBool("followRedirects")
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "vmap:AdTagURI" -> adSource.adTagURI = AdTagURI().apply {
                        templateType = parser.readAttr(AdTagURI.TEMPLATE_TYPE_XML_ATTR)
                        url = parser.readText()
                    }

                    "vmap:VASTAdData", "vmap:VASTData" -> {
                        // Moves to the first child element. If the wrapper's end tag comes first,
                        // the wrapper is empty and nothing is parsed.
                        while (parser.next() != XmlPullParser.START_TAG) {
                            if (parser.eventType == XmlPullParser.END_TAG) break
                        }
                        if (parser.eventType == XmlPullParser.START_TAG) {
                            adSource.vastAdData = VASTParser(parser).parse("")
                            // Moves to the next tag after where VASTParser stopped, skipping
                            // whitespace; non-whitespace text there throws XmlPullParserException.
                            parser.nextTag()
                        }
                    }

                    "vmap:CustomAdData" -> adSource.customAdData = CustomAdData().apply {
                        type = parser.readAttr("templateType")
                        customAd = parser.readText()
                    }

                    else -> parser.skip()
                }
            }
            return adSource
        }

        private fun readTrackingEvents(parser: XmlPullParser): List<Tracking> {
            val trackings = mutableListOf<Tracking>()
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == "vmap:Tracking") {
                    trackings.add(Tracking().apply {
                        event = parser.readAttr("event")
                        // readText trims the URL and gives null when the element is empty.
                        url = parser.readText()
                    })
                } else {
                    parser.skip()
                }
            }
            return trackings
        }
    }
}
