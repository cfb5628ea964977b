package jp.co.lanrevan.android

/**
 * リクエストタイプ (VMAP か VAST)
 */
enum class RequestType {
    /**
     * VMAP carries a schedule of ad breaks, while VAST carries a single ad response.
     */
    VMAP,
    VAST
}
