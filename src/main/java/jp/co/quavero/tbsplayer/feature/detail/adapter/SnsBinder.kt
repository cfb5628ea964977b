/*
 * Binds the detail screen's SNS row. The official-account links open an external site, and the
 * share row sends the title and URL through a chooser that is limited to three hard-coded package
 * names. The singleton holds shared state: playbackPosCallback supplies the playback position,
 * dialogVisibleCallback reports the position dialog's visibility, and dialog keeps the open dialog
 * so that onConfigurationChanged can resize it. When the position is positive, a share tap first
 * shows a dialog that can append the position in seconds to the URL; otherwise sharing starts at
 * once.
 */
package jp.co.quavero.tbsplayer.feature.detail.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemDetailCommonSnsBinding
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import jp.co.quavero.tbsplayer.util.MyLocale

import kotlin.math.floor

import timber.log.Timber

object SnsBinder {

    /** Twitter共有時の文字数上限と、URLを一律23文字として数えたときの長さ。URLを付加すると上限を超える場合はタイトルを省略する。 */
    private const val TWITTER_URL_LENGTH = 23
    private const val TWITTER_MAX_LENGTH = 140

    /**
     * Returns the playback position in milliseconds. When it is null or returns a value of 0 or
     * less, a share tap skips the position dialog.
     */
    var playbackPosCallback: (() -> Long)? = null
    /**
     * Receives true right after showDialog shows the dialog. It receives false when the dialog is
     * dismissed, unless the positive button was pressed first.
     */
    var dialogVisibleCallback: ((visible: Boolean) -> Unit)? = null
    /**
     * The dialog that is currently shown. The dismiss listener clears it only while it still
     * points to the dismissed instance, so a newer dialog stays referenced.
     */
    var dialog: AlertDialog? = null

    /**
     * Clears the listener and hides the layout when the URL is null or blank, so a reused view
     * never keeps a previous item's link.
     */
    private fun bindWebLink(context: Context, layout: View, clickable: View, url: String?) {
        if (!url.isNullOrBlank()) {
            layout.visibility = View.VISIBLE
            clickable.setOnClickListener {
                ExternalWebSite.openWebsiteUri(context, Uri.parse(url))
            }
        } else {
            layout.visibility = View.GONE
            clickable.setOnClickListener(null)
        }
    }

    /**
     * Both the title and the URL must be non-blank; otherwise the share row is hidden and its
     * listener is removed.
     */
    private fun bindShareLink(context: Context, layout: View, clickable: View, title: String?, url: String?) {
        if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
            layout.visibility = View.VISIBLE
            clickable.setOnClickListener {
                // The position is read at click time, not at bind time, so the dialog shows where
                // playback is now.
                var currentMsTime  = playbackPosCallback?.invoke() ?: 0L
                if(currentMsTime <= 0L){
                    shareToSns(context, title, url)
                }else{
                    showDialog(context, title, url, currentMsTime)
                }
            }
        } else {
            layout.visibility = View.GONE
            clickable.setOnClickListener(null)
        }
    }

    /**
     * checkPos mirrors the checkbox state. finish records that the positive button ran, which
     * stops the dismiss listener from reporting false afterwards.
     */
    fun showDialog(context: Context, title: String, url: String, currentMsTime: Long){
        var checkPos = false
        var finish = false

        val view = LayoutInflater.from(context).inflate(R.layout.checkbox_sns_daialog, null)
        val checkBox = view.findViewById<CheckBox>(R.id.dialog_checkBox)!!
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkPos = isChecked
        }
        val playbackPos = view.findViewById<TextView>(R.id.dialog_playback_pos)!!
        // The division by 1000 yields whole seconds. For example, 125400 ms becomes 125, which
        // formatElapsedTime shows as 02:05.
        var currentSecTime = floor((currentMsTime/1000).toDouble()).toLong().toLong()
        playbackPos.text = DateUtils.formatElapsedTime(currentSecTime.toLong())

        dialog = AlertDialog.Builder(context, R.style.SceneShareDialogStyle)
            .setView(view)
            .setPositiveButton(context.getString(R.string.sns_share_dialog_ok)){ _, _ ->
                if(checkPos){
                    // With the box checked, the URL gets the whole seconds appended, so a URL
                    // ending in /y becomes /y?p=125.
                    shareToSns(context, title, url + "?p=" + currentSecTime)
                }else{
                    shareToSns(context, title, url)
                }
                finish = true
            }
            .setOnDismissListener {
                // it is the interface being dismissed; the identity check keeps a later dialog
                // from being cleared.
                if (dialog === it) {
                    dialog = null
                }
                if (finish) {
                    return@setOnDismissListener
                }
                dialogVisibleCallback?.invoke(false)
            }
            .setCancelable(true)
            .create()

        dialog?.show()
        // The callback is invoked only after show(), so the listener hears of the dialog once it
        // is on screen.
        dialogVisibleCallback?.invoke(true)
    }

    /**
     * Does nothing when no dialog is open. Otherwise it copies the window's current attributes and
     * changes only the width, to 90% of the new display width; 1080 px becomes 972 px.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        val nonNullDialog = dialog ?: return
        val wmd = nonNullDialog.context.resources.displayMetrics
        val dialogWidth = (wmd.widthPixels * 0.9).toInt()
        Timber.i("onConfigurationChanged update dialogWidth:" + dialogWidth)

        val params = WindowManager.LayoutParams()
        params.copyFrom(nonNullDialog.window?.attributes)
        params.width = dialogWidth
        nonNullDialog.window?.attributes = params
    }

    /**
     * Hides each link whose field is blank. The share row uses titleDescription as the title and
     * href as the URL.
     */
    fun bind(context: Context, binding: ItemDetailCommonSnsBinding, item: CatalogsContentData) {
        // 公式アカウント
        bindWebLink(context, binding.layoutOfficialTwitter, binding.layoutClickableOfficialTwitter, item.officialSnsTwitter)
        bindWebLink(context, binding.layoutOfficialFacebook, binding.layoutClickableOfficialFacebook, item.officialSnsFacebook)
        bindWebLink(context, binding.layoutOfficialSite, binding.layoutClickableOfficialSite, item.officialLink)
        // 共有
        bindShareLink(context, binding.layoutShare, binding.layoutClickableShare, item.titleDescription, item.href)
    }

    /**
     * Both parameters default to null, so calling with no arguments clears the callbacks that this
     * singleton would otherwise keep holding.
     */
    fun setCallback(posCallback: (() -> Long)? = null, visibleCallback: ((visible: Boolean) -> Unit)? = null){
        Timber.i("setCallback")
        this.playbackPosCallback = posCallback
        this.dialogVisibleCallback = visibleCallback
    }

    /** SNSアプリを選択して共有 */
    private fun shareToSns(activityContext: Context, contentTitle: String, contentUrl: String) {
        Timber.i("shareToSns: $contentUrl")

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }

        val noAppMessage = activityContext.getString(R.string.detail_sns_share_no_app_message)

        // Lists the activities that handle a text/plain ACTION_SEND. If there are none, a toast is
        // shown and nothing is launched.
        val infoList = activityContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (infoList.isEmpty()) {
            Toast.makeText(activityContext.applicationContext, noAppMessage, Toast.LENGTH_LONG).show()
            return
        }

        // SNSアプリは一旦ここに。
        val activityIntents = mutableListOf<Intent>()

        infoList.forEach { info ->
            val shareIntent = intent.clone() as Intent
            // Entries whose activityInfo has no package name are skipped.
            val packageName: String = info.activityInfo.packageName ?: return@forEach
            // Only the three listed package names produce an intent. Each intent is made explicit
            // with setClassName and gets its own text: the formatted title plus URL, the URL
            // alone, or the shortened text.
            when (packageName) {
                "jp.naver.line.android" -> {
                    // LINE
                    val shareText = String.format(MyLocale.getCurrent(activityContext), activityContext.getString(R.string.sns_share_text), contentTitle, contentUrl)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    shareIntent.setClassName(packageName, info.activityInfo.name)
                    activityIntents.add(shareIntent)
                }
                "com.facebook.katana" -> {
                    // Facebook (公式)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, contentUrl)
                    shareIntent.setClassName(packageName, info.activityInfo.name)
                    activityIntents.add(shareIntent)
                }
                "com.twitter.android" -> {
                    // Twitter (公式)。本文長制限があるので、contentUrl付きの本文長がはみ出ないようにする
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ellipsizeTwitterText(activityContext, contentTitle, contentUrl))
                    shareIntent.setClassName(packageName, info.activityInfo.name)
                    activityIntents.add(shareIntent)
                }
                else -> {
                    // 他のアプリは一旦無視
                }
            }
        }

        // SNSアプリが見つからなければ次に進まない。
        // SMSやメールではなく、あくまでSNSアプリ。
        if (activityIntents.isEmpty()) {
            Toast.makeText(activityContext.applicationContext, noAppMessage, Toast.LENGTH_LONG).show()
            return
        }

        // The first collected intent becomes the chooser's target, and the rest are added as
        // EXTRA_INITIAL_INTENTS. The list holds at least one intent here, so removeAt(0) has an
        // element to take.
        val chooserIntent = Intent.createChooser(activityIntents.removeAt(0), activityContext.getString(R.string.detail_intent_chooser_share))

        // 残りのSNSアプリも選択肢に加える
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, activityIntents.toTypedArray<Parcelable>())

        activityContext.startActivity(chooserIntent)
    }

    /** Twitterの文字数制限に引っ掛かるときは省略記号を付加する */
    private fun ellipsizeTwitterText(activityContext: Context, contentTitle: String, contentUrl: String): String {
        // 本文のトリム（コントロールコードは空白として判定する）
        val trimmedTitle = contentTitle.trim { it <= ' ' }

        // 省略記号を入れるか判定する
        val shareText = String.format(MyLocale.getCurrent(activityContext), activityContext.getString(R.string.sns_share_text), trimmedTitle, "")
        // The URL is not measured. It is always counted as TWITTER_URL_LENGTH, and shareText was
        // built with an empty URL, so it holds only the template and the title.
        val urlLength = TWITTER_URL_LENGTH
        val shareTextLength = shareText.length
        // Example: if shareText is 130 characters, then 130 + 23 = 153, which is over 140.
        // cutLength is 13, plus 3 for "...", giving 16. Dropping 16 characters and adding "..."
        // gives 117, and 117 + 23 = 140.
        val ellipsizedTitle = if (shareTextLength + urlLength > TWITTER_MAX_LENGTH) {
            var cutLength = shareTextLength + urlLength - TWITTER_MAX_LENGTH // シェア本文の文字数が超えている数
            val ellipsis = "..."
            cutLength += ellipsis.length
            trimmedTitle.substring(0, trimmedTitle.length - cutLength) + ellipsis
        } else {
            trimmedTitle
        }

        // 省略本文で共有本文を作り直して返す
        return String.format(MyLocale.getCurrent(activityContext), activityContext.getString(R.string.sns_share_text), ellipsizedTitle, contentUrl)
    }
}
