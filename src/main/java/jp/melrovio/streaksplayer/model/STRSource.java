package jp.melrovio.streaksplayer.model;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.melrovio.streaksplayer.enums.DeliveryMethod;
import jp.melrovio.streaksplayer.enums.DrmType;

/**
 * リソースに関する設定・情報を保持するクラス
 * ビルダーを使用して生成します。
 */
public class STRSource implements Serializable {
    /**
     * Security level 未設定
     */
    public static final int NOT_SET = -1;
    /**
     * Force L1
     */
    public static final int FORCE_L1 = 1;
    /**
     * Force L3
     */
    public static final int FORCE_L3 = 3;
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6660252772456141413L;
    /**
     * getKeySystem() returns this list itself, so changes made through it show up in this
     * instance.
     */
    private final ArrayList<KeySystems> mKeySystems = new ArrayList<>();
    private final String mediaId;
    private final String mediaProjectId;
    private final String mediaRefId;
    private final String mediaName;
    private final String mediaType;
    private final String liveId;
    private final String playlistId;
    private final String channel;
    private final String program;
    private boolean isPlaybackErrorOccurs = false;
    private String mId;
    private String mVideoUrl;
    private String mCdn;
    private String mPlaybackPolicy;
    private DeliveryMethod mDeliveryMethod;
    private KeySystems currentKeySystem;
    private int securityLevel;
    private String originalUrl;
    private List<STRCSAIAd> csaiAds;
    private STRAdvertising advertising;
    private STRMetrics mMetrics;
    private String ssaiTrackingType;
    private String epg;

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param cdn Akamai Adaptive Media Deliveryを使用する場合に設定するトークン
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     */
    @Deprecated
    public STRSource(String videoUrl, String cdn, DeliveryMethod deliveryMethod) {
        this(null, videoUrl, cdn, null, deliveryMethod, null, -1, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param cdn Akamai Adaptive Media Deliveryを使用する場合に設定するトークン
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param keySystems DRM情報
     */
    @Deprecated
    public STRSource(String videoUrl, String cdn, DeliveryMethod deliveryMethod, final KeySystems keySystems) {
        // Wraps the single entry in a one-element list so the list constructor applies the same
        // selection rule.
        this(videoUrl, cdn, deliveryMethod, new ArrayList<KeySystems>() {{
            add(keySystems);
        }});
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param cdn Akamai Adaptive Media Deliveryを使用する場合に設定するトークン
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param keySystems DRM情報
     */
    @Deprecated
    public STRSource(String videoUrl, String cdn, DeliveryMethod deliveryMethod, final ArrayList<KeySystems> keySystems) {
        this(null, videoUrl, cdn, null, deliveryMethod, keySystems, -1, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     */
    @Deprecated
    public STRSource(String videoUrl, DeliveryMethod deliveryMethod) {
        // The cdn token is left null.
        this(videoUrl, null, deliveryMethod);
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param cdn Akamai Adaptive Media Deliveryを使用する場合に設定するトークン
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param licenseUrl DRMのライセンスURL
     * @param drmType DRMタイプ(WIDEVINE / PLAYREADY / FAIRPLAY / CLEARKEY / .etc)
     */
    @Deprecated
    public STRSource(String videoUrl, String cdn, DeliveryMethod deliveryMethod, String licenseUrl, DrmType drmType) {
        this(videoUrl, cdn, deliveryMethod, new KeySystems(licenseUrl, drmType));
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param licenseUrl DRMのライセンスURL
     * @param drmType DRMタイプ(WIDEVINE / PLAYREADY / FAIRPLAY / CLEARKEY / .etc)
     */
    @Deprecated
    public STRSource(String videoUrl, DeliveryMethod deliveryMethod, String licenseUrl, DrmType drmType) {
        this(videoUrl, deliveryMethod, new KeySystems(licenseUrl, drmType));
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param keySystems DRM情報
     */
    @Deprecated
    public STRSource(String videoUrl, DeliveryMethod deliveryMethod, final KeySystems keySystems) {
        this(videoUrl, deliveryMethod, new ArrayList<KeySystems>() {{
            add(keySystems);
        }});
    }

    /**
     * 配信リソースに関する設定・情報
     * @param videoUrl 動画URL
     * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
     * @param keySystems DRM情報
     */
    @Deprecated
    public STRSource(String videoUrl, DeliveryMethod deliveryMethod, final ArrayList<KeySystems> keySystems) {
        this(videoUrl, null, deliveryMethod, keySystems);
    }

    /**
     * Private master constructor. The Builder's build() passes arguments by position, so the
     * parameter order here and the argument order there must stay identical.
     */
    private STRSource(
        final String id,
        String videoUrl,
        String cdn,
        String playbackPolicy,
        DeliveryMethod deliveryMethod,
        final ArrayList<KeySystems> keySystems,
        int securityLevel,
        STRMetrics metrics,
        String ssaiTrackingType,
        STRAdvertising advertising,
        List<STRCSAIAd> dvrAds,
        String epg,
        boolean isPlaybackErrorOccurs,
        String channel,
        String program,
        String mediaId,
        String mediaProjectId,
        String mediaRefId,
        String mediaName,
        String mediaType,
        String originalUrl,
        String liveId,
        String playlistId
    ) {
        this.mId = id;
        this.mVideoUrl = videoUrl;
        this.mCdn = cdn;
        this.mPlaybackPolicy = playbackPolicy;
        this.mDeliveryMethod = deliveryMethod;
        // The entries are copied into mKeySystems, so later changes to the caller's or Builder's
        // list do not reach this instance. The KeySystems objects themselves are shared, not
        // copied. currentKeySystem stays null for a null or empty list, or when every entry is
        // already flagged.
        if (keySystems != null && !keySystems.isEmpty()) {
            mKeySystems.addAll(keySystems);
            currentKeySystem = selectKeySystem(keySystems);
        }
        this.securityLevel = securityLevel;
        this.mMetrics = metrics;
        this.ssaiTrackingType = ssaiTrackingType;
        this.advertising = advertising;
        this.csaiAds = dvrAds;
        this.epg = epg;
        this.isPlaybackErrorOccurs = isPlaybackErrorOccurs;
        this.channel = channel;
        this.program = program;
        this.mediaId = mediaId;
        this.mediaProjectId = mediaProjectId;
        this.mediaRefId = mediaRefId;
        this.mediaName = mediaName;
        this.mediaType = mediaType;
        // originalUrl defaults to the URL given at construction. appendQueryParameter later
        // changes only mVideoUrl, so originalUrl keeps the URL without the appended parameters.
        this.originalUrl = originalUrl != null ? originalUrl : videoUrl;
        this.liveId = liveId;
        this.playlistId = playlistId;
    }

    /**
     * DRMの設定リストの中で再生ができそうなものを選択する
     */
    private KeySystems selectKeySystem(ArrayList<KeySystems> keySystems) {
        // List order is priority: the first entry not flagged with a playback error wins. Returns
        // null when the list is empty or every entry is flagged.
        if (keySystems == null || keySystems.isEmpty()) return null;
        for (int i = 0, size = keySystems.size(); i < size; i++) {
            KeySystems keySystem = keySystems.get(i);
            if (!keySystem.isPlaybackError()) return keySystem;
        }
        return null;
    }

    /**
     * Appends the specified parameter() to the encoded query string, following '&'.
     *
     * @param query a string to be appended to the existing query, usually not encoded.
     */
    public void appendQueryParameter(String query) {
        // A null query does nothing. A leading "?" is dropped, so "?a=1&b=2" and "a=1&b=2" give
        // the same result.
        if (query == null) return;
        if (query.startsWith("?")) {
            query = query.substring(1);
        }

        Uri.Builder uriBuilder = Uri.parse(mVideoUrl).buildUpon();
        // Pieces without "=" are skipped. The limit of 2 keeps later "=" in the value, so "t=x=y"
        // gives key "t" and value "x=y", and "a=" gives an empty value. Uri.Builder encodes key
        // and value and appends rather than replaces, so an existing "a" stays and a second one is
        // added.
        String[] tmp = query.split("&");
        for (String s : tmp) {
            if (s.contains("=")) {
                String[] parts = s.split("=", 2);
                uriBuilder.appendQueryParameter(parts[0], parts[1]);
            }
        }

        this.mVideoUrl = uriBuilder.toString();
    }

    /**
     * インスタンスのコピー取得
     * @return STRSourceビルダーのインスタンス
     */
    public Builder buildUpon() {
        // Copies every setting except currentKeySystem, which build() selects again from the key
        // system list. The list is copied, but the KeySystems objects, csaiAds list, metrics and
        // advertising are shared with this instance. An error flag set on one copy's key system is
        // therefore seen by the other.
        return new Builder(mVideoUrl, mDeliveryMethod)
            .id(mId)
            .cdn(mCdn)
            .playbackPolicy(mPlaybackPolicy)
            .keySystems(mKeySystems)
            .securityLevel(securityLevel)
            .metrics(mMetrics)
            .ssaiTrackingType(ssaiTrackingType)
            .advertising(advertising)
            .csaiAds(csaiAds)
            .epg(epg)
            .channel(channel)
            .program(program)
            .isPlaybackErrorOccurs(isPlaybackErrorOccurs)
            .mediaId(mediaId)
            .mediaProjectId(mediaProjectId)
            .mediaRefId(mediaRefId)
            .mediaName(mediaName)
            .mediaType(mediaType)
            .originalUrl(originalUrl)
            .liveId(liveId)
            .playlistId(playlistId);
    }

    /**
     * SSAI広告設定の取得
     * @return SSAI広告設定
     */
    public STRAdvertising getAdvertising() {
        return advertising;
    }

    /**
     * Akamai Adaptive Media Deliveryを使用する場合に設定するトークンの取得
     * @return トークン文字列
     */
    public String getCdn() {
        return mCdn;
    }

    /**
     * チャンネルIDの取得
     * @return チャンネルID
     */
    public String getChannel() {
        return channel;
    }

    /**
     *  CSAI広告設定の取得
     */
    public List<STRCSAIAd> getCsaiAds() {
        return csaiAds;
    }

    /**
     * 配信タイプを取得
     * @return DeliveryMethod
     */
    public DeliveryMethod getDeliveryMethod() {
        return mDeliveryMethod;
    }

    /**
     *  現在選択されている DRMタイプを取得
     * @return DrmType
     */
    public DrmType getDrmType() {
        // Once the current key system is flagged, this and the other license getters return null,
        // even though isDrm() still returns true.
        if (currentKeySystem != null && !currentKeySystem.isPlaybackError()) {
            return currentKeySystem.getDrmType();
        }
        return null;
    }

    /**
     *  DVR広告設定の取得
     * @see #getCsaiAds()
     */
    @Deprecated
    public List<STRCSAIAd> getDvrAds() {
        return csaiAds;
    }

    /**
     *  EPG設定の取得
     */
    public String getEpg() {
        return epg;
    }

    /**
     *  DRM設定の取得
     * @return DRM設定
     */
    public ArrayList<KeySystems> getKeySystem() {
        return mKeySystems;
    }

    /**
     *  現在選択されている DRMライセンスサーバーに送る Request Headerの取得
     */
    public HashMap<String, String> getLicenseRequestProperties() {
        if (currentKeySystem != null && !currentKeySystem.isPlaybackError()) {
            return currentKeySystem.getLicenseRequestProperties();
        }
        return null;
    }

    /**
     * 現在選択されている DRM LicenseServerURL の取得
     */
    public String getLicenseUrl() {
        if (currentKeySystem != null && !currentKeySystem.isPlaybackError()) {
            return currentKeySystem.getLicenseUrl();
        }
        return null;
    }

    /**
     * ライブコンテンツIDの取得
     */
    public String getLiveId() {
        return liveId;
    }

    /**
     * メディアIDの取得
     */
    public String getMediaId() {
        return mediaId;
    }

    /**
     * メディア名の取得
     */
    public String getMediaName() {
        return mediaName;
    }

    /**
     * メディアプロジェクトIDの取得
     */
    public String getMediaProjectId() {
        return mediaProjectId;
    }

    /**
     * メディアRefIdの取得
     */
    public String getMediaRefId() {
        return mediaRefId;
    }

    /**
     * メディアタイプの取得
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * STRMetricsの取得
     * @return STRMetricsの取得
     */
    public STRMetrics getMetrics() {
        return mMetrics;
    }

    /**
     * オリジナルURLの取得
     */
    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * プレイバックポリシーIDの取得
     */
    public String getPlaybackPolicy() {
        return mPlaybackPolicy;
    }

    /**
     * プレイリストIDの取得
     */
    public String getPlaylistId() {
        return playlistId;
    }

    /**
     * 番組IDの取得
     */
    public String getProgram() {
        return program;
    }

    /**
     * Security Level の取得
     */
    public int getSecurityLevel() {
        return securityLevel;
    }

    /**
     * 設定したIDの取得（nullの場合もある）
     */
    public String getSourceId() {
        return mId;
    }

    /**
     * SSAI トラッキングが有効か？（"client" または "auto"）
     */
    public boolean isSsaiTrackingEnabled() {
        // TextUtils.equals accepts null, so a null or any other tracking type gives false. The
        // match is exact and case-sensitive.
        return TextUtils.equals("client", ssaiTrackingType) ||
               TextUtils.equals("auto", ssaiTrackingType);
    }

    /**
     * 動画URLの取得
     * @return 動画URL
     */
    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * DRM設定が存在するのか？
     */
    public boolean isDrm() {
        // True whenever any key system was given, even if all of them are flagged with playback
        // errors.
        return !mKeySystems.isEmpty();
    }

    /**
     * 引数のSourceオブジェクトと設定的同等性が高いかを比較
     * @return true: 同等性が高い
     */
    public boolean isEqualToSource(STRSource source) {
        // Together these checks mean two URLs match when both are null or empty, or when both are
        // non-empty and equal. Only the URL and delivery method are compared; IDs, DRM, ads and
        // metrics are ignored. A null source throws.
        if (!TextUtils.isEmpty(mVideoUrl) && !TextUtils.isEmpty(source.getVideoUrl()) && !mVideoUrl.equals(source.getVideoUrl())) {
            return false;
        }
        if(TextUtils.isEmpty(mVideoUrl) && !TextUtils.isEmpty(source.getVideoUrl())){
            return false;
        }
        if(!TextUtils.isEmpty(mVideoUrl) && TextUtils.isEmpty(source.getVideoUrl())){
            return false;
        }
        if (mDeliveryMethod != source.getDeliveryMethod()) {
            return false;
        }
        return true;
    }

    /**
     * Iterable Error が発生したか？
     */
    public boolean isPlaybackErrorOccurs() {
        return isPlaybackErrorOccurs;
    }

    /**
     * DRM情報のエラー状態をリセットしたインスタンスを取得
     * @return Source
     */
    public STRSource refreshBuild() {
        // New KeySystems copies are built with the error cleared, so this instance's own key
        // systems keep their flags. Null entries are dropped. The new instance picks its first
        // entry again and keeps any query parameters appended to mVideoUrl.
        ArrayList<KeySystems> keySystems = new ArrayList<>();
        for (KeySystems item : mKeySystems) {
            if (item == null) continue;
            keySystems.add(item.buildUpon().isPlaybackError(false).build());
        }
        return buildUpon().keySystems(keySystems).isPlaybackErrorOccurs(false).build();
    }

    /**
     * SSAI広告記述を設定
     * @param advertising SSAI広告情報
     */
    public void setAdvertising(STRAdvertising advertising) {
        this.advertising = advertising;
    }

    /**
     * CSAI広告記述を設定
     * @param csaiAds CSAI広告情報
     */
    public void setCsaiAds(List<STRCSAIAd> csaiAds) {
        this.csaiAds = csaiAds;
    }

    /**
     * DVR広告記述を設定
     * @param dvrAds DVR広告情報
     * @see #setCsaiAds(List)
     */
    @Deprecated
    public void setDvrAds(List<STRCSAIAd> dvrAds) {
        this.csaiAds = dvrAds;
    }

    /**
     * 次番組情報(EPG)記述を設定
     * @param epg EPG情報
     */
    public void setEpg(String epg) {
        this.epg = epg;
    }

    /**
     * STRMetricsの設定
     * @param metrics STRMetrics
     */
    public void setMetrics(STRMetrics metrics) {
        mMetrics = metrics;
    }

    /**
     * DRMにおいて再生ができるのか？の状態を指定
     * @param isError true：DRM設定に異常がある状態である
     */
    public void setPlaybackErrorOccurs(boolean isError) {
        // Flags the current entry first, so the selection that follows moves on to the next
        // unflagged one. Example with [A, B]: the first true call flags A and selects B. The
        // second flags B, finds nothing and sets isPlaybackErrorOccurs. currentKeySystem stays B,
        // so the DRM getters then return null. The source-wide flag is set only when no usable
        // entry is left, and cleared once one is selected. With false, the current entry's flag is cleared and it, or an earlier
        // unflagged entry, is selected again.
        if (currentKeySystem != null) {
            currentKeySystem.setIsPlaybackError(isError);
        }
        KeySystems keySystem = selectKeySystem(mKeySystems);
        if (keySystem != null) {
            currentKeySystem = keySystem;
            isPlaybackErrorOccurs = false;
        } else {
            isPlaybackErrorOccurs = isError;
        }
    }

    /**
     * 再生ポリシーIDの指定
     */
    public void setPlaybackPolicy(String policy) {
        mPlaybackPolicy = policy;
    }

    /**
     * SecurityLevelの指定
     * @param securityLevel SecurityLevel 例)FORCE_L1
     */
    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * IDを設定
     */
    @Deprecated
    public void setSourceId(String id) {
        mId = id;
    }

    /**
     * @param ssaiTrackingType SSAI トラッキングの種類を設定
     */
    public void setSsaiTrackingType(String ssaiTrackingType) {
        this.ssaiTrackingType = ssaiTrackingType;
    }

    /**
     * Source-retention lint annotation only. The int setters here are not annotated with it, so
     * any int value is stored unchecked.
     */
    @IntDef({
            NOT_SET,
            FORCE_L1,
            FORCE_L3
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SECURITY_LEVEL{}


    public static class Builder {
        private String id = null;
        private String videoUrl;
        private String cdn = null;
        private String playbackPolicy = null;
        private final ArrayList<KeySystems> keySystems = new ArrayList<>();
        private DeliveryMethod deliveryMethod;
        /**
         * -1 equals NOT_SET.
         */
        private int securityLevel = -1;
        private STRMetrics metrics = null;
        private String ssaiTrackingType;
        private STRAdvertising advertising;
        private List<STRCSAIAd> csaiAds;
        private String epg;
        private KeySystems currentKeySystem;
        private String channel;
        private String program;
        private String mediaId;
        private String mediaProjectId;
        private String mediaRefId;
        private String mediaName;
        private String mediaType;
        private String liveId;
        private String playlistId;
        private boolean isPlaybackErrorOccurs = false;
        private String originalUrl;

        /**
         * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
         * @param videoUrl 動画URL
         */
        public Builder(String videoUrl, DeliveryMethod deliveryMethod) {
            this.videoUrl = videoUrl;
            this.deliveryMethod = deliveryMethod;
        }

        /**
         * @param advertising SSAI広告情報
         */
        public Builder advertising(STRAdvertising advertising) {
            this.advertising = advertising;
            return this;
        }

        /**
         * Argument order must match the private constructor's parameters exactly. The constructor
         * copies keySystems, so reusing this builder after build() does not change the built
         * instance. The csaiAds list is passed by reference.
         */
        public STRSource build() {
            return new STRSource(
                    id,
                    videoUrl,
                    cdn,
                    playbackPolicy,
                    deliveryMethod,
                    keySystems,
                    securityLevel,
                    metrics,
                    ssaiTrackingType,
                    advertising,
                    csaiAds,
                    epg,
                    isPlaybackErrorOccurs,
                    channel,
                    program,
                    mediaId,
                    mediaProjectId,
                    mediaRefId,
                    mediaName,
                    mediaType,
                    originalUrl,
                    liveId,
                    playlistId
            );
        }

        /**
         * @param cdn Akamai Adaptive Media Deliveryを使用する場合に設定するトークン
         */
        public Builder cdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        /**
         * @param channel チャンネルID
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * @param csaiAds CSAI広告情報
         */
        public Builder csaiAds(List<STRCSAIAd> csaiAds) {
            this.csaiAds = csaiAds;
            return this;
        }

        /**
         * @param deliveryMethod 配信タイプ(SS / HLS / .etc)
         */
        public Builder deliveryMethod(DeliveryMethod deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
            return this;
        }

        /**
         * @param dvrAds DVR広告情報
         * @see #csaiAds(List)
         */
        @Deprecated
        public Builder dvrAds(List<STRCSAIAd> dvrAds) {
            this.csaiAds = dvrAds;
            return this;
        }

        /**
         * @param epg EPG番組情報
         */
        public Builder epg(String epg) {
            this.epg = epg;
            return this;
        }

        /**
         * @param id 任意のID
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * @param isPlaybackErrorOccurs Iterable Error が発生したか？
         */
        public Builder isPlaybackErrorOccurs(boolean isPlaybackErrorOccurs) {
            this.isPlaybackErrorOccurs = isPlaybackErrorOccurs;
            return this;
        }

        /**
         * @param drmType DRMタイプ(WIDEVINE / PLAYREADY / FAIRPLAY / CLEARKEY / .etc)
         * @param licenseUrl DRMのライセンスURL
         * @see #keySystems(KeySystems)
         */
        @Deprecated
        public Builder keySystems(String licenseUrl, DrmType drmType) {
            // Unlike the other keySystems overloads, this one appends to the list instead of
            // replacing it.
            this.keySystems.add(new KeySystems(licenseUrl, drmType));
            return this;
        }

        /**
         * @param liveId ライブID
         */
        public Builder liveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        /**
         * @param mediaId VOD用のメディアID
         */
        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        /**
         * @param mediaName VOD用のメディア名
         */
        public Builder mediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        /**
         * @param mediaProjectId VOD用のメディアプロジェクトID
         */
        public Builder mediaProjectId(String mediaProjectId) {
            this.mediaProjectId = mediaProjectId;
            return this;
        }

        /**
         * @param mediaRefId VOD用のメディアRef
         */
        public Builder mediaRefId(String mediaRefId) {
            this.mediaRefId = mediaRefId;
            return this;
        }

        /**
         * @param mediaType VOD用のメディアタイプ
         */
        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * @param metrics STRMetrics
         */
        public Builder metrics(STRMetrics metrics) {
            this.metrics = metrics;
            return this;
        }

        /**
         * @param originalUrl 広告をトラッキングする場合に設定するオリジナル動画URL。
         */
        public Builder originalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
            return this;
        }
        /**
         * @param policy 再生ポリシーID
         */
        public Builder playbackPolicy(String policy) {
            this.playbackPolicy = policy;
            return this;
        }

        /**
         * @param playlistId プレイリストID
         */
        public Builder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        /**
         * @param program 番組ID
         */
        public Builder program(String program) {
            this.program = program;
            return this;
        }

        /**
         * @param securityLevel SecurityLevel 例)FORCE_L1
         */
        public Builder securityLevel(int securityLevel) {
            this.securityLevel = securityLevel;
            return this;
        }

        /**
         * @param ssaiTrackingType SSAI トラッキングの種類を設定
         */
        public Builder ssaiTrackingType(String ssaiTrackingType) {
            this.ssaiTrackingType = ssaiTrackingType;
            return this;
        }

        /**
         * @param videoUrl 動画URL
         */
        public Builder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * @param keySystem DRM設定
         */
        public Builder keySystems(KeySystems keySystem) {
            this.keySystems.clear();
            this.keySystems.add(keySystem);
            return this;
        }

        /**
         * @param keySystems DRM設定
         */
        public Builder keySystems(ArrayList<KeySystems> keySystems) {
            // A null or empty list clears any key systems set earlier, which leaves the built
            // source without DRM.
            if (keySystems == null || keySystems.isEmpty()) {
                this.keySystems.clear();
                return this;
            }
            this.keySystems.clear();
            this.keySystems.addAll(keySystems);
            return this;
        }
    }
}
