/*
 * Extension functions on XmlPullParser that read attributes as typed values and walk elements by
 * depth. The require helpers call XmlPullParser.require with a null namespace, so with namespace
 * processing off the name must match including its prefix. Each attribute reader returns null when
 * the attribute is absent or its trimmed text does not parse.
 */
package jp.co.lanrevan.android.parser.helper

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reading helpers on [XmlPullParser]. [readText] and [skip] start on an element's start tag and
 * return on its end tag.
 */
object XmlParserHelper {

    fun XmlPullParser.requireStartTag(name: String) {
        require(XmlPullParser.START_TAG, null, name)
    }

    fun XmlPullParser.requireEndTag(name: String) {
        require(XmlPullParser.END_TAG, null, name)
    }

    fun XmlPullParser.readAttr(name: String): String? = getAttributeValue(null, name)

    /**
     * toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" or "1" gives null.
     */
    fun XmlPullParser.readAttrAsBool(name: String): Boolean? = readAttr(name)?.trim()?.toBooleanStrictOrNull()

    fun XmlPullParser.readAttrAsInt(name: String): Int? = readAttr(name)?.trim()?.toIntOrNull()

    fun XmlPullParser.readAttrAsLong(name: String): Long? = readAttr(name)?.trim()?.toLongOrNull()

    /**
     * The element's text (CDATA included), trimmed; null when empty. Child elements are skipped.
     */
    fun XmlPullParser.readText(): String? {
        if (eventType != XmlPullParser.START_TAG) throw XmlPullParserException("expected start tag", this, null)
        val text = StringBuilder()
        // Counts the open elements from the start tag; the count reaches 0 on the matching end
        // tag, which is where the parser is left.
        var depth = 1
        while (depth > 0) {
            when (next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.TEXT -> if (depth == 1) text.append(this.text)
                // A truncated document throws here rather than looping on END_DOCUMENT.
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("unexpected end of document", this, null)
            }
        }
        return text.toString().trim().ifEmpty { null }
    }

    fun XmlPullParser.skip() {
        if (eventType != XmlPullParser.START_TAG) throw XmlPullParserException("expected start tag", this, null)
        var depth = 1
        while (depth > 0) {
            when (next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("unexpected end of document", this, null)
            }
        }
    }
}
