package jp.melrovio.streaksplayer.player;

/**
 * The CSAI ad runs unless disabled. Nonce params stay null until they are set.
 */
public class ExecCsaiAdParams {
    /**
     * If you don't want to exec CSAI Ad return {@code false}.
     */
    private boolean execCsaiAd = true;

    private STRPalNonceParams nonceParams;

    public STRPalNonceParams getNonceParams() {
        return nonceParams;
    }

    public boolean isExecCsaiAd() {
        return execCsaiAd;
    }

    public void setExecCsaiAd(boolean execCsaiAd) {
        this.execCsaiAd = execCsaiAd;
    }

    public void setNonceParams(STRPalNonceParams nonceParams) {
        this.nonceParams = nonceParams;
    }
}
