/*
 * Models a linear video creative: its skip offset, duration, click data and list of playable media
 * files. Both parsers keep only files that have a URI and an MP4, WebM or 3GPP type, then sort
 * them from highest to lowest bitrate; the selection methods rely on that order. One parser reads
 * a Linear element with tracking and clicks. The other builds a bare creative from a VAST 1 Video
 * element.
 */
package jp.melrovio.streaksplayer.imaad.model.vast;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.melrovio.streaksplayer.imaad.model.TimeOffset;
import jp.melrovio.streaksplayer.imaad.xml.XMLArray;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;

/**
 * <pre>
 * Linear(処理内)に対する 属性/要素
 * </pre>
 */
public class LinearAd extends AbsCreativeAd
{
    private static final long serialVersionUID = 1845022941534361753L;
    private static final String TAG = LinearAd.class.getSimpleName();


    public TimeOffset skipOffseet;
    public String duration;
    public VideoClicks videoClicks;
    public ArrayList<MediaFile> mediaFiles;


    public boolean isSkippable()
    {
        return skipOffseet != null;
    }

    /**
     * Seconds left until skipping is allowed, or -1 when there is no skip offset; the result goes
     * negative once the offset has passed. Example: an offset resolving to 5 at position 2 gives
     * 3.
     */
    public int getLeftSkippableSecond( int currentPositionSec, int totalSec )
    {
        return skipOffseet != null ? skipOffseet.getSecond(totalSec) - currentPositionSec : -1;
    }

    /**
     * Used only by the VAST 1 factory; the inherited no-argument constructor leaves tracking empty
     * and ad parameters null.
     */
    private LinearAd() {}
    /**
     * VAST1.0のパース
     */
    public final static LinearAd createFromVAST1Video( XMLObject video ) throws XMLDomParseException
    {
        // A VAST 1 Video yields no skip offset, clicks or tracking here, so those stay unset.
        LinearAd ad = new LinearAd();
        ad.duration = video.b( "Duration", null);
        XMLObject from = video.k("MediaFiles");
        ad.mediaFiles = new ArrayList<>();
        if( from != null )
        {
            XMLArray fs = from.j("MediaFile");
            if( fs != null )
            {
                for( Object aXml : fs )
                {
                    MediaFile file = new MediaFile( (XMLObject)aXml );
                    if( ad.isDisable( file ) )
                    {
                        continue;
                    }
                    ad.mediaFiles.add( file );
                }
            }
        }
        ad.sortMediaFile();
        return ad;
    }

    /**
     * Linear(処理内)の属性
     */
    public LinearAd( XMLObject linear ) throws XMLDomParseException
    {
        super( linear );

        // A missing or empty skipoffset attribute leaves skipOffseet null, which makes isSkippable
        // false.
        String skipoffset = linear.a("skipoffset", null);
        if( !TextUtils.isEmpty( skipoffset ) )
        {
            skipOffseet = new TimeOffset( skipoffset );
        }

        // 必須
        duration = linear.b( "Duration", null);

        XMLObject videoClick = linear.k("VideoClicks");
        if( videoClick != null )
        {
            videoClicks = new VideoClicks( videoClick );
        }

        XMLObject from = linear.k("MediaFiles");
        // Always non-null, so a Linear without MediaFiles yields an empty list.
        mediaFiles = new ArrayList<>();
        if( from != null )
        {
            XMLArray fs = from.j("MediaFile");
            if( fs != null )
            {
                for( Object aXml : fs )
                {
                    MediaFile file = new MediaFile( (XMLObject)aXml );
                    if( isDisable( file ) )
                    {
                        continue;
                    }
                    mediaFiles.add( file );
                }
            }
        }
        sortMediaFile();
    }

    /**
     * 無効なMediaFileを判定する
     *
     * @return trueの場合、無効
     */
    private boolean isDisable( MediaFile f )
    {
        // Rejects null files, files without a URI and any type other than MP4, WebM or 3GPP;
        // rejected files never enter mediaFiles.
        if( f == null )
        {
            return true;
        }
        if( TextUtils.isEmpty( f.uri ) )
        {
            return true;
        }
        switch( f.type.getType() )
        {
            case MP4:
            case WEB_M:
            case _3GPP:
                return false;
            default:
                return true;
        }
    }

    /**
     * MediaFile をbitrateの降順にソートする
     */
    void sortMediaFile()
    {
        if(mediaFiles == null)
        {
            return;
        }
        // Highest bitrate first: files with bitrates 800 and 3000 end up ordered 3000, 800.
        Collections.sort(mediaFiles, (l,r) -> r.bitrate-l.bitrate);
    }

    /**
     * Androidで再生可能なMediaFileを返す
     */
    public MediaFile getAndroidMediaFile()
    {
        MediaFile _3gpp = null;
        MediaFile mp4 = null;
        MediaFile webm = null;
        // Because the list falls in bitrate and each match overwrites the previous one, each
        // variable ends on the lowest-bitrate file of its type.
        for( MediaFile f : mediaFiles )
        {
            switch( f.type.getType() )
            {
                case MP4:
                    mp4 = f;
                    break;
                case WEB_M:
                    webm = f;
                    break;
                case _3GPP:
                    _3gpp = f;
                    break;

                default:
                    // any
            }
        }

        // Type order decides, not bitrate: MP4 wins when valid, then WebM, then 3GPP; only the one
        // kept file per type is checked.
        if( mp4 != null && mp4.isValid() )
        {
            return mp4;
        }

        if( webm != null && webm.isValid() )
        {
            return webm;
        }

        if( _3gpp != null && _3gpp.isValid() )
        {
            return _3gpp;
        }

        return null;
    }

    /**
     * MediaFile の一覧を文字列に組み立てる
     */
    void dumpMediaFile()
    {
        if(mediaFiles == null)
        {
            return;
        }

        StringBuilder b = new StringBuilder();
        for( MediaFile f : mediaFiles )
        {
            b.append( f );
            b.append( System.getProperty("line.separator") );
        }
    }

    /**
     * 条件に応じたメディアファイルを取得する
     * @param mimeTypes null もしくはサイズが0の場合、条件無しとする
     * @return 見つからない場合は null ．そうでない場合は mediaFile.
     */
    public MediaFile getAndroidMediaFile( List<String> mimeTypes, int maxBitRate )
    {
        // A null or empty mimeTypes list keeps every file. Otherwise only files whose type string
        // appears exactly in the list stay, and no match gives null. The copy keeps the falling
        // bitrate order that getMediaFile needs.
        if(mediaFiles == null || mediaFiles.isEmpty() )
        {
            return null;
        }
        List<MediaFile> filtered;
        if( mimeTypes != null && !mimeTypes.isEmpty()) {
            filtered = new ArrayList<>();
            for( MediaFile f : mediaFiles )
            {
                if( f.type != null && !TextUtils.isEmpty(f.type.getTypeStr()) && mimeTypes.contains(f.type.getTypeStr()) )
                {
                    filtered.add(f);
                }
            }
            if( filtered.isEmpty() )
            {
                return null;
            }
        } else {
            filtered = new ArrayList<>( mediaFiles );
        }

        return getMediaFile( filtered, maxBitRate );
    }

    /**
     * bitrateが最大値以下の動画を取得する
     */
    private MediaFile getMediaFile( List<MediaFile> sorted, int maxBitrate ) {
        // Expects falling bitrate order. With bitrates [3000, 1500, 800], a limit of -1 gives 3000
        // and a limit of 2000 gives 1500. A limit of 500 matches nothing, so the last and lowest
        // file, 800, is returned.
        if (sorted == null || sorted.isEmpty()) {
            return null;
        }
        if (maxBitrate == -1) {
            return sorted.get(0);
        }
        MediaFile current = null;
        for (MediaFile f : sorted) {
            if (f.bitrate <= maxBitrate) {
                current = f;
                break;
            }
        }
        if (current == null) {
            return sorted.get(sorted.size() - 1);
        }else {
            return current;
        }
    }
}
