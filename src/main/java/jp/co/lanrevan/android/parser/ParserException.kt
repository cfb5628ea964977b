package jp.co.lanrevan.android.parser

/**
 * A document could not be parsed. [code] is one of [jp.co.lanrevan.android.parser.helper.ParserErrorCode].
 */
class ParserException(message: String, val code: Int) : Exception(message)
