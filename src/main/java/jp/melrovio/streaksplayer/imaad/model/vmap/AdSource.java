/*
 * Holds where a break's ad comes from: embedded VAST data, custom ad data, or an ad tag URL,
 * parsed from a VMAP AdSource element or filled by AdBreak's factories. pullAd resolves it toward
 * an ad with an inline part: an ad that already has one is reported at once, otherwise the tag URL
 * is fetched as text, the VAST reply is merged into or replaces the held data, and the listener is
 * handed to Ad.pullInLine. Failures on this path go through postAd, which delivers on the main
 * thread. vastAdData is shared state rewritten inside the request callback.
 */
package jp.melrovio.streaksplayer.imaad.model.vmap;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Serializable;

import jp.melrovio.streaksplayer.imaad.model.TemplateType;
import jp.melrovio.streaksplayer.imaad.model.vast.Ad;
import jp.melrovio.streaksplayer.imaad.model.vast.VAST;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;
import jp.melrovio.streaksplayer.streaks_api.request.TextRequest;
import jp.melrovio.streaksplayer.streaks_api.settings.StreaksApiSettings;

public class AdSource implements Serializable {

    static final String TAG = AdSource.class.getSimpleName();

    private static final long serialVersionUID = -2301452849326230418L;

    public String id;
    public VAST vastAdData;
    public boolean allowMultipleAds;
    public boolean followRedirects;
    public String adTagURI;
    public TemplateType adTagURITempleteType;
    public VAST customAdData;
    public TemplateType customAdDataTempleteType;

    public AdSource(){
        super();
    }

    /**
     * Parse errors in VastAdData or CustomAdData are caught and leave that field null, so one bad
     * embedded document does not abort the break; with no children at all, fields stay null and
     * flags false.
     */
    public AdSource(XMLObject adSource) {
        super();
        this.id = adSource.getAttributeValue("id", (String) null);
        this.allowMultipleAds = adSource.getBooleanAttribute("allowMultipleAds", false);
        this.followRedirects = adSource.getBooleanAttribute("followRedirects", false);
        try {
            // The child's text is parsed as a separate document with the parent's parse context; a
            // missing child passes "".
            XMLObject vastXMLData = new XMLObject(adSource.getChildContent("VastAdData", ""), adSource.getParseContext());
            this.vastAdData = new VAST(vastXMLData);
        }catch (XMLDomParseException e){
        }
        try {
            XMLObject customAdData = adSource.optChild("CustomAdData");
            if(customAdData != null){
                this.customAdDataTempleteType = TemplateType.fromString(customAdData.getAttributeValue("templateType", (String) null));
                // The template type is taken from the element's attribute, the VAST from its text
                // content.
                final XMLObject vastXMLData = new XMLObject(adSource.getChildContent("CustomAdData", ""), adSource.getParseContext());
                this.customAdData = new VAST(vastXMLData);
            }
        } catch (XMLDomParseException e){

        }
        XMLObject adTag = adSource.optChild("AdTagURI");
        if(adTag != null){
            this.adTagURI = adTag.getText();
            this.adTagURITempleteType = TemplateType.fromString(adTag.getAttributeValue("templateType", (String) null));
        }
    }

    /**
     * Null when no VAST data is held.
     */
    public Ad getAd(){
        return this.vastAdData != null ? this.vastAdData.ad : null;
    }

    /**
     * Posting to the main looper runs the callback on the main thread whatever thread calls this;
     * getAd() is read when the runnable runs, so it reflects vastAdData at that moment. A null
     * listener means nothing is posted.
     */
    final void postAd(final Ad.OnAdPullListener listener, final boolean succeed){

        if(listener == null){
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onAdPulled(getAd(), succeed);
                }
            }
        });
    }

    public void pullAd(final Ad.OnAdPullListener listener){
        // 広告が既にInLineの場合、リクエストせずに取得済みの広告を返す
        final Ad ad = this.getAd();
        if(ad != null && ad.hasInLine() ){
            this.postAd(listener, true);
            return;
        }

        // No inline ad and no URL to fetch, so the pull fails at once.
        if(TextUtils.isEmpty(this.adTagURI)){
            this.postAd(listener, false);
            return;
        }

        TextRequest request = new TextRequest(Looper.getMainLooper());
        StreaksApiSettings settings = new StreaksApiSettings(this.adTagURI, null, null);

        request.getModel(settings, new ApiRequest.RequestCallback<String>() {
            @Override
            public void onSuccess(String xmlString) {
                // An empty body counts as a failure, as does any parse error caught below.
                if(TextUtils.isEmpty(xmlString)){
                    AdSource.this.postAd(listener, false);
                    return;
                }

                try {
                    XMLObject responseXML = new XMLObject(xmlString);
                    // The reply must have a VAST child; getChild failing lands in the outer catch.
                    VAST vast = new VAST(responseXML.getChild("VAST"));

                    // With data already held, the response's ad is merged into it; any exception
                    // from the merge drops the held data and keeps the response alone.
                    if(AdSource.this.vastAdData != null) {
                        try {
                            AdSource.this.vastAdData.ad.merge(vast.ad);
                        } catch (Exception e) {
                            // マージ時点でエラーになった場合はVASTの中身をそのまま使う。
                            AdSource.this.vastAdData = vast;
                        }
                    }else{
                        AdSource.this.vastAdData = vast;
                    }

                    // InLineを取得する。
                    AdSource.this.vastAdData.ad.pullInLine(listener);

                } catch (Exception e) {
                    AdSource.this.postAd(listener, false);
                }
            }
            @Override
            public void onFail(Exception error) {
                AdSource.this.postAd(listener, false);
            }
        });

    }


}
