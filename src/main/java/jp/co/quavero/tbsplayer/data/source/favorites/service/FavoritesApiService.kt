package jp.co.quavero.tbsplayer.data.source.favorites.service

import com.squareup.moshi.Moshi

import io.reactivex.Single

import jp.co.quavero.tbsplayer.data.source.favorites.config.FavoritesApiConfig
import jp.co.quavero.tbsplayer.data.source.favorites.entity.AddFavoriteRequest
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoriteRequest
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoriteResponse
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoritesRequest
import jp.co.quavero.tbsplayer.data.source.favorites.entity.DeleteFavoritesResponse
import jp.co.quavero.tbsplayer.data.source.favorites.entity.UserFavorites

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * CU Favorites API
 * @param config マイリストで使用するエンドポイントのリクエストに必要なURLの指定情報
 * @param authHttpClient [FavoritesApiConfig.baseUrl]のリクエスト時に使用するOkHttpClient
 * @param moshi JSONパース用のMoshiライブラリ
 */
class FavoritesApiService(
  private val config: FavoritesApiConfig,
  private val authHttpClient: OkHttpClient,
  private val moshi: Moshi
) {
  private interface RetrofitService {

    /**
     * ユーザに紐づく番組のお気に入りを取得する.
     * @url お気に入り情報取得
     * @method GET
     * @description ユーザーIDに紐づくすべてのお気に入りの取得をする.
     * @return お気に入りプログラム
     */
    @GET(value = "/favorites") fun getFavoriteProgramsByUser(): Single<List<UserFavorites>>

    /**
     * 番組IDに紐づく番組がユーザーのお気に入りに登録されているかを取得する.
     * @url 指定した番組IDのお気に入り情報取得
     * @method GET
     * @param programId 番組ID
     * @return お気に入りプログラム
     */
    @GET(value = "/favorites") fun getFavoriteProgramByProgramId(@Query("program_id") programId: String): Single<UserFavorites>

    /**
     * 番組をお気に入りを登録する.
     * @url 指定した番組IDのお気に入りを登録
     * @param request お気に入りプログラムの追加リクエスト
     * @return お気に入り登録結果
     */
    @POST(value = "/favorites") fun postFavorite(@Body request: AddFavoriteRequest) : Single<UserFavorites>

    /**
     * 番組をお気に入りを登録を解除する.
     * @url 指定した番組IDのお気に入りを登録解除
     * @param request お気に入りプログラムの解除リクエスト
     * @return お気に入り登録解除結果
     */
    @HTTP(method = "DELETE", path = "/favorites", hasBody = true) fun deleteFavorite(@Body request: DeleteFavoriteRequest) : Single<DeleteFavoriteResponse>

    /**
     * 複数のお気に入りの登録解除.
     * @url 指定したお気に入りを登録解除
     * @param request お気に入りプログラムの解除リクエスト
     * @return お気に入り登録解除結果
     */
    @HTTP(method = "DELETE", path = "/favorites", hasBody = true) fun deleteFavorites(@Body request: DeleteFavoritesRequest) : Single<DeleteFavoritesResponse>
  }

  /**
   * Lazyインスタンス
   */
  private val service by lazy {
    // Built on first use, so an invalid baseUrl fails at the first call rather than at
    // construction. Every request goes through authHttpClient. RxJava2CallAdapterFactory.create()
    // runs each request synchronously on the subscribing thread, so callers choose the scheduler.
    // Moshi both writes request bodies and reads replies.
    Retrofit.Builder()
      .client(authHttpClient)
      .baseUrl(config.baseUrl)
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .build()
      .create(RetrofitService::class.java)
  }

  /**
   * お気に入り情報取得.
   * @return 番組リスト
   */
  fun getFavoritePrograms() : Single<List<UserFavorites>> =
    service.getFavoriteProgramsByUser()

  /**
   * 指定した番組IDのお気に入り情報取得.
   * @param programId 番組ID
   * @return プログラム情報
   */
  fun getFavoriteProgramByProgramId(programId: String) : Single<UserFavorites> =
    service.getFavoriteProgramByProgramId(programId = programId)

  /**
   * 指定したお気に入りの追加.
   * @param programId 番組ID
   * @return プログラム情報
   */
  fun addFavorite(programId: String): Single<UserFavorites> =
    service.postFavorite(AddFavoriteRequest(programId = programId))

  /**
   * 指定したお気に入りの削除.
   * @param programId 番組ID
   * @return 登録解除成功結果
   */
  fun removeFavorite(programId: String): Single<DeleteFavoriteResponse> =
    service.deleteFavorite(DeleteFavoriteRequest(programId = programId))

  /**
   * 指定したお気に入りの削除.
   * @param programId 番組ID List
   * @return 登録解除成功結果
   */
  fun removeFavorites(programId: List<String>): Single<DeleteFavoritesResponse> =
    service.deleteFavorites(DeleteFavoritesRequest(programId = programId))
}
