/*
 * Callback contract for ad events: break notices by id, offset and type, ad start and end with an
 * STRAd, and errors.
 */
package jp.melrovio.streaksplayer.monitor;

import jp.melrovio.streaksplayer.model.STRAd;

public interface AdEventListener2 {
    void onAdEventReceived(String breakId, String timeOffset, String breakType);

    void onAdStart2(STRAd ad);

    void onAdProgressEvent(String breakId, String timeOffset, String breakType);

    void onAdEnd2(STRAd ad);

    void onAdErrorEvent( String message, String breakId, String adId);
}
