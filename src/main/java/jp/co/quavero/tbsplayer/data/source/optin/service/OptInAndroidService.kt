/*
 * Reads the advertising ID and limit-ad-tracking flag from two sources, Google Play services and
 * the AndroidX ads identifier library, and merges them into one OptInState. load runs the GMS
 * lookup first, then the AndroidX lookup, and then merges the two results. Either lookup may give
 * an empty result. Whether the AndroidX provider is available is checked once, when the service is
 * created.
 */
package jp.co.quavero.tbsplayer.data.source.optin.service

import android.content.Context

import androidx.ads.identifier.AdvertisingIdClient

import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import io.reactivex.Single

import java8.util.Optional

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInState

import timber.log.Timber

import com.google.android.gms.ads.identifier.AdvertisingIdClient as GmsAdvertisingIdClient

/**
 * Android OS APIの広告識別子の取得
 */
class OptInAndroidService(
    private val appContext: Context,
    private val schedulerProvider: SchedulerProvider
) {
    companion object {
        /**
         * Returned when neither source gives a state; its second argument marks the user as opted
         * out.
         */
        private val NONE = OptInState("00000000-0000-0000-0000-000000000000", true)
    }

    /**
     * Evaluated once at construction, so a provider that becomes available later is not used by
     * this instance.
     */
    private val androidX = AdvertisingIdClient.isAdvertisingIdProviderAvailable(appContext)

    /**
     * Because of flatMap, the AndroidX lookup is built only after the GMS lookup succeeds. A GMS
     * error ends the Single without trying AndroidX.
     */
    fun load(): Single<OptInState> = loadByGms().flatMap { gms ->
        loadByAndroidX().map { androidX ->
            merge(gms.orElse(null), androidX.orElse(null))
        }
    }

    /** GMS APIによる取得 */
    @Suppress("CheckResult")
    private fun loadByGms(): Single<Optional<OptInState>> =
        Single.create<Optional<OptInState>> { emitter ->
            try {
                // This is a blocking call, and Single.create applies no scheduler, so it runs on
                // whatever thread subscribes.
                val info = GmsAdvertisingIdClient.getAdvertisingIdInfo(appContext)
                Timber.d("GMS: ${info.id} ${info.isLimitAdTrackingEnabled}")
                // A null ID gives an empty result rather than an error.
                info.id?.let {
                    val state = OptInState(it, info.isLimitAdTrackingEnabled)
                    if (!emitter.isDisposed) emitter.onSuccess(Optional.of(state))
                } ?: run {
                    if (!emitter.isDisposed) emitter.onSuccess(Optional.empty<OptInState>())
                }
            } catch (e: GooglePlayServicesNotAvailableException) {
                if (!emitter.isDisposed) emitter.onSuccess(Optional.empty<OptInState>())
            } catch (e: Throwable) {
                if (!emitter.isDisposed) emitter.onError(e)
            }
        }

    /** AndroidX APIのFuture */
    private fun loadByAndroidX(): Single<Optional<OptInState>> = if (androidX) {
        // The future is requested when this method runs. The wait for its result is done on the io
        // scheduler.
        Single.fromFuture(
            AdvertisingIdClient.getAdvertisingIdInfo(appContext),
            schedulerProvider.io
        ).map {
            Timber.d("AndroidX: $it")
            OptInState(it.id, it.isLimitAdTrackingEnabled)
        }.map { Optional.of(it) }
            .onErrorReturn {
                Timber.w(it)
                Optional.empty<OptInState>()
            }
    } else {
        Single.just(Optional.empty<OptInState>())
    }

    /**
     * When both sources give a state, the GMS ID is kept, and the user counts as opted out if
     * either source says so. For example, GMS false and AndroidX true gives true. Otherwise
     * whichever state exists is used, with GMS first, then NONE.
     */
    private fun merge(gms: OptInState?, androidX: OptInState?) = if (gms != null && androidX != null) {
        OptInState(gms.gaid, gms.optOut || androidX.optOut)
    } else {
        gms ?: androidX ?: NONE
    }
}
