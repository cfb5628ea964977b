package jp.melrovio.streaksplayer.download;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;
import androidx.media3.common.StreamKey;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.melrovio.streaksplayer.ext.hls.playlist.HlsMasterPlaylist;
import jp.melrovio.streaksplayer.ext.hls.playlist.StreaksHlsPlaylistParser;
import jp.melrovio.streaksplayer.util.STRUtil;

/**
 * HLS ダウンロード ユーティリティ
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class STRHlsDownloadUtil {

    // region Fields, Constructors

    /** ログ取得用 */
    public static final String TAG = "STRHlsDownloadUtil";

    // tags
    private static final String TAG_STREAKS_MEDIA = "#EXT_STREAKS_MEDIA";
    private static final String TAG_STREAM_INF = "#EXT-X-STREAM-INF";
    private static final String TAG_INIT_SEGMENT = "#EXT-X-MAP";
    private static final String TAG_MEDIA_DURATION = "#EXTINF";
    private static final String TAG_MEDIA = "#EXT-X-MEDIA";
    private static final String TAG_KEY = "#EXT-X-KEY";
    private static final String TAG_I_FRAME = "#EXT-X-I-FRAME-STREAM-INF";
    private static final String TAG_DEFINE = "#EXT-X-DEFINE";

    // attributes
    private static final String TYPE_AUDIO = "AUDIO";
    private static final String TYPE_VIDEO = "VIDEO";
    private static final String TYPE_SUBTITLES = "SUBTITLES";
    private static final String TYPE_CLOSED_CAPTIONS = "CLOSED-CAPTIONS";
    /**
     * Attribute name used to keep the resolved remote URL beside the local path, on
     * EXT_STREAKS_MEDIA lines and after rewritten EXT-X-MAP URIs.
     */
    private static final String ALT_URI = "ALT_URI";

    // 行区切り文字
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    // regex pattern
    private static final Pattern REGEX_BANDWIDTH =
            Pattern.compile("[^-]BANDWIDTH=(\\d+)\\b");
    private static final Pattern REGEX_AVERAGE_BANDWIDTH =
            Pattern.compile("AVERAGE-BANDWIDTH=(\\d+)\\b");
    private static final Pattern REGEX_VIDEO =
            Pattern.compile("VIDEO=\"(.+?)\"");
    private static final Pattern REGEX_AUDIO =
            Pattern.compile("AUDIO=\"(.+?)\"");
    private static final Pattern REGEX_SUBTITLES =
            Pattern.compile("SUBTITLES=\"(.+?)\"");
    private static final Pattern REGEX_CLOSED_CAPTIONS =
            Pattern.compile("CLOSED-CAPTIONS=\"(.+?)\"");
    /**
     * The three groups let appendReplacement keep the opening URI=" ($1) and the closing quote
     * ($3) while replacing only the value in group 2.
     */
    private static final Pattern REGEX_URI =
            Pattern.compile("(URI=\")(.+?)(\")");
    private static final Pattern REGEX_URI_2 =
            Pattern.compile("URI=\"(.+?)\"");
    /**
     * Only these four TYPE values match; any other value makes parseStringAttr throw for that
     * EXT-X-MEDIA line.
     */
    private static final Pattern REGEX_TYPE =
            Pattern.compile("TYPE=(AUDIO|VIDEO|SUBTITLES|CLOSED-CAPTIONS)");
    private static final Pattern REGEX_NAME =
            Pattern.compile("NAME=\"(.+?)\"");
    private static final Pattern REGEX_GROUP_ID =
            Pattern.compile("GROUP-ID=\"(.+?)\"");
    private static final Pattern REGEX_VALUE =
            Pattern.compile("VALUE=\"(.+?)\"");
    private static final Pattern REGEX_IMPORT =
            Pattern.compile("IMPORT=\"(.+?)\"");
    /**
     * Group 1 is the variable name inside {$...}: letters, digits, hyphen or underscore.
     */
    private static final Pattern REGEX_VARIABLE_REFERENCE =
            Pattern.compile("\\{\\$([a-zA-Z0-9\\-_]+)\\}");


    // endregion

    // region Methods

    /**
     * メディアプレイリスト行を追加します。
     *
     * @param inputReader 入力リーダーです。
     * @param tag プレイリストタグです。
     * @param baseUrl ベースURLです。
     * @param variableDefinitions 変数定義リストです。
     * @param outputBuffer 出力バッファです。
     * @throws IOException 入出力エラーです。
     */
    public static void appendPlayListLines(BufferedReader inputReader, String tag, String baseUrl, Map<String, String> variableDefinitions, StringBuilder outputBuffer) throws IOException {
        // The caller has already consumed the EXTINF line and passes it as tag; the tag lines that
        // follow are copied until the first non-# line, which is taken as the segment URI. The
        // stream must hold such a line before it ends.
        String line = inputReader.readLine();

        appendSBs(tag, outputBuffer);
        while (line.startsWith("#")) {
            appendSBs(line, outputBuffer);
            line = inputReader.readLine();
        }

        // Substitution must happen before resolving, or an unexpanded {$name} would end up in the
        // resolved URL.
        line = STRHlsDownloadUtil.replaceVariableReferences(line, variableDefinitions);

        // ここはセグメントURL
        if (!TextUtils.isEmpty(line)) {
            Uri uri = UriUtil.resolveToUri(baseUrl, line);
            appendSBs(TAG_STREAKS_MEDIA + ":" + ALT_URI + "=\"" + uri + "\"", outputBuffer);
            List<String> pathSegments = uri.getPathSegments();
            String localPathAndFileName = "file://" + STROfflinePlaybackManager.getInstance().getPath() + STRUtil.join(pathSegments);
            appendSBs(localPathAndFileName, outputBuffer);
        }
    }

    /**
     * レンディション行を追加します。
     *
     * @param inputReader 入力リーダーです。
     * @param tag タグです。
     * @param baseUrl ベースURLです。
     * @param variableDefinitions 変数定義リストです。
     * @param builders プレイリストビルダーです。
     * @throws IOException 入出力エラーです。
     */
    public static void appendRenditionLines(BufferedReader inputReader, String tag, String baseUrl, HashMap<String, String> variableDefinitions, StringBuilder... builders) throws IOException {
        // Works like appendPlayListLines, but writes to every builder given and emits no ALT_URI
        // line.
        appendSBs(tag, builders);
        String line = inputReader.readLine();
        while (line.startsWith("#")) {
            appendSBs(line, builders);
            line = inputReader.readLine();
        }

        line = STRHlsDownloadUtil.replaceVariableReferences(line, variableDefinitions);

        if (!TextUtils.isEmpty(line)) {
            Uri uri = UriUtil.resolveToUri(baseUrl, line);
            List<String> pathSegments = uri.getPathSegments();
            String localPathAndFileName = "file://" + STROfflinePlaybackManager.getInstance().getPath() + STRUtil.join(pathSegments);
            appendSBs(localPathAndFileName, builders);
        }
    }

    /**
     * データを行も含め連結します。
     *
     * @param data データです。
     * @param builders プレイリストビルダーです。
     */
    public static void appendSBs(String data, StringBuilder... builders) {
        // Every builder receives the same text; with no builders nothing is written.
        for (StringBuilder builder : builders) {
            builder.append(data).append(LINE_SEPARATOR);
        }
    }

    /**
     * クエリ情報を削除したURIを取得します。
     *
     * @param uri この URI です。
     * @return クエリが削除された URI です。
     */
    private static Uri getUriExcludingQuery(Uri uri) {
        // Lets parseVariantLines compare variant URLs while ignoring any query string, such as
        // differing tokens.
        return uri.buildUpon().clearQuery().build();
    }

    /**
     * マニフェスト変更処理を行います。絶対パス(URL)をダウンロード済み資産のローカルファイルパスに変換します。<br>
     * <br>
     * <b>〈URL形式〉</b><br>
     * https://domain/resource/source.m3u8<br>
     *
     * @param inputStream マニフェストデータです。
     * @param baseUrl ベースURLです。
     * @param streamKeys ストリームキーです。
     * @param selectedVariant 選択バリアントです。
     * @return マニフェストデータと変数の定義です。
     */
    public static Pair<String, Map<String, String>> modifyManifest(InputStream inputStream, String baseUrl, List<StreamKey> streamKeys, HlsMasterPlaylist.Variant selectedVariant) throws IOException {
        // Throws IOException for read errors and ParserException when a required attribute is
        // missing. EXT-X-DEFINE lines are consumed rather than copied, so the output carries their
        // values already substituted into the rewritten URIs.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        StringBuilder builder = new StringBuilder();
        String line;
        // Counters start at -1 so that the first URI-bearing rendition of each type gets stream
        // index 0. They count across all groups of that type, not only the selected one.
        int lastSubtitleIdx = -1;
        int lastAudioIdx = -1;
        // Filled in reading order, so a {$name} reference only resolves once its EXT-X-DEFINE line
        // has been read.
        HashMap<String, String> variableDefinitions = new HashMap<>();
        while ((line = bufferedReader.readLine()) != null) {
            if (line.startsWith(TAG_DEFINE)) {
                // NAME and VALUE are both required; a define missing either throws
                // ParserException.
                String name = STRHlsDownloadUtil.parseStringAttr(line, STRHlsDownloadUtil.REGEX_NAME, variableDefinitions);
                String value = STRHlsDownloadUtil.parseStringAttr(line, STRHlsDownloadUtil.REGEX_VALUE, variableDefinitions);
                variableDefinitions.put(name, value);
            } else if (line.startsWith(TAG_MEDIA)) {
                String type = STRHlsDownloadUtil.parseStringAttr(line, STRHlsDownloadUtil.REGEX_TYPE, variableDefinitions);
                switch (type) {
                    case TYPE_AUDIO:
                        // Audio renditions are matched against stream keys whose groupIndex equals
                        // C.TRACK_TYPE_AUDIO.
                        lastAudioIdx = parseMediaTagUri(line, lastAudioIdx, selectedVariant.audioGroupId, C.TRACK_TYPE_AUDIO, streamKeys, variableDefinitions, baseUrl, builder);
                        break;
                    case TYPE_SUBTITLES:
                        // 字幕のストリームキーはグループ指標 2 です。
                        lastSubtitleIdx = parseMediaTagUri(line, lastSubtitleIdx, selectedVariant.subtitleGroupId, 2, streamKeys, variableDefinitions, baseUrl, builder);
                        break;
                    // Video and closed-caption renditions are copied unchanged, without URI
                    // rewriting or stream-key filtering.
                    case TYPE_VIDEO:
                    case TYPE_CLOSED_CAPTIONS:
                        appendSBs(line, builder);
                        break;
                    default:
                        break;
                }
            } else if (line.startsWith(TAG_STREAM_INF)) {
                // parseVariantLines also consumes the URI line after the tag, so the loop resumes
                // after it.
                parseVariantLines(bufferedReader, line, baseUrl, selectedVariant, variableDefinitions, builder);
            } else {
                if (line.startsWith(TAG_I_FRAME)) {
                    // I フレームストリームは出力しません。
                } else {
                    // All remaining lines are copied verbatim, including header tags.
                    appendSBs(line, builder);
                }
            }
        }

        // The define map is returned alongside the text.
        return Pair.create(builder.toString(), variableDefinitions);
    }

    /**
     * メディアプレイリストデータを修正し、絶対パス(URL)をダウンロード済み資産のローカルファイルパスに変換します。<br>
     * <br>
     * <b>〈URL形式〉</b><br>
     * https://doman/resource/source.m3u8?a=1&b=2<br>
     *
     * @param inputStream マニフェストデータです。
     * @param baseUrl ベースURLです。
     * @param variableDefinitions 変数定義リストです。
     * @return 修正プレイリストデータです。
     */
    public static String modifyPlayList(InputStream inputStream, String baseUrl, Map<String, String> variableDefinitions) throws IOException {
        // Throws IOException for read errors and ParserException for a define lacking NAME or
        // VALUE. Define lines are consumed and not copied.
        BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        StringBuilder out = new StringBuilder();
        String readLine = "";
        // Holds only this playlist's own definitions; the passed map is consulted solely for
        // IMPORT names.
        HashMap<String, String> newMap = new HashMap<>();
        // A null map is treated as empty, so every IMPORT finds no value.
        if (variableDefinitions == null) {
            variableDefinitions = new HashMap<>();
        }
        while ((readLine = inputReader.readLine()) != null) {
            if (readLine.startsWith(STRHlsDownloadUtil.TAG_DEFINE)) {
                // The IMPORT name is parsed with newMap, so it can itself use a variable defined
                // earlier in this playlist.
                String importName = STRHlsDownloadUtil.parseOptionalStringAttr(readLine, STRHlsDownloadUtil.REGEX_IMPORT, newMap);
                if (importName != null) {
                    String importValue = variableDefinitions.get(importName);
                    // An unknown import is skipped silently; later references to it stay as
                    // literal {$name} text.
                    if (importValue != null) {
                        newMap.put(importName, importValue);
                    }
                } else {
                    String name = STRHlsDownloadUtil.parseStringAttr(readLine, STRHlsDownloadUtil.REGEX_NAME, newMap);
                    String value = STRHlsDownloadUtil.parseStringAttr(readLine, STRHlsDownloadUtil.REGEX_VALUE, newMap);
                    newMap.put(name, value);
                }
            } else if (readLine.startsWith(STRHlsDownloadUtil.TAG_MEDIA_DURATION)) {
                // Consumes the lines after EXTINF through the segment URI.
                STRHlsDownloadUtil.appendPlayListLines(inputReader, readLine, baseUrl, newMap, out);
            } else if (readLine.startsWith(STRHlsDownloadUtil.TAG_KEY)) {
                // Whatever parseKeyUri returns is replaced with media.key everywhere it appears in
                // the line; an empty result leaves the line unchanged.
                String filename = StreaksHlsPlaylistParser.parseKeyUri(readLine);
                if (!TextUtils.isEmpty(filename)) {
                    readLine = readLine.replace(filename, "media.key");
                }
                STRHlsDownloadUtil.appendSBs(readLine, out);
            } else if (readLine.startsWith(STRHlsDownloadUtil.TAG_INIT_SEGMENT)) {
                Matcher matcher = STRHlsDownloadUtil.REGEX_URI.matcher(readLine);
                if (matcher.find()) {
                    StringBuffer sb = new StringBuffer();
                    String dummy = STRHlsDownloadUtil.replaceVariableReferences(matcher.group(2), newMap);

                    Uri uri = UriUtil.resolveToUri(baseUrl, dummy);
                    List<String> pathSegments = uri.getPathSegments();
                    String localPathAndFileName = "file://" + STROfflinePlaybackManager.getInstance().getPath() + STRUtil.join(pathSegments);
                    // Prevents $ or \ in the path from being read as group references by
                    // appendReplacement.
                    localPathAndFileName = Matcher.quoteReplacement(localPathAndFileName);
                    matcher.appendReplacement(sb, "$1" + localPathAndFileName + "$3");
                    sb.append(",ALT_URI=\"").append(uri).append("\"");
                    matcher.appendTail(sb);
                    STRHlsDownloadUtil.appendSBs(sb.toString(), out);
                }
            } else {
                // Lines not handled above, including any URI line after a tag not handled here,
                // are copied verbatim.
                STRHlsDownloadUtil.appendSBs(readLine, out);
            }
        }

        return out.toString();
    }

    /**
     * 指定の正規表現で一致した行から整数値を取得します。<br>
     * <br>
     * 通常メソッドの呼び出し元で try - catch してください。
     *
     * @param line 判定対象文字列です。
     * @param pattern 正規表現です。
     * @return 整数値です。
     * @throws ParserException パースに失敗した場合発行されます。
     */
    public static int parseIntAttr(String line, Pattern pattern) throws ParserException {
        // An empty map disables variable substitution. ParserException is thrown on no match; text
        // that is not a valid int throws NumberFormatException.
        return Integer.parseInt(parseStringAttr(line, pattern, Collections.<String, String>emptyMap()));
    }

    /**
     * メディアタグのURI情報を取得します。
     *
     * @param line マニフェストファイルから読み込んだ行です。
     * @param lastIdx 最終指標値です。
     * @param selectedGroupId 選択されたグループIDです。
     * @param trackType トラック種別です。
     * @param streamKeys ストリームキーです。
     * @param variableDefinitions 変数定義リストです。
     * @param baseUrl ベースURLです。
     * @param builders プレイリストビルダーです。
     * @return 処理後の指標値です。
     * @throws ParserException パースに失敗した場合発行されます。
     */
    private static int parseMediaTagUri(String line, int lastIdx, String selectedGroupId, int trackType, List<StreamKey> streamKeys, HashMap<String, String> variableDefinitions, String baseUrl, StringBuilder... builders) throws ParserException {
        // GROUP-ID is required, so groupId is never null here.
        String groupId = parseStringAttr(line, REGEX_GROUP_ID, variableDefinitions);
        Matcher m = REGEX_URI.matcher(line);
        boolean hasUri = m.find();

        // Only renditions with a URI consume a stream index, mirroring how stream keys number
        // them.
        if (hasUri) {
            ++lastIdx;
        }

        // Null-safe: when the selected variant has no group of this type, no rendition of that
        // type is emitted. Renditions of other groups are dropped but still advance the counter.
        if (Util.areEqual(selectedGroupId, groupId)) {
            if (hasUri) {
                // Example: the second URI-bearing audio rendition has lastIdx 1 and is written
                // only if a key with groupIndex 1 and streamIndex 1 exists; otherwise the line is
                // dropped.
                for (StreamKey key : streamKeys) {
                    if (key.groupIndex == trackType && key.streamIndex == lastIdx) {
                        StringBuffer sb = new StringBuffer();
                        String uri = STRHlsDownloadUtil.replaceVariableReferences(m.group(2), variableDefinitions);

                        Uri uriDuplicate = UriUtil.resolveToUri(baseUrl, uri);
                        List<String> pathSegments = uriDuplicate.getPathSegments();
                        String localPathAndFileName = "file://" + STROfflinePlaybackManager.getInstance().getPath() + STRUtil.join(pathSegments);
                        localPathAndFileName = Matcher.quoteReplacement(localPathAndFileName);
                        // Only the first URI attribute is replaced, and no ALT_URI is added for
                        // renditions.
                        m.appendReplacement(sb, "$1" + localPathAndFileName + "$3");
                        m.appendTail(sb);
                        appendSBs(sb.toString(), builders);
                        // Stops after the first matching key, so duplicate keys do not emit the
                        // line twice.
                        break;
                    }
                }
            } else {
                // URI-less renditions of the selected group are copied as they are.
                appendSBs(line, builders);
            }
        }

        // The caller must store this as the new counter for the next rendition of the same type.
        return lastIdx;
    }

    /**
     * 指定の正規表現で一致した行から文字列値を取得します。
     *
     * @param line 判定対象文字列です。
     * @param pattern 正規表現です。
     * @param variableDefinitions 変数定義リストです。
     * @return 文字列値です。一致しない場合は null です。
     */
    public static String parseOptionalStringAttr(String line, Pattern pattern, Map<String, String> variableDefinitions) {
        // The default is null, so a missing attribute yields null rather than an exception.
        return parseOptionalStringAttr(line, pattern, null, variableDefinitions);
    }

    /**
     * 指定の正規表現で一致した行から文字列値を取得します。
     *
     * @param line 判定対象文字列です。
     * @param pattern 正規表現です。
     * @param variableDefinitions 変数定義リストです。
     * @return 文字列値です。値が取得できない場合例外が発生します。
     * @throws ParserException パースに失敗した場合発行されます。
     */
    public static String parseStringAttr(String line, Pattern pattern, Map<String, String> variableDefinitions) throws ParserException {
        // The required-attribute variant: returns the substituted value or throws ParserException
        // naming the pattern and the line.
        String value = parseOptionalStringAttr(line, pattern, variableDefinitions);
        if (value != null) {
            return value;
        } else {
            throw ParserException.createForMalformedManifest("Couldn't match " + pattern.pattern() + " in " + line, null);
        }
    }

    /**
     * バリアントプレイリストタグを追加します。
     *
     * @param inputReader 入力リーダーです。
     * @param tag タグです。
     * @param baseUrl ベースURLです。
     * @param selectedVariant 選択バリアントです。
     * @param variableDefinitions 変数定義リストです。
     * @param outputBuffer 出力バッファです。
     * @throws IOException 入出力エラーです。
     */
    private static void parseVariantLines(BufferedReader inputReader, String tag, String baseUrl, HlsMasterPlaylist.Variant selectedVariant, HashMap<String, String> variableDefinitions, StringBuilder outputBuffer) throws IOException {
        // Null when the STREAM-INF line has no such attribute; null then matches only a selected
        // variant with no group of that type.
        String selectedAudioGroupId = STRHlsDownloadUtil.parseOptionalStringAttr(tag, STRHlsDownloadUtil.REGEX_AUDIO, variableDefinitions);
        String selectedSubtitlesGroupId = STRHlsDownloadUtil.parseOptionalStringAttr(tag, STRHlsDownloadUtil.REGEX_SUBTITLES, variableDefinitions);

        // Lines are buffered separately, so nothing is written unless this variant turns out to be
        // the selected one.
        StringBuilder variantLines = new StringBuilder();
        String line = inputReader.readLine();

        appendSBs(tag, variantLines);
        while (line.startsWith("#")) {
            appendSBs(line, variantLines);
            line = inputReader.readLine();
        }

        // An empty URI line drops the whole variant.
        line = STRHlsDownloadUtil.replaceVariableReferences(line, variableDefinitions);

        if (!TextUtils.isEmpty(line)) {
            Uri uri = UriUtil.resolveToUri(baseUrl, line);
            // 選択バリアントと同じ URI、同じオーディオグループおよびサブタイトルグループ ID の場合に限り、バリアント行を出力します。
            if (Util.areEqual(getUriExcludingQuery(selectedVariant.url).toString(), getUriExcludingQuery(uri).toString()) && Util.areEqual(selectedVariant.audioGroupId, selectedAudioGroupId) && Util.areEqual(selectedVariant.subtitleGroupId, selectedSubtitlesGroupId)) {
                List<String> pathSegments = uri.getPathSegments();
                String localPathAndFileName = "file://" + STROfflinePlaybackManager.getInstance().getPath() + STRUtil.join(pathSegments);
                // The variant gets only the local path; no ALT_URI line is written.
                appendSBs(localPathAndFileName, variantLines);

                appendSBs(variantLines.toString(), outputBuffer);
            }
        }
    }

    /**
     * 変数参照をリプレースします。
     *
     * @param line 再生リスト行です。
     * @param variableDefinitions 変数定義リストです。
     * @return 変数リプレース後の再生リスト行です。
     */
    public static String replaceVariableReferences(String line, Map<String, String> variableDefinitions) {
        // Names missing from the map are skipped; appendTail then copies them unchanged. Example:
        // "{$a}/{$b}.ts" with only a=x gives "x/{$b}.ts". Inserted values are not scanned again
        // for references.
        Matcher matcher = REGEX_VARIABLE_REFERENCE.matcher(line);
        StringBuffer replacedStringBuffer = new StringBuffer();
        while (matcher.find()) {
            String groupName = matcher.group(1);
            if (variableDefinitions.containsKey(groupName)) {
                matcher.appendReplacement(
                        replacedStringBuffer,
                        Matcher.quoteReplacement(variableDefinitions.get(groupName)));
            }
        }
        matcher.appendTail(replacedStringBuffer);

        return replacedStringBuffer.toString();
    }

    /**
     * タグ行を読み飛ばします。
     *
     * @param reader ファイルリーダーです。
     * @return URI を含む行です。
     * @throws IOException 入出力エラーです。
     */
    public static String skipTagLines(BufferedReader reader) throws IOException {
        // Returns the first line not starting with #, which may be empty. The stream must contain
        // such a line.
        String line = reader.readLine();
        while (line.startsWith("#")) {
            line = reader.readLine();
        }
        return line;
    }

    /**
     * 指定の正規表現で一致した行から文字列値を取得します。
     *
     * @param line 判定対象文字列です。
     * @param pattern 正規表現です。
     * @param defaultValue デフォルト値です。
     * @param variableDefinitions 変数定義リストです。
     * @return 文字列値です。
     */
    public static String parseOptionalStringAttr(String line, Pattern pattern, String defaultValue, Map<String, String> variableDefinitions) {
        // Only the first match is used. The default value is substituted too when non-null, and
        // substitution is skipped when the map is empty.
        Matcher matcher = pattern.matcher(line);
        String value = defaultValue;
        if (matcher.find()) {
            value = matcher.group(1);
        }
        if (!variableDefinitions.isEmpty() && value != null) {
            return replaceVariableReferences(value, variableDefinitions);
        } else {
            return value;
        }
    }

    // endregion
}
