/*
 * Pairs two nullable creative strings; if clickThruUrl is omitted it is null.
 */
package jp.co.lanrevan.android.domain.model.simid.player

data class CreativeData(val adParameters: String?, val clickThruUrl: String? = null)
