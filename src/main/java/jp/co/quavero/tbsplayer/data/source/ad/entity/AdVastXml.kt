/*
 * Maps a VAST ad-response XML document onto nested immutable data classes through TikXml
 * annotations, so a TikXml parser can build the tree from the VAST root through Ad, InLine,
 * Creative and Linear down to tracking entries and media files. Each nested class mirrors one
 * element level. @Path lets a list skip a wrapper element such as Creatives or MediaFiles without
 * a class of its own.
 */
package jp.co.quavero.tbsplayer.data.source.ad.entity

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "VAST")
data class AdVastXml(
    @Element(name = "Ad") val ads: List<Ad>
) {
    /**
     * The id and sequence attributes are required; sequence is read as an Int. inLineList is
     * nullable so that an Ad with no InLine children still maps.
     */
    @Xml
    data class Ad(
        @Attribute val id: String,
        @Attribute val sequence: Int,
        @Element(name = "InLine") val inLineList: List<InLine>?
    ) {
        /**
         * Description and errors may be absent. Creatives are the Creative children found under
         * the Creatives wrapper.
         */
        @Xml
        data class InLine(
            @Element(name = "AdSystem") val adSystem: AdSystem,
            @Element(name = "AdTitle") val adTitle: AdTitle,
            @Element(name = "Description") val description: Description?,
            @Element(name = "Impression") val impressions: List<Impression>,
            @Element(name = "Error") val errors: List<Error>?,
            @Path("Creatives") @Element(name = "Creative") val creatives: List<Creative>
        ) {
            @Xml
            data class AdSystem(
                @Attribute val version: String,
                @TextContent val value: String
            )

            @Xml
            data class AdTitle(
                @TextContent val value: String
            )

            @Xml
            data class Description(
                @TextContent val value: String
            )

            @Xml
            data class Impression(
                @TextContent val value: String
            )

            @Xml
            data class Error(
                @TextContent val value: String
            )

            /**
             * linear is nullable, so a Creative without a Linear element still maps and carries
             * only its sequence.
             */
            @Xml
            data class Creative(
                @Attribute val sequence: Int,
                @Element(name = "Linear") val linear: Linear?
            ) {
                /**
                 * Duration is kept as raw text rather than parsed into a time value. Tracking and
                 * ClickTracking entries come from under the TrackingEvents and VideoClicks
                 * wrappers.
                 */
                @Xml
                data class Linear(
                    @PropertyElement(name = "Duration") val duration: String,
                    @Path("TrackingEvents") @Element(name = "Tracking") val trackingEvents: List<Tracking>?,
                    @Path("VideoClicks") @Element(name = "ClickTracking") val clickTrackings: List<ClickTracking>?,
                    @Path("MediaFiles") @Element(name = "MediaFile") val mediaFiles: List<MediaFile>
                ) {
                    @Xml
                    data class Tracking(
                        @Attribute val event: String,
                        @TextContent val value: String
                    )

                    @Xml
                    data class ClickTracking(
                        @TextContent val value: String
                    )

                    /**
                     * bitrate, width and height are read from attributes as Int values. value
                     * holds the element's text content.
                     */
                    @Xml
                    data class MediaFile(
                        @Attribute val delivery: String,
                        @Attribute val type: String,
                        @Attribute val bitrate: Int,
                        @Attribute val width: Int,
                        @Attribute val height: Int,
                        @TextContent val value: String
                    )
                }
            }
        }
    }
}
