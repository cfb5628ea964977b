package jp.melrovio.streaksplayer.platform;

/**
 * An Amazon Fire TV device.
 */
public class FireTVPlatform extends STRPlatform {
}
