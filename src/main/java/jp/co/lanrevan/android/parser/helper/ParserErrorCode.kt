/*
 * Integer error codes for general, VMAP and VAST parsing failures.
 */
package jp.co.lanrevan.android.parser.helper

object ParserErrorCode {

    const val PARSING_ERROR = 901
    const val VMAP_PARSING_ERROR = 1002
    const val VAST_PARSING_ERROR = 1004


}
