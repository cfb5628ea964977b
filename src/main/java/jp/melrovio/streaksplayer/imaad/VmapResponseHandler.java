/*
 * Turns the text reply of the VMAP request into a result for its VmapLoader. A VMAP root is parsed
 * into the loader's vmap; a VAST or VideoAdServingTemplate root is parsed as a check, after which
 * the request URL is wrapped in a VMAP. The loader's buildAdTagMap then builds the schedule, and
 * success is reported only when it holds at least one break position. An empty reply, an unknown
 * root, an empty schedule, a transport failure or an exception thrown while parsing each reach the
 * loader's notifyFailure.
 */
package jp.melrovio.streaksplayer.imaad;

import android.text.TextUtils;

import java.util.List;
import java.util.SortedMap;

import jp.melrovio.streaksplayer.imaad.model.vast.VAST;
import jp.melrovio.streaksplayer.imaad.model.vmap.VMAP;
import jp.melrovio.streaksplayer.imaad.xml.XMLDomParseException;
import jp.melrovio.streaksplayer.imaad.xml.XMLObject;
import jp.melrovio.streaksplayer.streaks_api.request.ApiRequest;

class VmapResponseHandler implements ApiRequest.RequestCallback {
    final VmapLoader loader;

    VmapResponseHandler(VmapLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object response) {
        // A null reply casts to null and is then caught by the empty check.
        handleResponse((String) response);
    }

    @Override
    public void onFail(Exception e) {
        this.loader.notifyFailure(e);
    }

    public void handleResponse(String responseText) {
        if (TextUtils.isEmpty(responseText)) {
            this.loader.notifyFailure(new IllegalStateException("VMAPファイルの取得に失敗しました"));
            return;
        }
        try {
            XMLObject xml = new XMLObject(responseText, null);
            if (xml.hasElement("VMAP")) {
                this.loader.vmap = new VMAP(xml.getElement("VMAP"));
            } else {
                // A VAST response is only parsed for validation; the request URL is wrapped in a VMAP.
                if (xml.hasElement("VAST")) {
                    new VAST(xml.getElement("VAST"));
                } else if (xml.hasElement("VideoAdServingTemplate")) {
                    new VAST(xml.getElement("VideoAdServingTemplate"));
                } else {
                    // Thrown into the catch below, so an unrecognised document ends in
                    // notifyFailure with the reply text in its message.
                    throw new XMLDomParseException("no VAST/VMAP tag found. (" + responseText + ")");
                }
                VmapLoader vmapLoader = this.loader;
                vmapLoader.vmap = new VMAP(vmapLoader.requestUrl);
            }
            SortedMap<Float, List<String>> adTagMap = this.loader.buildAdTagMap();
            // A playlist whose breaks lack tag URIs or use percentage offsets yields an empty map
            // and fails here.
            if (adTagMap != null && !adTagMap.keySet().isEmpty()) {
                this.loader.notifySuccess(this.loader.vmap, adTagMap);
                return;
            }
            this.loader.notifyFailure(new IllegalStateException("VMAP解析は成功しましたが、その中に表示可能な広告定義がありません。"));
        } catch (Exception e) {
            this.loader.notifyFailure(e);
        }
    }
}
