/*
 * Shows a companion banner inside a host ViewGroup. The slot size and container are set first;
 * setup then picks a companion ad of exactly matching size. It inserts either an image loaded with
 * Glide or a WebView that renders the ad's HTML. Taps on the shown ad report its click-through URL
 * to trackingListener, and creation reports the creative view tracking URL. stopAd removes the
 * inserted views and clears the chosen ad.
 */
package jp.co.lanrevan.android

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import com.bumptech.glide.Glide

import jp.co.lanrevan.android.domain.model.CompanionAd

class CompanionAdSlot {
    /**
     * 横幅
     */
    var width: Int = 0

    /**
     * 高さ
     */
    var height: Int = 0

    /**
     * コンパニオン広告
     */
    var companionAd: CompanionAd? = null

    /**
     * ビューの挿入先
     */
    var container: ViewGroup? = null

    /**
     * イメージビュー
     */
    private var imageView: ImageView? = null

    /**
     * Web ビュー
     */
    private var webView: WebView? = null

    /**
     * コンパニオン広告イベントハンドラ
     */
    var trackingListener: CompanionAdListener? = null

    interface CompanionAdListener {
        fun onClickCompanionAd(url: String?)
        fun onCreateCompanionAd(url: String?)
    }

    /**
     * 横幅と高さの指定
     *
     * @param width 横幅
     * @param height 高さ
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * コンパニオン広告のクリックイベント通知を設定
     *
     * @param listener 通知ハンドラ
     */
    fun addClickListener(listener: CompanionAdListener) {
        // Holds one listener only: a later call replaces the earlier one, and this listener also
        // receives creation events.
        trackingListener = listener
    }

    /**
     * サイズの一致するコンパニオン広告を配置先に表示する
     *
     * @param companionAds コンパニオン広告の一覧
     */
    fun setup(companionAds: List<CompanionAd>?) {
        if (companionAds == null) return
        // Size must match exactly and the first match wins. For a 300x250 slot, a 320x250 entry is
        // skipped, and if none match, nothing is shown and no event fires.
        val ad = companionAds.find { it.width == width && it.height == height } ?: return
        companionAd = ad

        // Without a container, the ad is still recorded in companionAd, but no view is added and
        // onCreateCompanionAd is not called.
        val container = container ?: return
        // A static image takes priority when both a static and an HTML resource are present.
        if (companionAd?.staticResource != null) {
            setupStaticResourceAd(container)
        } else if (companionAd?.htmlResource != null) {
            setupHtmlResource(container)
        }
        // Fires even when the ad has neither resource and no view was added.
        trackingListener?.onCreateCompanionAd(companionAd?.creativeViewTrackingUrl)
    }

    /**
     * コンパニオン広告の配置場所に使用される、イメージビューに変更
     * イメージビューのURLをもとに画像の取込
     * タップ時のイベントを設定
     *
     * @param container 挿入先のレイアウトビュー
     */
    private fun setupStaticResourceAd(container: ViewGroup) {
        imageView = ImageView(container.context)
        imageView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(container)
            .load(companionAd?.staticResource?.url)
            .into(imageView!!)
        container.addView(imageView)
        // The click handler is on the container, not the image, so a tap anywhere in the container
        // reports the click-through URL.
        container.setOnClickListener {
            trackingListener?.onClickCompanionAd(companionAd?.companionClickThrough)
        }
    }

    /**
     * タグをもとにWebビューに変更
     * @param container ビューの挿入先
     */
    private fun setupHtmlResource(container: ViewGroup) {
        val html = companionAd?.htmlResource ?: return
        webView = WebView(container.context)
        webView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // Base and history URLs are null; the string is loaded as UTF-8 text/html.
        webView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        container.addView(webView)

        webView?.setOnTouchListener { view, event ->
            if (view == webView && event.action == MotionEvent.ACTION_DOWN) {
                trackingListener?.onClickCompanionAd(companionAd?.companionClickThrough)
            }
            // Returning false leaves the touch to the WebView to handle, while the click is
            // reported once on ACTION_DOWN.
            false
        }
    }

    /**
     * 広告終了時に配置されたビューの取外
     */
    fun stopAd() {
        container?.removeView(imageView)
        container?.removeView(webView)
        // The WebView is destroyed after it has been removed from the container. The references
        // are then cleared, so the next setup builds fresh views.
        webView?.destroy()
        imageView = null
        webView = null
        companionAd = null
    }
}
