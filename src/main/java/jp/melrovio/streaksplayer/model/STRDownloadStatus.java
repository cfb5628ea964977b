package jp.melrovio.streaksplayer.model;

import java.io.Serializable;

/**
 * The stored state of a download (kept serialized in the download database).
 */
public class STRDownloadStatus implements Serializable {
    private static final long serialVersionUID = 1L;
}
