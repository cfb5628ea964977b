package jp.co.lanrevan.android.domain.model.simid.player

/**
 * SIMID does not compromise Player control を参照
 * SIMID:Player:setSkippableState に引数として設定する値
 */
enum class SkippableState {
    /**
     * player handles
     *
     * 複数のSIMIDクリエイティブが存在する場合にadSkipped eventがbroadcastされるように指定します
     * プレイヤーは複数のエントリの先頭でadSkippedイベントのみをブロードキャストして下さい
     */
    playerHandles,

    /**
     * ad handles
     *
     * 広告はSkipボタンを描写しません。利用可能な閾値を選択します
     * イベント "SIMID:Player:adSkipped"を送信することで、isSkippable変数の状態の変更を通知しなければなりません
     * スキップ可能になることで、UIでスキップボタンが表示されます
     */
    adHandles,

    /**
     * not skippable
     *
     * adHandlesのようにスキップボタンを制御しますが、isSkippable変数を改変する必要ありません
     * つまり、スキップボタンを永続的に無効にします
     */
    notSkippable
}
