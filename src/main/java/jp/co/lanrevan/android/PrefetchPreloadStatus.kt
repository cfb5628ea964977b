/*
 * Three modes choosing how much prefetching and preloading to do.
 */
package jp.co.lanrevan.android

enum class PrefetchPreloadStatus {
    /**
     *  プリフェッチとプリロードをする
     */
    PREFETCH_AND_PRELOAD,
    /**
     *  プリフェッチだけする
     */
    PREFETCH_ONLY,
    /**
     *　何もしない
     */
    NONE
}
