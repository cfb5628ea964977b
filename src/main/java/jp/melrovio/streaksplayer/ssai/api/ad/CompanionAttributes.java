package jp.melrovio.streaksplayer.ssai.api.ad;

/**
 * The attributes of an SSAI companion ad: its id and size.
 */
public class CompanionAttributes {
    public String id;
    public String height;
    public String width;
}
