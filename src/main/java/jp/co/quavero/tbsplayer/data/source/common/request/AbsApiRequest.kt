/*
 * Supplies helpers that turn nullable values into string request parameters. Subclasses fill a
 * mutable string map through putIf and putAnyIf, which add an entry only when the value is
 * non-null. The nested Builder checks inputs with required* helpers, which throw
 * IllegalArgumentException naming the builder and the key when a value is null, and with optional*
 * helpers, which give back a nullable string. Builder subclasses implement build() to produce the
 * result type T.
 */
package jp.co.quavero.tbsplayer.data.source.common.request

abstract class AbsApiRequest {

    /**
     * nullの場合以外パラメータとして登録する。
     * nullの場合はパラメータとして登録しない
     *
     * @param key パラメータ名
     * @param value パラメータ値
     */
    protected fun MutableMap<String, String>.putIf(
            key: String,
            value: String?
    ) {
        // A null value is skipped rather than stored, so a missing value never creates or
        // overwrites an entry.
        if (value != null) put(key, value)
    }

    /**
     * nullの場合以外パラメータとして登録する。
     * nullの場合はパラメータとして登録しない
     *
     * @param key パラメータ名
     * @param obj いずれかの型の値
     * @param value いずれかの型の値をStringに変換する関数
     */
    protected fun <T : Any> MutableMap<String, String>.putAnyIf(
            key: String,
            obj: T?,
            value: (T) -> String
    ) {
        // The converter runs only for a non-null obj, so it never receives null; obj = 5 with {
        // it.toString() } stores "5".
        if (obj != null) put(key, value(obj))
    }

    abstract class Builder<T>(protected val name: String) {

        /**
         * nullの場合はIllegalArgumentExceptionを投げる
         *
         * @param key パラメータ名(エラー表示用)
         * @param value パラメータ値
         */
        protected fun requiredInt(key: String, value: Int?): String {
            // The message joins the builder name and the key; name "Favorites" and key "id" give
            // "Favorites: id is null".
            return requireNotNull(value) { "$name: $key is null" }.toString()
        }

        protected fun requiredLong(key: String, value: Long?): String {
            return requireNotNull(value) { "$name: $key is null" }.toString()
        }

        /**
         * nullの場合はIllegalArgumentExceptionを投げる
         *
         * @param key パラメータ名(エラー表示用)
         * @param value パラメータ値
         */
        protected fun required(
            key: String,
            value: String?
        ): String {
            return requireNotNull(value) { "$name: $key is null" }
        }

        /**
         * A null obj fails before getValue is called, so getValue only ever sees a real value.
         */
        protected fun <T : Any> requiredAny(
            key: String,
            obj: T?,
            getValue: (T) -> String
        ): String = getValue(requireNotNull(obj) { "$name: $key is null" })

        /**
         * 何もしない（パラメータ名とパラメータ値を対の形で呼び出すためのユーティリティ）
         *
         * @param key パラメータ名(エラー表示用)
         * @param value パラメータ値
         */
        protected fun optional(key: String, value: String?): String? = value
        /**
         * Null stays null instead of becoming the text "null"; 7 becomes "7".
         */
        protected fun optionalInt(key: String, value: Int?): String? = value?.toString()
        protected fun optionalLong(key: String, value: Long?): String? = value?.toString()

        /**
         * The key is not read here, just as in optional; it only keeps calls in key and value
         * pairs.
         */
        protected fun <T : Any> optionalAny(
            key: String,
            obj: T?,
            getValue: (T) -> String
        ): String? = obj?.let { getValue(obj) }

        abstract fun build(): T
    }
}
