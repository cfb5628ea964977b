package jp.co.lanrevan.android.protocol

/**
 * Shared constants: an error-code macro token, an unset index, quartile fractions and milliseconds
 * per second.
 */
object Constant {
    const val ERROR_CODE_MACRO: String = "[ERRORCODE]"
    const val INDEX_UNSET: Int = -1
    const val FIRST_QUARTILE: Float = 0.25f
    const val MIDPOINT: Float = 0.5f
    const val THIRD_QUARTILE: Float = 0.75f
    const val MILLISECOND_MULTIPLIER: Int = 1000
}
