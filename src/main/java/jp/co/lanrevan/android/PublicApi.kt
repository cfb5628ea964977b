package jp.co.lanrevan.android

/**
 * Marks a member that is part of the SDK's public API; [asVisibleForTesting] marks one that is
 * public only so that tests can reach it.
 */
@Retention(AnnotationRetention.BINARY)
annotation class PublicApi(val asVisibleForTesting: Boolean = false)
