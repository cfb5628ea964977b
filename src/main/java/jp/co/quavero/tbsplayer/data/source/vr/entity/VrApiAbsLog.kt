package jp.co.quavero.tbsplayer.data.source.vr.entity

/**
 * VRログの共通部分: export() gives the parameters sent; the builder checks required values.
 */
abstract class VrApiAbsLog {

    abstract fun export(): Map<String, String>

    /**
     * @param name the log's name, used in the message when a required value is missing
     */
    abstract class Builder<T>(private val name: String) {

        abstract fun build(): T

        /** A missing value throws IllegalStateException. */
        protected fun required(key: String, value: String?): String =
            value ?: throw IllegalStateException("$name: $key is required")

        protected fun requiredInt(key: String, value: Int?): String =
            required(key, value?.toString())

        protected fun requiredLong(key: String, value: Long?): String =
            required(key, value?.toString())

        /** An optional value is passed as it is (null leaves the parameter out). */
        protected fun optional(key: String, value: String?): String? = value

        protected fun <V> requiredAny(key: String, value: V?, toValue: (V) -> String): String =
            required(key, value?.let(toValue))
    }
}
