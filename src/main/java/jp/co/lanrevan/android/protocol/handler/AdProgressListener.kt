/*
 * Callback contract through which progress details for an ad arrive as an AdProgressInfo value.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.domain.model.AdProgressInfo

interface AdProgressListener {
    fun onProgressInfoUpdate(progressInfo: AdProgressInfo)
}
