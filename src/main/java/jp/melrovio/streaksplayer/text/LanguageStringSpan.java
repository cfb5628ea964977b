/*
 * Marks text with a language string as a Media3 language feature span.
 */
package jp.melrovio.streaksplayer.text;

import androidx.media3.common.text.LanguageFeatureSpan;

public class LanguageStringSpan implements LanguageFeatureSpan {

    /** String language of the span. */
    public final String language;

    public LanguageStringSpan(String language) {
        this.language = language;
    }
}
