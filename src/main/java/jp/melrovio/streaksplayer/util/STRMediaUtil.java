/*
 * Builds STRMedia objects from JSON text and fills in placeholders in ad request URLs. fromJson
 * reads the top-level media fields and hands the sources to STRSourceUtil.parse together with the
 * optional platform. The two replaceAdSrc overloads work together: the source-list version
 * rebuilds each source with its CSAI ad list rewritten by the ad-list version. That version
 * substitutes bracketed or braced tags in each ad's original URL with values from adFields,
 * appends the leftover fields as query parameters for some offset types, and then fills timestamp,
 * correlator, random and referer placeholders.
 */
package jp.melrovio.streaksplayer.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.melrovio.streaksplayer.model.STRCSAIAd;
import jp.melrovio.streaksplayer.model.STRMedia;
import jp.melrovio.streaksplayer.model.STRSource;
import jp.melrovio.streaksplayer.model.STRTracks;
import jp.melrovio.streaksplayer.platform.STRPlatform;

import org.json.JSONObject;

public class STRMediaUtil {

    public static final String TAG = "STRMediaUtil";
    /**
     * Matches a tag opened by [, { or | and closed by ], } or |, with group 2 holding the inner
     * text, which may contain none of those characters; the pipe is literal inside the classes.
     * For "a[x]b{y}" the tags are x and y, and a mixed pair such as "[x}" also matches.
     */
    private static final Pattern REGEX_AD_TAG = Pattern.compile("([\\[|\\{])([^\\[|\\{|\\]|\\}]+?)([\\]|\\}])");

    @Deprecated
    public static STRMedia fromJson(String jsonText) {
        // With no platform, STRSourceUtil.parse returns the sources as parsed, without splitting,
        // reordering or filtering by DRM.
        return fromJson(jsonText, null);
    }

    public static ArrayList<STRSource> replaceAdSrc(ArrayList<STRSource> srcs, Map<String, String> adFields, String keyPrefix) {
        // Null input returns the same reference unchanged; otherwise a new list is built with one
        // rebuilt source per entry.
        if (srcs == null || adFields == null) {
            return srcs;
        }
        ArrayList<STRSource> newStrSrc = new ArrayList<>();
        for (STRSource strSrc : srcs) {
            newStrSrc.add(strSrc.buildUpon()
                    .csaiAds(replaceAdSrc(strSrc.getCsaiAds(), adFields, keyPrefix))
                    .build());
        }
        return newStrSrc;
    }

    public static STRMedia fromJson(String jsonText, STRPlatform platform) {
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            STRMedia.Builder builder = new STRMedia.Builder();

            return builder.id(STRJSONUtil.optString(jsonObject, "id"))
                    .refId(STRJSONUtil.optString(jsonObject, "ref_id"))
                    .projectId(STRJSONUtil.optString(jsonObject, "project_id"))
                    .name(STRJSONUtil.optString(jsonObject, "name"))
                    .adFields(STRJSONUtil.optStringMap(jsonObject.optJSONObject("ad_fields")))
                    .type(STRJSONUtil.optString(jsonObject, "type"))
                    .sources(STRSourceUtil.parse(jsonObject, platform))
                    .tracks(STRTracks.parse(jsonObject))
                    .customData(STRJSONUtil.optMap(jsonObject.optJSONObject("custom_data")))
                    .build();
        } catch (Exception e) {
            // Any failure in parsing or in a builder yields null rather than a partially filled
            // media.
            return null;
        }
    }

    public static List<STRCSAIAd> replaceAdSrc(List<STRCSAIAd> cSAIAdArrayList, Map<String, String> adFields, String keyPrefix) {
        // Null input returns the same reference; null entries inside the list are dropped from the
        // result.
        if (cSAIAdArrayList == null || adFields == null) {
            return cSAIAdArrayList;
        }
        List<STRCSAIAd> newCSAIAdArrayList = new ArrayList<>();

        for (STRCSAIAd adObject : cSAIAdArrayList) {

            if (adObject == null) {
                continue;
            }
            String orgSrc = adObject.getOrgSrc();

            if (TextUtils.isEmpty(orgSrc)) {
                // An ad with no original URL is kept as the very same object, without placeholder
                // filling.
                newCSAIAdArrayList.add(adObject);
                continue;
            }
            // Copy of adFields that tracks which fields no tag consumed; whatever remains may
            // later become query parameters.
            Map<String, String> queryParamsMap = new HashMap<>(adFields);
            StringBuilder src = new StringBuilder().append(orgSrc);
            StringBuffer sb;

            // With a prefix, only tags starting with it are considered and the prefix is stripped
            // before lookup, e.g. prefix "ad." and tag "[ad.uid]" looks up "uid"; tags without the
            // prefix stay in the URL as written.
            if (!TextUtils.isEmpty(keyPrefix)) {
                Matcher m = REGEX_AD_TAG.matcher(orgSrc);
                sb = new StringBuffer();

                while (m.find()) {
                    String tag = m.group(2);
                    if (tag == null || !tag.startsWith(keyPrefix)) {
                        continue;
                    }

                    // remove keyPrefix
                    String key = tag.substring(keyPrefix.length());
                    // A key present with a null value is not substituted, so its tag text remains,
                    // yet it is still removed from queryParamsMap and is not appended as a
                    // parameter.
                    if (adFields.containsKey(key)) {
                        String value = adFields.get(key);
                        if (value != null) {
                            // quoteReplacement stops $ and backslash in a value from being read as
                            // group references.
                            m.appendReplacement(sb, Matcher.quoteReplacement(value));
                        }
                        queryParamsMap.remove(key);
                    }
                }
                // appendTail copies the text after the last replacement; without it the end of the
                // URL would be lost.
                m.appendTail(sb);
            } else {
                Matcher m = REGEX_AD_TAG.matcher(src.toString());
                sb = new StringBuffer();

                while (m.find()) {
                    // Without a prefix the whole inner text of the tag is the lookup key.
                    String key = m.group(2);

                    if (adFields.containsKey(key)) {
                        String value = adFields.get(key);
                        if (value != null) {
                            m.appendReplacement(sb, Matcher.quoteReplacement(value));
                        }
                        queryParamsMap.remove(key);
                    }
                }
                m.appendTail(sb);
            }
            src = new StringBuilder(sb.toString());

            // Only offset types 1, 2 and 3 receive the unused fields as query parameters; other
            // types keep just the tag-substituted URL.
            if ((adObject.getOffsetType() == 1 ||
                    adObject.getOffsetType() == 2 ||
                    adObject.getOffsetType() == 3)) {
                if (queryParamsMap.isEmpty() == false) {
                    String orgUrl = src.toString();
                    Uri.Builder uri = Uri.parse(orgUrl).buildUpon();
                    Iterator iterator = queryParamsMap.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                        String value = entry.getValue();
                        String key = entry.getKey();
                        // A null value is appended as an empty parameter, so key "k" yields "k=".
                        if (value == null) {
                            value = "";
                        }

                        uri.appendQueryParameter(key, value);
                    }
                    src = new StringBuilder(uri.toString());
                }
            }
            String streamSrc = src.toString();

            if (!TextUtils.isEmpty(streamSrc)) {
                // Timestamp and correlator receive the same millisecond value.
                String currentTime = String.valueOf(System.currentTimeMillis());
                streamSrc = streamSrc.replace("[timestamp]", currentTime);
                streamSrc = streamSrc.replace("[correlator]", currentTime);
                StringBuilder randomDigits = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    randomDigits.append(new Random().nextInt(10));
                }
                // Ten random digits fit in a long; the round trip through Long drops leading
                // zeros, so "0012345678" becomes "12345678".
                streamSrc = streamSrc.replace("[avail.random]", String.valueOf(Long.valueOf(randomDigits.toString())));
                streamSrc = streamSrc.replace("[session.referer]", "");
            }
            // Only type, original URL, rewritten URL and time offset are set on the new ad; the
            // original URL is kept so the substitution can be run again.
            STRCSAIAd newCSAIAd = new STRCSAIAd.Builder()
                    .type(adObject.getType())
                    .orgSrc(adObject.getOrgSrc())
                    .src(streamSrc)
                    .timeOffset(adObject.getTimeOffset())
                    .build();
            newCSAIAdArrayList.add(newCSAIAd);
        }
        return newCSAIAdArrayList;
    }

}
