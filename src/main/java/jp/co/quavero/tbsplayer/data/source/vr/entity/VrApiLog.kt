package jp.co.quavero.tbsplayer.data.source.vr.entity

/**
 * A log that VrApiPbService sends as a beacon; type picks the URL and how it is sent.
 */
interface VrApiLog {
    var type: VrApiPbLog.Type
    var eventName: String?
}
