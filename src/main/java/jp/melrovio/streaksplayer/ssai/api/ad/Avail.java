package jp.melrovio.streaksplayer.ssai.api.ad;

import java.util.List;

/**
 * One ad break (avail) of the SSAI answer: its ads (Ad2) and its place and length in the stream.
 */
public class Avail {
    public List ads;
    public String availId;
    public String duration;
    public double durationInSeconds;
    public String startTime;
    public double startTimeInSeconds;
}
