/*
 * Numbers media failure kinds as Short codes 1 through 4.
 */
package jp.co.lanrevan.android.domain.model.simid.media

enum class MediaErrorCode(val value : Short) {
  DOWNLOAD_CANCEL (1),
  NETWORK_ERROR (2),
  DECODE_FAILED (3),
  UNSUPPORTED (4)
}
