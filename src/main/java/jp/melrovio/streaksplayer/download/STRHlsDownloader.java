/*
 * Lists the files to download for an HLS stream, as Segment objects for STRHlsSegmentDownloader.
 * getManifest parses the top playlist with StreaksHlsPlaylistParser; getSegments then visits every
 * media playlist that playlist points to, or the playlist itself when it is a media playlist. Each
 * playlist entry is followed by its key files, init segments and media segments, in playlist
 * order. A key URI is scheduled once, no matter how many segments or playlists share it.
 * getTargetPlayList picks a variant by bitrate.
 */
package jp.melrovio.streaksplayer.download;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.UriUtil;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.melrovio.streaksplayer.download.interfaces.StreaksDownloadErrorListener;
import jp.melrovio.streaksplayer.ext.datasource.DataSource2;
import jp.melrovio.streaksplayer.ext.datasource.DataSpec;
import jp.melrovio.streaksplayer.ext.hls.playlist.HlsMasterPlaylist;
import jp.melrovio.streaksplayer.ext.hls.playlist.HlsMediaPlaylist;
import jp.melrovio.streaksplayer.ext.hls.playlist.StreaksHlsPlaylistParser;
import jp.melrovio.streaksplayer.ext.upstream.Loadable;

/**
 * STRHLSダウンロード
 *
 */
@SuppressWarnings({"deprecation", "SpellCheckingInspection"})
public class STRHlsDownloader extends STRHlsSegmentDownloader<HlsPlaylist> {

    // region Fields, Constructors

    /** ログ取得用 */
    private static final String TAG = "STRHlsDownloader";

    // 選択ビットレート
    private int selectedBitrate = 0;

    /**
     * HLSダウンロードマネージャを構築します。
     *
     * @param playlistUri プレイリストURIです。
     * @param context コンテキストです。
     * @param cacheKey キャッシュキーです。
     * @param trackSelectParams 選択トラックパラメータです。
     */
    public STRHlsDownloader(Uri playlistUri, Context context, String cacheKey, STRHlsSegmentDownloader.TrackSelectParams trackSelectParams) {
        // Same as the other constructor, with the stream-key list passed as null.
        super(context, cacheKey, playlistUri, null, trackSelectParams);
    }

    /**
     * HLSダウンロードマネージャを構築します。
     *
     * @param playlistUri プレイリストURIです。
     * @param context コンテキストです。
     * @param cacheKey キャッシュキーです。
     * @param streamKeys ストリームキーのリストです。
     * @param trackSelectParams 選択トラックパラメータです。
     */
    public STRHlsDownloader(Uri playlistUri, Context context, String cacheKey, List<StreamKey> streamKeys, TrackSelectParams trackSelectParams) {
        super(context, cacheKey, playlistUri, streamKeys, trackSelectParams);
    }

    // endregion

    // region Methods

    /**
     * メディアプレイリストデータを追加します。
     *
     * @param mediaPlaylistUris プレイリストのURIです。
     * @param segments セグメントリストです。
     */
    private void addMediaPlaylistDataSpecs(List<Uri> mediaPlaylistUris, List<DataSpec> segments) {
        // Appends one DataSpec per URI, in list order.
        int count = mediaPlaylistUris.size();
        for (int i = 0; i < count; i++) {
            segments.add(getCompressibleDataSpec(mediaPlaylistUris.get(i)));
        }
    }

    /**
     * メディアセグメントを追加します。
     *
     * @param mediaPlaylist メディアプレイリストです。
     * @param mediaSegment メディアセグメントです。
     * @param unsupportedUris 追加済みのキーファイルURIです。
     * @param out 出力セグメントリストです。
     */
    private void addSegment(HlsMediaPlaylist mediaPlaylist, HlsMediaPlaylist.Segment mediaSegment, HashSet<Uri> unsupportedUris, ArrayList<Segment> out) {
        String baseUri = mediaPlaylist.baseUri;
        // Absolute start time: playlist start plus the segment's offset, shared by the key entry
        // and the segment entry.
        long startTimeUs = mediaPlaylist.startTimeUs + mediaSegment.relativeStartTimeUs;
        if (mediaSegment.encryptionKeyUri != null) {
            Uri keyUri = UriUtil.resolveToUri(baseUri, mediaSegment.encryptionKeyUri);
            // Set.add returns false for a URI already seen, so each key file is scheduled once and
            // placed before the first segment that uses it.
            if (unsupportedUris.add(keyUri)) {
                Segment segment = new Segment(startTimeUs, getCompressibleDataSpec(keyUri));
                segment.type = 1;
                out.add(segment);
            }
        }

        Uri segmentUri = UriUtil.resolveToUri(baseUri, mediaSegment.url);
        // Carries the segment's byte-range offset and length along with its resolved URI.
        DataSpec dataSpec = new DataSpec(segmentUri, mediaSegment.byteRangeOffset, mediaSegment.byteRangeLength);
        out.add(new Segment(startTimeUs, dataSpec));
    }

    /**
     * HLSプレイリストを保持するSegmentDownloader#setDownloadErrorListener実装
     *
     */
    @Override
    public void setDownloadErrorListener(StreaksDownloadErrorListener streaksDownloadErrorListener) {
        // Only delegates to the superclass.
        super.setDownloadErrorListener(streaksDownloadErrorListener);
    }

    /**
     * HLSプレイリストを保持するSegmentDownloader#getManifest実装
     *
     */
    @Override
    protected HlsPlaylist getManifest(DataSource2 dataSource, DataSpec dataSpec) throws IOException {
        // Uses the same parser path as the per-playlist loads in getSegments.
        return loadManifest(dataSource, dataSpec);
    }

    /**
     * HLSプレイリストを保持するSegmentDownloader#getSegments実装
     *
     * @param dataSource データソースです。
     * @param playlist 再生リストです。
     * @param allowIncompleteList 選択されたセグメントリストのサブセットを返しダウンロードを可能とします。
     * @return セグメントリストです。
     * @throws IOException 入出力エラーです。
     */
    @Override
    protected List<Segment> getSegments(DataSource2 dataSource, HlsPlaylist playlist, boolean allowIncompleteList) throws IOException {
        ArrayList<DataSpec> mediaPlaylistDataSpecs = new ArrayList<>();

        // ダウンロード URI を追加します。
        if (playlist instanceof HlsMasterPlaylist) {
            HlsMasterPlaylist masterPlaylist = (HlsMasterPlaylist) playlist;
            // Every media playlist URL listed in the master is scheduled, not only the selected
            // variant's.
            addMediaPlaylistDataSpecs(masterPlaylist.mediaPlaylistUrls, mediaPlaylistDataSpecs);
        } else {
            // A media playlist schedules itself, using its base URI.
            mediaPlaylistDataSpecs.add(getCompressibleDataSpec(Uri.parse(playlist.baseUri)));
        }

        // それぞれのプレイリストデータを処理します。
        ArrayList<STRHlsSegmentDownloader.Segment> out = new ArrayList<>();
        // Despite its name, only key URIs are added to this set; it is shared across playlists,
        // which is what deduplicates keys between them.
        HashSet<Uri> seenInitSegmentUris = new HashSet<>();
        for (DataSpec dataSpec : mediaPlaylistDataSpecs) {
            // Playlist entries have start time 0, and type 2 marks them as playlists.
            STRHlsSegmentDownloader.Segment mediaPlaylistSegment = new STRHlsSegmentDownloader.Segment(/* startTimeUs= */ 0, dataSpec);

            // プレイリストファイルを追加します。
            mediaPlaylistSegment.type = 2;

            // ダウンロード済みマニフェストファイル用に m3u8 を指定します。
            if (!(playlist instanceof HlsMasterPlaylist)) {
                // Only a single media playlist gets the fixed name; entries from a master keep the
                // default local name.
                mediaPlaylistSegment.localFileName = "index.m3u8";
            }

            // Added before loading, so a playlist skipped after a failed load still stays in the
            // list.
            out.add(mediaPlaylistSegment);

            HlsMediaPlaylist mediaPlaylist;
            try {
                // Each URL is expected to parse as a media playlist.
                mediaPlaylist = (HlsMediaPlaylist) loadManifest(dataSource, dataSpec);
            } catch (IOException e) {
                // With allowIncompleteList, a playlist that fails to load contributes no segments
                // and the loop moves on; otherwise the IOException propagates.
                if (allowIncompleteList) {
                    // 破損したデータをスキップします。
                    continue;
                } else {
                    throw e;
                }
            }

            List<HlsMediaPlaylist.Segment> segments = mediaPlaylist.segments;
            // Compared by reference and reset per playlist, so consecutive segments sharing one
            // init-segment object add it only once.
            HlsMediaPlaylist.Segment lastInitSegment = null;
            for (int i = 0; i < segments.size(); i++) {
                HlsMediaPlaylist.Segment segment = segments.get(i);

                HlsMediaPlaylist.Segment initSegment = segment.initializationSegment;
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    // The init segment goes through addSegment, so its key, if any, also precedes
                    // it, and it precedes its first media segment.
                    addSegment(mediaPlaylist, initSegment, seenInitSegmentUris, out);
                }

                addSegment(mediaPlaylist, segment, seenInitSegmentUris, out);
            }
        }

        return out;
    }

    /**
     * 指定されたビットレートのIndexおよびトラックを取得します。
     *
     * @param playlist バリアントの提案を取得するマスタプレイリストです。
     * @param targetBitrate 目標ビットレートです。
     * @return 目標ビットレート以下で最大のバリアント、なければ最小ビットレートのバリアントです。
     */
    private HlsMasterPlaylist.Variant getTargetPlayList(HlsMasterPlaylist playlist, int targetBitrate) {
        // Variants whose format is null or whose bitrate is 0 are ignored. Example: with 500k,
        // 1000k and 2000k, a target of 1500k gives 1000k and a target of 300k gives 500k. If no
        // bitrate is positive, index 0 is returned, so the list must not be empty.
        List<HlsMasterPlaylist.Variant> targetVariants = playlist.variants;

        int targetedBitrate = 0;

        int minBitrateVariant = 0;
        int minBitrate = 0;
        int targetIdx = -1;
        for (int i = 0; i < targetVariants.size(); i++) {
            HlsMasterPlaylist.Variant v = (HlsMasterPlaylist.Variant) targetVariants.get(i);
            int bitrate = v.format == null ? 0 : v.format.bitrate;
            if (bitrate > 0) {
                if (minBitrate == 0 || bitrate < minBitrate) {
                    minBitrate = bitrate;
                    minBitrateVariant = i;
                }
                if (bitrate <= targetBitrate) {
                    // Strict comparison keeps the first of equal bitrates.
                    if (targetedBitrate < bitrate) {
                        targetedBitrate = bitrate;
                        targetIdx = i;
                    }
                }
            }
        }
        if (targetIdx == -1) {
            targetIdx = minBitrateVariant;
        }

        return targetVariants.get(targetIdx);
    }

    /**
     * マニフェストデータを読み込みます。
     *
     * @param dataSource データソースです。
     * @param dataSpec データ仕様です。
     * @return HLSプレイリストです。
     * @throws IOException 入出力エラーです。
     */
    private static HlsPlaylist loadManifest(DataSource2 dataSource, DataSpec dataSpec) throws IOException {
        // Uses a new parser for each load and marks the request as manifest data.
        return (HlsPlaylist) Loadable.load(dataSource, new StreaksHlsPlaylistParser(), dataSpec, C.DATA_TYPE_MANIFEST);
    }

    // endregion
}
