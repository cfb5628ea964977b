/*
 * Declares ImaFactory, one interface through which ad loaders get every IMA SDK object they use:
 * display containers for video or audio ads, ads loaders, requests, SDK and rendering settings,
 * and friendly obstructions. Ad loaders call these methods instead of constructing the objects
 * themselves. The holder has a private constructor and, as shown, no fields.
 */
package jp.melrovio.streaksplayer.ext.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Where the ad loaders get their IMA SDK objects from.
 */
public final class ImaAdsFactoryHolder {

    private ImaAdsFactoryHolder() {}

    public interface ImaFactory {
        AdDisplayContainer createAdDisplayContainer(ViewGroup container, VideoAdPlayer player);

        /**
         * The audio variant takes a Context instead of a ViewGroup, since it has no view to draw
         * the ad into.
         */
        AdDisplayContainer createAudioAdDisplayContainer(Context context, VideoAdPlayer player);

        AdsLoader createAdsLoader(Context context, ImaSdkSettings imaSdkSettings, AdDisplayContainer container);

        AdsRequest createAdsRequest();

        ImaSdkSettings createImaSdkSettings();

        AdsRenderingSettings createAdsRenderingSettings();

        FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason);
    }
}
