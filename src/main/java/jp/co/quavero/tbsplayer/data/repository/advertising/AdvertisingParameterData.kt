/*
 * Holds advertising request parameters as one immutable value, all twenty-five of them Strings, so
 * the generated equals, hashCode and copy cover every field.
 */
package jp.co.quavero.tbsplayer.data.repository.advertising

/**
 * Flags such as isLat, personalIsLat and researchPartnerIsLat are Strings, not Booleans, so
 * callers must agree on their text form.
 */
data class AdvertisingParameterData(
    val tvcuPcode: String,
    val tvcuCcode: String,
    val tvcuZcode: String,
    val tvcuGender: String,
    val tvcuGenderCode: String,
    val tvcuAge: String,
    val tvcuAgegrp: String,
    val deliveryType: String,
    val rdid: String,
    val idtype: String,
    val isLat: String,
    val bundle: String,
    val videoId: String,
    val refid: String,
    val device: String,
    val deviceType: String,
    val deviceCode: String,
    val tagType: String,
    val personalIsLat: String,
    val platformVrUid: String,
    val vrUuid: String,
    val researchPartnerIsLat: String,
    val tbsPpid: String,
    val pageUrl: String,
    val random32: String
)
