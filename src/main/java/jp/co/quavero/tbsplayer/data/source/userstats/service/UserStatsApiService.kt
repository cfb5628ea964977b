/*
 * Wraps the authenticated user-stats HTTP endpoints behind RxJava Singles, covering the user
 * record, its opt-in settings and per-content watch positions. Each public method forwards to a
 * private Retrofit interface built once, on first use, from the configured base URL, the shared
 * OkHttp client and Moshi for JSON. No request is sent until a returned Single is subscribed, and
 * HTTP or parsing errors arrive through that Single.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.service

import com.squareup.moshi.Moshi
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.userstats.config.UserStatsApiConfig
import jp.co.quavero.tbsplayer.data.source.userstats.entity.DeleteWatchingsRequest
import jp.co.quavero.tbsplayer.data.source.userstats.entity.DeleteWatchingsResponse
import jp.co.quavero.tbsplayer.data.source.userstats.entity.PatchOptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.PutWatchingsRequest
import jp.co.quavero.tbsplayer.data.source.userstats.entity.UserWatchings
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInStateRes
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.User
import jp.co.quavero.tbsplayer.model.UserPlaybackResume
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query
import timber.log.Timber

/**
 * UserStats API service
 */
class UserStatsApiService(
  private val config: UserStatsApiConfig,
  private val authHttpClient: OkHttpClient,
  private val moshi: Moshi
) {
  /**
   * Built lazily, so the Retrofit instance and its generated proxy exist only after the first API
   * call; every request then goes through authHttpClient.
   */
  private val service: RetrofitService by lazy {
    Retrofit.Builder()
      .baseUrl(config.baseUrl)
      .client(authHttpClient)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
      .create(RetrofitService::class.java)
  }

  /**
   * noCache is sent as the no_cache query parameter, as true or false.
   */
  fun getUser(noCache: Boolean = false): Single<User> = service.getUsers(noCache)

  fun getUserSettings(noCache: Boolean = false): Single<OptInStateRes> = service.getUserSettings(noCache)

  fun patchUserSettings(body: PatchOptInState): Single<OptInStateRes> {
    Timber.d("patchUserSettings: $body")
    return service.patchUserSettings(body)
  }

  fun updateUserPlaybackResume(item: UserPlaybackResume): Single<UserWatchings> {
    Timber.d("update: $item")
    // A null duration or position in the model is sent as 0, so the request body always carries
    // numbers.
    return service.putWatchings(PutWatchingsRequest(item.refId, item.duration ?: 0L, item.position ?: 0L))
  }

  fun deleteUserPlaybackResume(item: UserPlaybackResume): Single<DeleteWatchingsResponse> {
    Timber.d("delete: $item")
    return service.deleteWatchings(DeleteWatchingsRequest(item.refId))
  }

  fun getUserPlaybackResumeByContentId(contentId: String): Single<UserWatchings> {
    return service.getWatchingsByContentId(contentId)
  }

  fun getUserPlaybackResumeList(): Single<List<UserWatchings>> {
    return service.getWatchingsByUser()
  }

  /**
   * The paths start with a slash, so Retrofit resolves them from the host root and any path part
   * of baseUrl is dropped.
   */
  private interface RetrofitService {
    @GET("/users")
    fun getUsers(@Query("no_cache") noCache: Boolean = false): Single<User>

    @GET("/user/settings")
    fun getUserSettings(@Query("no_cache") noCache: Boolean = false): Single<OptInStateRes>

    @PATCH("/user/settings")
    fun patchUserSettings(@Body body: PatchOptInState): Single<OptInStateRes>

    @PUT("/watchings")
    fun putWatchings(@Body body: PutWatchingsRequest): Single<UserWatchings>

    /**
     * Retrofit's plain DELETE annotation accepts no body, so the generic HTTP annotation with
     * hasBody is used to send the request entity.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/watchings")
    fun deleteWatchings(@Body body: DeleteWatchingsRequest): Single<DeleteWatchingsResponse>

    /**
     * Shares GET /watchings with getWatchingsByUser; with the content_id filter the response is
     * parsed as a single record, whereas the unfiltered call below is parsed as a list.
     */
    @GET("/watchings")
    fun getWatchingsByContentId(@Query("content_id") contentId: String): Single<UserWatchings>

    @GET("/watchings")
    fun getWatchingsByUser(): Single<List<UserWatchings>>
  }
}
