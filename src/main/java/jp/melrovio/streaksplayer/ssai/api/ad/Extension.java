package jp.melrovio.streaksplayer.ssai.api.ad;

/**
 * A VAST extension of an SSAI ad: its type and content.
 */
public class Extension {
    public String content;
    public String type;
}
