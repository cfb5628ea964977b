/*
 * Wraps a nullable list of DetailContent entries as one data holder.
 */
package jp.co.quavero.tbsplayer.model

data class DetailData(
        val detailContentList: List<DetailContent>?)
