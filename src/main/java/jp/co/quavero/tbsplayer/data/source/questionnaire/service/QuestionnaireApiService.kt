/*
 * Posts questionnaire answers and checks the record the server sends back. sendQuestionnaire
 * builds the request from the input, map validates the success body into QuestionnaireData, and
 * mapError turns an HTTP error body into a QuestionnaireApiResponseStatusException whose names use
 * the INTEGRAL_CORE codes. The Retrofit service and the error adapter are each built once, on
 * first use.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.service

import com.squareup.moshi.Moshi
import io.reactivex.Single
import jp.co.quavero.tbsplayer.data.source.questionnaire.ENQUETE_ERROR_CODE_BIRTH
import jp.co.quavero.tbsplayer.data.source.questionnaire.ENQUETE_ERROR_CODE_POSTCODE
import jp.co.quavero.tbsplayer.data.source.questionnaire.ENQUETE_PATH
import jp.co.quavero.tbsplayer.data.source.questionnaire.INTEGRAL_CORE_ERROR_CODE_BIRTH
import jp.co.quavero.tbsplayer.data.source.questionnaire.INTEGRAL_CORE_ERROR_CODE_POSTCODE
import jp.co.quavero.tbsplayer.data.source.questionnaire.INTEGRAL_COR_ERROR_NAME
import jp.co.quavero.tbsplayer.data.source.questionnaire.config.EnqueteApiConfig
import jp.co.quavero.tbsplayer.data.source.questionnaire.entity.PostEnqueteErrorResponse
import jp.co.quavero.tbsplayer.data.source.questionnaire.entity.PostEnqueteRequest
import jp.co.quavero.tbsplayer.data.source.questionnaire.entity.PostEnqueteSuccessResponse
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.QuestionnaireInput
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * アンケート(QA)送信API
 */
class QuestionnaireApiService(
    private val config: EnqueteApiConfig,
    private val httpClient: OkHttpClient,
    private val moshi: Moshi
) {

    /** Retrofitライブラリが生成するサービス */
    private val service: RetrofitService by lazy {
        // Built on first access and reused afterwards; the Moshi converter both encodes the
        // request body and decodes the success body.
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RetrofitService::class.java)
    }

    /**
     * Used only on the error path, because Retrofit does not convert error bodies with its
     * converters.
     */
    private val errorAdapter by lazy { moshi.adapter(PostEnqueteErrorResponse::class.java) }

    /**
     * An error response names the refused fields in a QuestionnaireApiResponseStatusException.
     */
    fun sendQuestionnaire(input: QuestionnaireInput): Single<QuestionnaireData> =
        service.postEnquete(PostEnqueteRequest(input.birth, input.gender.code, input.postCode))
            .map(::map)
            .onErrorResumeNext { t: Throwable ->
                Single.error(if (t is HttpException) mapError(t) else t)
            }

    /**
     * A failed check throws inside the Rx map, so the Single fails with
     * QuestionnaireApiResponseInvalidException; that is not an HttpException, so mapError leaves
     * it untouched.
     */
    private fun map(response: PostEnqueteSuccessResponse): QuestionnaireData {
        val birth = response.birthYyyymm01
        // Only the length is checked: birthYyyymm01 must have exactly 8 characters, such as
        // "19850401", and its digits are not validated.
        if (birth.length != 8) throw QuestionnaireApiResponseInvalidException("birthYyyymm01", birth)
        // An unknown gender code yields null here, which is reported with the code as text.
        val gender = QuestionnaireData.Gender.valueOf(response.genderCode)
            ?: throw QuestionnaireApiResponseInvalidException("genderCode", response.genderCode.toString())
        // postCode must have exactly 7 characters; prefCode and cityCode are passed on without
        // checks.
        if (response.postCode.length != 7) throw QuestionnaireApiResponseInvalidException("postCode", response.postCode)
        // "19850401" is kept as "198504", the form the questionnaire input uses.
        return QuestionnaireData(
            birth = birth.substring(0, 6),
            gender = gender,
            postCode = response.postCode,
            prefCode = response.prefCode,
            cityCode = response.cityCode,
        )
    }

    /**
     * Returns the original HttpException when the body is missing, cannot be read, is not the
     * expected JSON, or has no errors list.
     */
    private fun mapError(e: HttpException): Exception {
        // string() reads and consumes the OkHttp error body, so it can be read only once.
        val body = e.response()?.errorBody()?.string()
        val errors = try {
            body?.let { errorAdapter.fromJson(it) }?.errors
        } catch (ignored: Exception) {
            null
        } ?: return e
        return QuestionnaireApiResponseStatusException(
            e.code(),
            errors.map { error ->
                val name = when (error.code) {
                    // Known enquete codes are renamed to the INTEGRAL_CORE codes; any other code
                    // is passed through as its text.
                    ENQUETE_ERROR_CODE_BIRTH -> INTEGRAL_CORE_ERROR_CODE_BIRTH
                    ENQUETE_ERROR_CODE_POSTCODE -> INTEGRAL_CORE_ERROR_CODE_POSTCODE
                    else -> error.code.toString()
                }
                // Each error becomes a two-entry map. A birth error, for example, maps
                // INTEGRAL_COR_ERROR_NAME to INTEGRAL_CORE_ERROR_CODE_BIRTH and "message" to the
                // server's message.
                mapOf(INTEGRAL_COR_ERROR_NAME to name, "message" to error.message)
            }
        )
    }

    /** Retrofitライブラリが使用する */
    private interface RetrofitService {
        /**
         * ENQUETE_PATH is resolved against config.baseUrl.
         */
        @POST(ENQUETE_PATH)
        fun postEnquete(@Body body: PostEnqueteRequest): Single<PostEnqueteSuccessResponse>
    }
}
