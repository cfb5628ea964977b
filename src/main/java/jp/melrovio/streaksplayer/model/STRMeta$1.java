package jp.melrovio.streaksplayer.model;

/* synthetic */
class STRMeta$1 {
}
