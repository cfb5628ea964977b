/*
 * Debug logging through LogInstrumentation with an [ADKIT] prefix; it is silent unless
 * shouldLogging is true.
 */
package jp.co.lanrevan.android

import com.newrelic.agent.android.instrumentation.LogInstrumentation

object LibraryLogger {

    /**
     * ログ出力有無
     */
    var shouldLogging: Boolean = false

    /**
     * ログの出力
     */
    fun logging(tag: String, message: String) {
        if (shouldLogging) {
            LogInstrumentation.d(tag, "[ADKIT] $message")
        }
    }
}
