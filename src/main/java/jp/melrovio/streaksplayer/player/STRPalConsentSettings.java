package jp.melrovio.streaksplayer.player;

/**
 * The user's consent for the nonce requests of the ad layer (handed to NonceLoader as is).
 */
public class STRPalConsentSettings {
}
