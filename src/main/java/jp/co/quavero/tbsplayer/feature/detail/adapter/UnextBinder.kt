/*
 * Shows a link row only when a URL is present and makes a tap open it through ExternalWebSite;
 * bind pulls the row, its tap target and unextLink from an item binding and passes them to
 * bindUnextLink.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import jp.co.quavero.tbsplayer.databinding.ItemDetailCommonUnextBinding
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import timber.log.Timber

object UnextBinder {
    fun bindUnextLink(context: Context, layout: View, clickable: View, url: String?) {
        Timber.i("bindUnextLink: $url")
        // Clearing the listener drops any link left by an earlier bind of the same views.
        if (url.isNullOrBlank()) {
            layout.visibility = View.GONE
            clickable.setOnClickListener(null)
        } else {
            layout.visibility = View.VISIBLE
            clickable.setOnClickListener {
                val uri = Uri.parse(url)
                ExternalWebSite.openWebsiteUri(context, uri)
            }
        }
    }

    fun bind(context: Context, binding: ItemDetailCommonUnextBinding, item: CatalogsContentData) {
        val view = binding.layoutDetailCommonUnext
        val link = binding.viewLaunchUnext
        bindUnextLink(context, view, link, item.unextLink)
    }
}
