/*
 * Mutable holder for a custom ad's type and content strings, both null until assigned.
 */
package jp.co.lanrevan.android.domain.model.vmap

class CustomAdData {
    // CustomAdData <vast:Ad> でtype属性が設定されている場合、データ形式のみが異なり、他の次に従って同じように表示されることを宣言する
    var type: String? = null

    // customAdタグで拡張したAdの中身を格納する
    var customAd: String? = null
}
