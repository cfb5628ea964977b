/*
 * Parses a VAST Ad element into an InLine part, a Wrapper part or both, and resolves wrapper
 * chains into a playable InLine. After construction a caller invokes pullInLine. While only a
 * wrapper is held, it fetches the wrapper's tag URI, parses the returned VAST document and folds
 * that ad into this one through merge. Merge copies wrapper creatives and impressions into the
 * InLine and collapses its linear creatives into one. The outcome reaches the listener on the main
 * thread through postSelf, and the retry counter is instance state shared by every pull on the
 * same Ad.
 */
package jp.melrovio.streaksplayer.imaad.model.vast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.melrovio.streaksplayer.imaad.model.TrackingEvent;
import jp.melrovio.streaksplayer.imaad.xml.XMLArray;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.TextRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

/**
 * <pre>
 * Ad
 * </pre>
 */
public class Ad implements Serializable
{
    static final String TAG = Ad.class.getSimpleName();
    private static final long serialVersionUID = -2985439245317719832L;
    /**
     * Upper bound for retryCount: a chain of wrapper-only responses stops once the count reaches
     * this value.
     */
    private static final int RETRY_MAX = 3;
    /**
     * Counts responses that brought no InLine; it is never reset, so it spans every pullInLine
     * call on this instance.
     */
    private int retryCount;

    /**
     * Inline/Wrapperの取得が完了したとき呼ばれる
     */
    public interface OnAdPullListener
    {
        void onAdPulled( Ad ad, boolean result );
    }

    public String id;
    public InLine inline;
    public Wrapper wrapper;

    /**
     * Posts the result to the main looper, so the listener runs on the main thread and only after
     * the current call returns, even when the result is already known; a null listener gets
     * nothing.
     */
    final void postSelf( final OnAdPullListener listener, final boolean isSuccess )
    {
        if( listener == null )
        {
            return;
        }
        new Handler( Looper.getMainLooper() ).post( new Runnable()
        {
            @Override
            public void run()
            {
                if( listener != null )
                {
                    listener.onAdPulled( Ad.this, isSuccess );
                }
            }
        } );
    }

    /**
     * Adタグ内からデータ取得
     */
    public Ad( XMLObject ad ) throws XMLDomParseException
    {
        // Either part may be missing; when the element has neither, both stay null and pullInLine
        // reports failure.
        id = ad.d( "id" );

        XMLObject im = ad.k("InLine");
        if( im != null )
        {
            inline = new InLine( im );
        }

        XMLObject wr = ad.k("Wrapper");
        if( wr != null )
        {
            wrapper = new Wrapper( wr );
        }

    }

    public static class AdSystem implements Serializable
    {
        private static final long serialVersionUID = -2697716787720705306L;

        public String version;
        public String name;

        public AdSystem( XMLObject a )
        {
            version = a.a( "version", ( String ) null );
            name = a.d();
        }
    }

    public boolean hasInLine()
    {
        return inline != null;
    }

    public boolean hasWrapper()
    {
        return wrapper != null;
    }

    /**
     * Folds a freshly fetched ad into this one. The incoming InLine replaces the current one, even
     * when it is null. An incoming wrapper's creatives and impressions are appended to this
     * wrapper, while its tag URI, system and error overwrite the old values, so the next fetch
     * follows the newest URI.
     */
    public Ad merge( Ad ad )
    {
        inline = ad.inline;

        if( ad.hasWrapper() )
        {
            wrapper.creatives.addAll( ad.wrapper.creatives );
            wrapper.impressions.addAll( ad.wrapper.impressions );
            wrapper.vastAdTagUri = ad.wrapper.vastAdTagUri;
            wrapper.adSystem = ad.wrapper.adSystem;
            wrapper.error = ad.wrapper.error;
        }

        // Runs on every merge that leaves an InLine, adding to it all wrapper creatives and
        // impressions gathered along the chain; mergeCreatives then reduces its linear creatives
        // to one.
        if( hasInLine() && hasWrapper() )
        {
            inline.creatives.addAll( wrapper.creatives );
            inline.impressions.addAll( wrapper.impressions );
            inline.mergeCreatives();
        }
        return this;
    }

    /**
     * InLine要素を取得する
     */
    public void pullInLine( final OnAdPullListener listener )
    {
        // Only a wrapper without an InLine triggers a request; the response callback is bound to
        // the main looper.
        if (this.inline == null && this.wrapper != null) {
            new TextRequest( Looper.getMainLooper() ).getModel(
                    new StreaksApiSettings(wrapper.vastAdTagUri, null, null), new ApiRequest.RequestCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // An empty body counts as failure and ends the chain without using a
                            // retry.
                            if( TextUtils.isEmpty(response ) )
                            {
                                postSelf( listener, false );
                                return;
                            }
                            try
                            {
                                XMLObject root = new XMLObject( response );
                                VAST vast = new VAST( root.g("VAST") );
                                // The parsed ad may itself be only a wrapper, in which case merge
                                // extends the wrapper and the InLine stays null.
                                merge( vast.ad );

                                if( hasInLine() )
                                {
                                    postSelf( listener, true );
                                }
                                else if( ++retryCount < RETRY_MAX )
                                {
                                    // Loops until an InLine arrives, a request fails or the retry
                                    // limit is reached. Each round issues a new request.
                                    pullInLine(listener);
                                }
                                else
                                {
                                    // With RETRY_MAX 3 on a fresh instance, three wrapper-only
                                    // responses in a row raise retryCount to 1, 2 and 3; the third
                                    // fails the check and the listener gets false, so at most
                                    // three requests are made.
                                    postSelf( listener, false );
                                }
                            }
                            catch( Exception e )
                            {
                                // Any exception while parsing or merging ends the chain with
                                // false.
                                e.printStackTrace();
                                postSelf( listener, false );
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed request ends the chain at once, without retrying.
                            postSelf( listener, false );
                        }
                    });
        }
        else if( this.inline != null )
        {
            // An Ad that already has an InLine reports success without any request.
            postSelf( listener, true );
        }
        else
        {
            // Reached when the Ad has neither part, so nothing can be fetched.
            postSelf( listener, false );
        }
    }

    /**
     * <pre>
     * Wrapper
     * URLからさらにInLineが取得できるものとする
     * </pre>
     */
    public static class Wrapper implements Serializable
    {
        public AdSystem adSystem;
        public String vastAdTagUri;
        public String error;
        public ArrayList<Tracking> impressions;
        public ArrayList<Creative> creatives;

        /**
         * Creatives are sorted by sequense here, while InLine keeps them in document order.
         */
        public Wrapper( XMLObject w ) throws XMLDomParseException
        {
            XMLObject system = w.k("AdSystem");
            if( system != null )
            {
                adSystem = new AdSystem( system );
            }

            // 必須
            vastAdTagUri = w.e("VASTAdTagURI");

            // 任意
            error = w.b( "Error", null );

            // impression
            impressions = Tracking.createFromXML( w, "Impression", TrackingEvent.Impression );

            creatives = new ArrayList<>();
            XMLObject creativesObj = w.k("Creatives");
            // A missing Creatives element leaves creatives empty rather than null, so merge can
            // always append to it.
            XMLArray crarray = creativesObj != null ? creativesObj.j("Creative") : null;
            if( crarray != null )
            {
                for( Object aXml : crarray )
                {
                    Creative creative = new Creative( (XMLObject)aXml );
                    creatives.add( creative );
                }

                // sequence順にソート
                Collections.sort(creatives, new CreativeSequenseComparetor());
            }
        }
    }

    public static class InLine implements Serializable
    {
        private static final long serialVersionUID = 4325724219191846890L;
        private static final String TAG = InLine.class.getSimpleName();

        public AdSystem adSystem;
        public String adTitle;
        public String description;
        public String survey;
        public String error;
        public ArrayList<Tracking> impressions;
        public ArrayList<Creative> creatives;

        /**
         * Gathers creatives in document order; for a VAST 1 document with a Video child, one more
         * creative built from that element is appended after them.
         */
        public InLine( XMLObject i ) throws XMLDomParseException
        {
            XMLObject system = i.k("AdSystem");
            if( system != null )
            {
                adSystem = new AdSystem( system );
            }

            // 必須
            adTitle = i.e("AdTitle");

            // 任意
            description = i.b( "Description", null );
            survey = i.b( "Survey", null );
            error = i.b( "Error", null );

            // impression
            impressions = Tracking.createFromXML( i, "Impression", TrackingEvent.Impression );

            creatives = new ArrayList<>();
            XMLObject creativesObj = i.k("Creatives");
            if( creativesObj != null )
            {
                XMLArray crarray = creativesObj.j("Creative");
                if( crarray != null )
                {
                    for( Object aXml : crarray )
                    {
                        Creative creative = new Creative( (XMLObject)aXml );
                        creatives.add( creative );
                    }
                }
            }

            //VAST1にも対応
            if( i.h("Video") )
            {
                Creative creative = Creative.createFromVideoLinearAd(LinearAd.createFromVAST1Video(i.g("Video")));
                creatives.add( creative );
            }
        }

        /**
         * 表示可能かつ表示の終わってない次のCreativeを返す
         */
        public Creative getNextLinearCreative()
        {
            // Returns the first creative that has a linear part and for which isAppeared is false,
            // or null when every linear one has appeared or none exist; after mergeCreatives finds
            // a target, the only linear creative sits last.
            for( Creative c : creatives )
            {
                if( c.linearAd != null && !c.isAppeared() )
                {
                    return c;
                }
            }
            return null;// 以外
        }

        /**
         * Linear AdをInLineにマージ
         */
        public void mergeCreatives()
        {
            // The target is the first linear creative with a non-null mediaFiles list; when there
            // is none, the list is left untouched.
            Creative merged = null;

            for( Creative c : creatives )
            {
                if( c.linearAd != null && c.linearAd.mediaFiles != null )
                {
                    merged = c;
                    break;
                }
            }

            if( merged != null )
            {
                // Each other linear creative, as compared by equals, hands its tracking events to
                // the target, and also its click trackings and custom clicks when the target
                // already has those lists.
                for( Creative other : creatives )
                {
                    if( other.linearAd != null && !other.equals( merged ) )
                    {
                        merged.linearAd.trackingEvents.addAll( other.linearAd.trackingEvents );

                        if( other.linearAd.videoClicks != null )
                        {
                            if( merged.linearAd.videoClicks != null && merged.linearAd.videoClicks.clickTrackings != null )
                            {
                                merged.linearAd.videoClicks.clickTrackings.addAll( other.linearAd.videoClicks.clickTrackings );
                            }

                            if( merged.linearAd.videoClicks != null && merged.linearAd.videoClicks.customClicks != null )
                            {
                                merged.linearAd.videoClicks.customClicks.addAll( other.linearAd.videoClicks.customClicks );
                            }
                        }
                    }
                }

                // Rebuilds the list as every non-linear creative in order followed by the target,
                // dropping the other linear creatives. Example: [linear A, companion B, linear C]
                // with A as target becomes [B, A], with C's tracking added to A.
                ArrayList<Creative> nonLinears = new ArrayList<>();
                for( Creative c : creatives )
                {
                    if( c.linearAd == null )
                    {
                        nonLinears.add(c);
                    }
                }
                nonLinears.add( merged );
                creatives = nonLinears;
            }
        }
    }

    /**
     * creative の表示順を管理する
     */
    static class CreativeSequenseComparetor implements Comparator<Creative>
    {
        @Override
        public int compare(Creative lhs, Creative rhs)
        {
            // Orders creatives by ascending sequense, so sequence 1 comes before 2; equal values
            // keep parse order because Collections.sort is stable.
            return lhs.sequense - rhs.sequense;
        }
    }

}
