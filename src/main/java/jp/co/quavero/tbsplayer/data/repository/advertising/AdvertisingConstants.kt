/*
 * Holds the constants for building ad request parameters: macro keys found in ad tags, the values
 * substituted for them, and fixed numbers for random values and the PAL video size. Keys carry no
 * prefix, and MACRO_PREFIX and REGEX_MACRO describe how macros appear in tag text.
 */
package jp.co.quavero.tbsplayer.data.repository.advertising

import kotlin.text.Regex

// for Video
const val URL = "https%3A//video.example"
/**
 * Both video URLs are percent-encoded only at the colon, while VALUE_PAGE_URL below is written
 * plain.
 */
const val DESCRIPTION_URL = "https%3A//video.example"

const val AD_TYPE_VAST = "vast"

// マクロの先頭に付与される文字列
const val MACRO_PREFIX = "ads_params."

// [ads_params.hogehoge]の形式のマクロを検出するためのRegex
val REGEX_MACRO = Regex("\\[.*?]")

// マクロ変換の失敗値
const val MACRO_FALLBACK = ""

// device_code ANDROID
const val VALUE_DEVICE_CODE_ANDROID = "0003"
// device ANDROID
const val VALUE_DEVICE_ANDROID = "android"



// マクロのキー定義
const val MACRO_IDTYPE = "idtype"

const val MACRO_IS_LAT = "is_lat"

const val MACRO_RDID = "rdid"

const val MACRO_REFID = "refid"

// PALに渡すplayer_typeの文字列
const val PAL_PLAYER_TYPE = "tbsfree"

const val MACRO_BUNDLE = "bundle"

const val MACRO_VIDEO_ID = "video_id"

const val MACRO_PAGE_URL = "pageUrl"

const val MACRO_RESEARCH_PARTNER_IS_LAT = "researchPartnerIsLat"

const val MACRO_PERSONAL_IS_LAT = "personalIsLat"

const val MACRO_DEVICE_CODE = "device_code"

const val MACRO_DEVICE = "device"

const val MACRO_DEVICE_TYPE = "device_type"

const val MACRO_DELIVERY_TYPE = "delivery_type"

const val MACRO_PLATFORM_VR_UID = "platformVrUid"

const val MACRO_VR_UUID = "vr_uuid"

const val MACRO_TVCU_AGEGRP = "tvcu_agegrp"

const val MACRO_TVCU_AGE = "tvcu_age"

const val MACRO_TVCU_PCODE = "tvcu_pcode"

const val MACRO_TVCU_ZCODE = "tvcu_zcode"

const val MACRO_TVCU_CCODE = "tvcu_ccode"

const val MACRO_TVCU_GENDER = "tvcu_gender"

const val MACRO_TVCU_GENDER_CODE = "tvcu_gender_code"

const val MACRO_TBS_PPID = "tbs_ppid"

const val MACRO_TAG_TYPE = "tag_type"

const val VALUE_IDTYPE = "adid"

/**
 * Opt-in maps to "0" and opt-out to "1", here and for the research partner and personal LAT values
 * below.
 */
const val VALUE_IS_LAT_OPT_IN = "0"

const val VALUE_IS_LAT_OPT_OUT = "1"



const val VALUE_PAGE_URL = "https://video.example/"

const val VALUE_RESEARCH_PARTNER_IS_LAT_OPT_IN = "0"

const val VALUE_RESEARCH_PARTNER_IS_LAT_OPT_OUT = "1"

const val VALUE_PERSONAL_IS_LAT_OPT_IN = "0"

const val VALUE_PERSONAL_IS_LAT_OPT_OUT = "1"

const val VALUE_DEVICE_TYPE_APP_ANDROID = "app_android"

const val VALUE_DELIVERY_TYPE_SPLIVE = "splive"

const val VALUE_DELIVERY_TYPE_SPDVR = "spdvr"

const val VALUE_DELIVERY_TYPE_VOD = "vod"

const val VALUE_PLATFORM_VR_UID = ""

const val VALUE_OPTOUT = "optout"

const val VALUE_TBS_PPID_OPTOUT = ""

const val VALUE_TAG_TYPE_APPL = "appl"

const val VALUE_TVCU_GENDER_NON_MALE_FEMALE = ""

const val MACRO_RANDOM_32 = "random_32"

const val RANDOM_32_MIN = 0

/**
 * 999_999_999 has nine digits, matching RANDOM_32_MAX_DIGIT, so padding with
 * RANDOM_32_PADDING_CHAR gives a fixed width, e.g. 42 becomes 000000042.
 */
const val RANDOM_32_MAX = 999_999_999

const val RANDOM_32_MAX_DIGIT = 9

const val RANDOM_32_PADDING_CHAR = '0'

val LIVE_OFFSET_TYPE = setOf(0)

/**
 * The DVR set contains every live offset type plus two more.
 */
val DVR_OFFSET_TYPE = setOf(0, 1, -1)

/**
 * PAL gets a 640 by 360 size, a 16:9 ratio.
 */
const val PAL_VIDEO_WIDTH = 640
const val PAL_VIDEO_HEIGHT = 360
