package jp.co.lanrevan.android.data.remote

/**
 * ネットワークリクエストの結果を受け取るコールバックリスナー。
 *
 * @param <T> 成功時に受け取る結果型
 */
interface NetworkListener<T> {

    /**
     * リクエストが成功したときに呼び出されるコールバック。
     *
     * @param statusCode レスポンスのステータスコード
     * @param result     結果オブジェクト
     */
    fun onSuccess(statusCode: Int, result: T)

    /**
     * リクエストが失敗したときに呼び出されるコールバック。
     *
     * @param errorCode エラーコード
     * @param message   エラーメッセージ
     */
    fun onError(errorCode: Int, message: String)
}
