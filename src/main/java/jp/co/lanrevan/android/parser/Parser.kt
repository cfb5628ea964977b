package jp.co.lanrevan.android.parser

/**
 * Parses one document into a model of type [T].
 */
internal interface Parser<T> {
    @Throws(ParserException::class)
    fun parse(xmlString: String): T
}
