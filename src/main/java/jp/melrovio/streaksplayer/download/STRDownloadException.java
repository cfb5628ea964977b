/*
 * Download failure that carries a DownloadError category and the id of the asset concerned.
 */
package jp.melrovio.streaksplayer.download;

import jp.melrovio.streaksplayer.download.enums.DownloadError;

public class STRDownloadException extends Exception {
    private String mAssetId;
    private DownloadError mDownloadError;

    public STRDownloadException(DownloadError downloadError, String message, String assetId) {
        super(message);
        this.mDownloadError = downloadError;
        this.mAssetId = assetId;
    }

    public String getAssetId() {
        return this.mAssetId;
    }

    public DownloadError getDownloadError() {
        return this.mDownloadError;
    }

    public void setAssetId(String assetId) {
        this.mAssetId = assetId;
    }

    public void setDownloadError(DownloadError downloadError) {
        this.mDownloadError = downloadError;
    }

    /**
     * Wraps a cause; the error category and asset id stay unset.
     */
    public STRDownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
