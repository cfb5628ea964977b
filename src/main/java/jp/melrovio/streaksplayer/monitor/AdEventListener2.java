package jp.melrovio.streaksplayer.monitor;

import jp.melrovio.streaksplayer.model.STRAd;

/**
 * Receives ad events keyed by break id and pod id, plus ad start and end.
 */
public interface AdEventListener2 {
    void onAdEventReceived(String adBreakId, String podId, String eventName);

    void onAdStart2(STRAd ad);

    void onAdProgressEvent(String adBreakId, String podId, String eventName);

    void onAdEnd2(STRAd ad);

    void onAdErrorEvent( String adBreakId, String podId, String errorMessage);
}
