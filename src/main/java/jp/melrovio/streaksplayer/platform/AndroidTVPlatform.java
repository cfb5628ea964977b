package jp.melrovio.streaksplayer.platform;

/**
 * An Android TV device (leanback or television UI mode).
 */
public class AndroidTVPlatform extends STRPlatform {
}
