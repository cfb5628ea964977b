/*
 * Holds every setting of one alert dialog and round-trips it through a Bundle, so it can travel as
 * fragment arguments and be rebuilt after the fragment is recreated. Strings are stored even when
 * null, while data is written only when present.
 */
package jp.co.quavero.tbsplayer.lib.dialog

import android.os.Bundle
import java.io.Serializable

class AcAlertDialogFragmentArgs(
    val title: String?,
    val message: String?,
    val positiveLabel: String?,
    val negativeLabel: String?,
    val neutralLabel: String?,
    val cancellable: Boolean,
    val dismissPositive: Boolean,
    val dismissNegative: Boolean,
    val dismissNeutral: Boolean,
    val data: Serializable?
) {
    /**
     * Each field uses its own key, matched by fromBundle; renaming a key on one side alone loses
     * that field.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString(KEY_TITLE, title)
            putString(KEY_MESSAGE, message)
            putString(KEY_POSITIVE_LABEL, positiveLabel)
            putString(KEY_NEGATIVE_LABEL, negativeLabel)
            putString(KEY_NEUTRAL_LABEL, neutralLabel)
            putBoolean(KEY_CANCELLABLE, cancellable)
            putBoolean(KEY_DISMISS_POSITIVE, dismissPositive)
            putBoolean(KEY_DISMISS_NEGATIVE, dismissNegative)
            putBoolean(KEY_DISMISS_NEUTRAL, dismissNeutral)
            data?.let { putSerializable(KEY_DATA, it) }
        }
    }

    companion object {
        /**
         * Keys are private, so only toBundle and fromBundle read or write them.
         */
        private const val KEY_TITLE = "_title"
        private const val KEY_MESSAGE = "_message"
        private const val KEY_POSITIVE_LABEL = "_positive_label"
        private const val KEY_NEGATIVE_LABEL = "_negative_label"
        private const val KEY_NEUTRAL_LABEL = "_neutral_label"
        private const val KEY_CANCELLABLE = "_cancellable"
        private const val KEY_DISMISS_POSITIVE = "_dismiss_positive"
        private const val KEY_DISMISS_NEGATIVE = "_dismiss_negative"
        private const val KEY_DISMISS_NEUTRAL = "_dismiss_neutral"
        private const val KEY_DATA = "_data"

        /**
         * Missing keys fall back to null for text and true for flags, so an empty Bundle yields a
         * cancellable dialog with no text and no buttons; a null bundle yields null.
         */
        fun fromBundle(bundle: Bundle?): AcAlertDialogFragmentArgs? {
            return bundle?.run {
                AcAlertDialogFragmentArgs(
                    title = getString(KEY_TITLE, null),
                    message = getString(KEY_MESSAGE, null),
                    positiveLabel = getString(KEY_POSITIVE_LABEL, null),
                    negativeLabel = getString(KEY_NEGATIVE_LABEL, null),
                    neutralLabel = getString(KEY_NEUTRAL_LABEL, null),
                    cancellable = getBoolean(KEY_CANCELLABLE, true),
                    dismissPositive = getBoolean(KEY_DISMISS_POSITIVE, true),
                    dismissNegative = getBoolean(KEY_DISMISS_NEGATIVE, true),
                    dismissNeutral = getBoolean(KEY_DISMISS_NEUTRAL, true),
                    data = getSerializable(KEY_DATA)
                )
            }
        }
    }
}
