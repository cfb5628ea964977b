package jp.melrovio.streaksplayer.ssai.api.ad;

import java.util.List;

/**
 * The SSAI ad tracking answer: its avails (ad breaks) and the token of the next page.
 */
public class AdInfo {
    public String nextToken;
    public List avails;
}
