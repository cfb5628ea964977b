/*
 * Field-name strings, the enquete path and numeric birth and postcode error codes, kept here as
 * shared top-level constants.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire

const val INTEGRAL_CORE_ERROR_CODE_BIRTH = "birthYyyymm01"
const val INTEGRAL_CORE_ERROR_CODE_POSTCODE = "postCode"
const val INTEGRAL_COR_ERROR_NAME = "name"
const val ENQUETE_PATH = "/enquete"
const val ENQUETE_ERROR_CODE_POSTCODE = 4040003
const val ENQUETE_ERROR_CODE_BIRTH = 4040001
