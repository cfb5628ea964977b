/*
 * Assembles ad-targeting parameters for a playback request and turns them into the three ad inputs
 * the player needs. createAdvertisingParameters zips questionnaire data, the latest opt-in state
 * and a VR UUID into one AsynchronousAdvertisingData. It then expands that, with preferences,
 * login status and the playback source, into an AdvertisingParameterData. From that it derives a
 * VMAP URL, a list of client-side VAST ads and a server-side parameter map, and isLive and isDvr
 * decide which of the three are filled. Most personal fields collapse to a fixed opt-out value
 * whenever isOptOut holds, so the opt-in stream kept in optInStateSubject gates the rest of the
 * data.
 */
package jp.co.quavero.tbsplayer.data.repository.advertising

import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.net.URLDecoder
import java.util.UUID
import jp.co.quavero.tbsplayer.data.repository.OptInRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.repository.VrRepository
import jp.co.quavero.tbsplayer.extension.replaceUnsupportedMacro
import jp.co.quavero.tbsplayer.extension.replaceWithBracket
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInState
import jp.co.quavero.tbsplayer.model.PlaybackSource
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.TvcuAttr
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import jp.melrovio.streaksplayer.model.STRCSAIAd
import jp.melrovio.streaksplayer.player.STRPalNonceParams
import kotlin.random.Random

/**
 * Holds one opt-in subscription for its lifetime: the default optInStateSubject subscribes to
 * optInRepository's events while the object is built and replays the latest OptInState to later
 * subscribers. If a caller passes its own subject, that subscription is never made and
 * optInRepository is otherwise unused.
 */
class AdvertisingRepository(
        private val preferencesHelper: PreferencesHelper,
        private val questionnaireRepository: QuestionnaireRepository,
        private val vrRepository: VrRepository,
        optInRepository: OptInRepository,
        private val schedulerProvider: SchedulerProvider,
        // OptInState Subject
        // BehaviorSubjectを使うことで、購読開始前のOptInStateの変化も取得することができる
        val optInStateSubject: Subject<OptInState> = BehaviorSubject
                .create<OptInState>()
                .toSerialized()
                .also { subject ->
                    optInRepository.getEvent()
                            .map { it.optInState }
                            .subscribe { subject.onNext(it) }
                }
) {

    // The getter delegates on every read, so each access yields whatever Single the repository
    // returns at that moment rather than a cached one.
    val questionnaireData: Single<QuestionnaireData>
        get() = questionnaireRepository.getQuestionnaireData()

    // Emits the subject's current value if one has arrived, otherwise waits for the first. It
    // fails with NoSuchElementException only if the subject completes empty, so with no opt-in
    // event it never finishes.
    val optInState: Single<OptInState>
        get() = optInStateSubject.firstOrError()

    val vrUuid: Single<String>
        get() = vrRepository.getVrUuid()

    // Each read builds a new zip that subscribes to all three sources. It emits only once every
    // one has succeeded and fails as soon as any fails, so an opt-in stream that never emits also
    // stalls it.
    val zippedSingleResult: Single<AsynchronousAdvertisingData>
        get() = Single.zip(
                questionnaireData,
                optInState,
                vrUuid,
                Function3<QuestionnaireData, OptInState, String, AsynchronousAdvertisingData>
                { questionnaireData, optInState, vrUuid -> AsynchronousAdvertisingData(questionnaireData, optInState, vrUuid) }
        )

    // Reads login status and preferences synchronously on the thread that runs it; inside
    // createAdvertisingParameters that is the thread on which the zipped Single emits.
    fun createAdvertisingParameterData(
            asynchronousAdvertisingData: (AsynchronousAdvertisingData),
            playbackSource: PlaybackSource,
            isLive: Boolean,
            isDvr: Boolean
    ): AdvertisingParameterData {
        val (questionnaireData, optInState, vrUuid) = asynchronousAdvertisingData

        // Login status is read per call and only affects the age group, so one built parameter set
        // reflects the login at build time.
        val isLoggedIn = isLoggedIn()

        val isPrivacyOptInApproved = preferencesHelper.isPrivacyOptInApproved
        // The !! makes a missing device UUID throw NullPointerException, which fails the
        // surrounding Single when called from createAdvertisingParameters. Unless the user is
        // opted out, the value must also be at least 20 characters for getTbsPpid.
        val deviceUuid = preferencesHelper.getDeviceUuid()!!

        // random32 draws from the default Random, so each build gets a fresh value; the constant
        // fields come from the getters below.
        return AdvertisingParameterData(
                tvcuPcode = getTvcuPcode(questionnaireData, optInState),
                tvcuCcode = getTvcuCcode(questionnaireData, optInState),
                tvcuZcode = getTvcuZcode(questionnaireData, optInState),
                tvcuGender = getTvcuGender(questionnaireData, optInState),
                tvcuGenderCode = getTvcuGenderCode(questionnaireData, optInState),
                tvcuAge = getTvcuAge(questionnaireData, optInState),
                tvcuAgegrp = getTvcuAgegrp(questionnaireData, optInState, isLoggedIn),
                deliveryType = getDeliveryType(isLive, isDvr),
                rdid = getRdid(optInState),
                idtype = idtype,
                isLat = getIsLat(optInState),
                bundle = bundle,
                videoId = getVideoId(playbackSource),
                refid = getRefid(playbackSource),
                device = device,
                deviceType = deviceType,
                deviceCode = deviceCode,
                tagType = tagType,
                personalIsLat = getPersonalIsLat(optInState),
                platformVrUid = platformVrUid,
                vrUuid = vrUuid,
                researchPartnerIsLat = getResearchPartnerIsLat(isPrivacyOptInApproved),
                tbsPpid = getTbsPpid(deviceUuid, optInState),
                pageUrl = pageUrl,
                random32 = getRandom32(Random)
        )
    }

    // Outcome by mode: VOD gives (VMAP URL or null, empty list, empty map). Live without DVR gives
    // (null, live VAST ads, full parameter map). Live with DVR gives (null, DVR VAST ads, empty
    // map).
    fun createAdvertisingParameters(
            playbackSource: PlaybackSource,
            isLive: Boolean,
            isDvr: Boolean
    ): Single<Triple<String?, List<STRCSAIAd>, Map<String, String>>> {
        // The trailing observeOn moves only delivery of the Triple to the io scheduler; where the
        // zipped sources and the two map steps run is decided by those sources and by the
        // subscriber.
        return zippedSingleResult.map { asynchronousAdvertisingData ->
            createAdvertisingParameterData(
                    asynchronousAdvertisingData,
                    playbackSource,
                    isLive,
                    isDvr
            )

        }.map { advertisingParameterData ->
            Triple(
                    createVmapUrlString(isLive, playbackSource, advertisingParameterData),
                    createVastSTRCSAIAdList(isLive, isDvr, playbackSource, advertisingParameterData),
                    createSsaiParameterMap(isLive, isDvr, advertisingParameterData)
            )
        }.observeOn(schedulerProvider.io)
    }

    // True when the optOut flag is set or gaid equals the fixed value on the next line. Every
    // getter that branches on opt-out calls this, so changing it changes all of them at once.
    fun isOptOut(optInState: OptInState): Boolean {
        return optInState.optOut || optInState.gaid == "00000000-0000-0000-0000-000000000000"
    }

    /**
     * 都道府県コードを取得します
     *
     * optOutフラグがOnまたはGAIDが全ゼロの場合は固定文字列「optout」を返す
     */
    fun getTvcuPcode(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            // A missing prefecture code becomes an empty string rather than null; the city and
            // postal code getters follow the same pattern.
            questionnaireData.prefCode ?: ""
        }
    }

    /**
     * 政令指定都市コードを取得します。
     *
     * optOutフラグがOnまたはGAIDが全ゼロの場合は固定文字列「optout」を返す
     */
    fun getTvcuCcode(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            questionnaireData.cityCode ?: ""
        }
    }

    /**
     * 郵便番号コードを取得する
     *
     * optOutフラグがOnまたはGAIDが全ゼロの場合は固定文字列「optout」を返す
     */
    fun getTvcuZcode(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            questionnaireData.postCode ?: ""
        }
    }

    fun getTvcuGender(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            // MALE and FEMALE map to TvcuAttr ids; any other value, including null, yields an
            // empty string.
            when (questionnaireData.gender) {
                QuestionnaireData.Gender.MALE -> TvcuAttr.Gender.MALE.id
                QuestionnaireData.Gender.FEMALE -> TvcuAttr.Gender.FEMALE.id
                else -> ""
            }
        }
    }

    fun getTvcuGenderCode(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            // Unlike getTvcuGender, this sends the gender's own code as text, and is empty when
            // the gender or its code is null.
            questionnaireData.gender?.code?.toString() ?: ""
        }
    }

    fun getTvcuAge(
            questionnaireData: QuestionnaireData,
            optInState: OptInState
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            questionnaireData.age?.toString() ?: ""
        }
    }

    fun getTvcuAgegrp(
            questionnaireData: QuestionnaireData,
            optInState: OptInState,
            isLoggedIn: Boolean
    ): String {
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            // Logged-in users supply age directly; otherwise it is derived from birth by
            // questionnaireRepository.getYO. A null age, or one that TvcuAttr.AgeGrp.of does not
            // map, gives an empty string.
            val age = if (isLoggedIn) {
                questionnaireData.age
            } else {
                questionnaireRepository.getYO(questionnaireData.birth)
            }

            TvcuAttr.AgeGrp.of(age)?.id?.toString() ?: ""
        }
    }


    /**
     * 配信タイプを示す文字列を返します。
     */
    fun getDeliveryType(
            isLive: Boolean,
            isDvr: Boolean
    ): String {
        // isDvr only matters when isLive is true: (true, true) gives spdvr, (true, false) gives
        // splive, and (false, either) gives vod.
        return when {
            isLive -> if (isDvr) "spdvr" else "splive"
            else -> "vod"
        }
    }

    fun getRdid(optInState: OptInState): String {
        // The advertising id itself is sent only when not opted out.
        return if (isOptOut(optInState)) {
            "optout"
        } else {
            optInState.gaid
        }
    }

    val idtype: String
        get() = "adid"

    // Returns 1 when opted out and 0 otherwise; getPersonalIsLat applies the same rule.
    fun getIsLat(optInState: OptInState): String {
        return if (isOptOut(optInState)) {
            "1"
        } else {
            "0"
        }
    }

    // The constant getters below return literals that are copied unchanged into
    // AdvertisingParameterData for every request.
    val bundle: String
        get() = "jp.co.quavero.tbsplayer"

    // Video id and refid come straight from the playback source with no opt-out check.
    fun getVideoId(playbackSource: PlaybackSource): String {
        return playbackSource.id
    }

    fun getRefid(playbackSource: PlaybackSource): String {
        return playbackSource.refId
    }


    /**
     * デバイスを示す文字列を返します。
     */
    val device: String
        get() = "android"

    /**
     * デバイスとプレイヤータイプを連結した文字列を返します
     */
    val deviceType: String
        get() = "app_android"

    /**
     * デバイスを示すコードを返します。
     */
    val deviceCode: String
        get() = "0003"

    /**
     * タグ配信に使うソフトウェアを確認するパラメータ
     */
    val tagType: String
        get() = "appl"

    fun getPersonalIsLat(optInState: OptInState): String {
        return if (isOptOut(optInState)) {
            "1"
        } else {
            "0"
        }
    }

    /**
     * プラットフォームが連携する場合のUID
     */
    val platformVrUid: String
        get() = ""

    fun getResearchPartnerIsLat(isPrivacyOptInApproved: Boolean): String {
        // Inverts the stored preference: approved gives 0 and not approved gives 1.
        return if (isPrivacyOptInApproved) "0" else "1"
    }

    // Empty when opted out. Otherwise it inserts hyphens using inclusive IntRange substrings,
    // splitting 8-4-4-4-rest, so 0123456789abcdef0123456789abcdef becomes
    // 01234567-89ab-cdef-0123-456789abcdef. A string shorter than 20 characters throws
    // StringIndexOutOfBoundsException.
    fun getTbsPpid(deviceUuid: String, optInState: OptInState): String {
        return if (isOptOut(optInState)) {
            ""
        } else {
            deviceUuid.substring(0..7) +
                    "-" +
                    deviceUuid.substring(8..11) +
                    "-" +
                    deviceUuid.substring(12..15) +
                    "-" +
                    deviceUuid.substring(16..19) +
                    "-" +
                    deviceUuid.substring(20)
        }
    }

    val pageUrl: String
        get() = "https://cu.video-portal.example/"

    // nextInt's upper bound is exclusive, so the value lies from RANDOM_32_MIN up to but not
    // including RANDOM_32_MAX. padStart then left-fills it to RANDOM_32_MAX_DIGIT characters: with
    // a width of 5 and a padding char of 0, the value 42 becomes 00042. A number already that long
    // is left unchanged.
    fun getRandom32(random: Random): String {
        return random.nextInt(RANDOM_32_MIN, RANDOM_32_MAX)
                .toString()
                .padStart(RANDOM_32_MAX_DIGIT, RANDOM_32_PADDING_CHAR)
    }

    /**
     * CSAIに使用するマクロリプレースを行う
     */
    fun createCsaiUrlString(
            urlString: String,
            advertisingParameterData: (AdvertisingParameterData)
    ): String {
        // Replaces each named macro in turn with its field, using the same names as the keys in
        // createSsaiParameterMap, then lets replaceUnsupportedMacro handle whatever macros remain.
        // A new field must be added both here and there to reach both ad paths.
        return urlString
                .replaceWithBracket("tvcu_pcode", advertisingParameterData.tvcuPcode)
                .replaceWithBracket("tvcu_ccode", advertisingParameterData.tvcuCcode)
                .replaceWithBracket("tvcu_zcode", advertisingParameterData.tvcuZcode)
                .replaceWithBracket("tvcu_gender", advertisingParameterData.tvcuGender)
                .replaceWithBracket("tvcu_gender_code", advertisingParameterData.tvcuGenderCode)
                .replaceWithBracket("tvcu_age", advertisingParameterData.tvcuAge)
                .replaceWithBracket("tvcu_agegrp", advertisingParameterData.tvcuAgegrp)
                .replaceWithBracket("delivery_type", advertisingParameterData.deliveryType)
                .replaceWithBracket("rdid", advertisingParameterData.rdid)
                .replaceWithBracket("idtype", advertisingParameterData.idtype)
                .replaceWithBracket("is_lat", advertisingParameterData.isLat)
                .replaceWithBracket("bundle", advertisingParameterData.bundle)
                .replaceWithBracket("video_id", advertisingParameterData.videoId)
                .replaceWithBracket("refid", advertisingParameterData.refid)
                .replaceWithBracket("device", advertisingParameterData.device)
                .replaceWithBracket("device_type", advertisingParameterData.deviceType)
                .replaceWithBracket("device_code", advertisingParameterData.deviceCode)
                .replaceWithBracket("tag_type", advertisingParameterData.tagType)
                .replaceWithBracket("personalIsLat", advertisingParameterData.personalIsLat)
                .replaceWithBracket("platformVrUid", advertisingParameterData.platformVrUid)
                .replaceWithBracket("vr_uuid", advertisingParameterData.vrUuid)
                .replaceWithBracket("researchPartnerIsLat", advertisingParameterData.researchPartnerIsLat)
                .replaceWithBracket("tbs_ppid", advertisingParameterData.tbsPpid)
                .replaceWithBracket("pageUrl", advertisingParameterData.pageUrl)
                .replaceWithBracket("random_32", advertisingParameterData.random32)
                .replaceUnsupportedMacro()
    }

    fun createVmapUrlString(
            isLive: Boolean,
            playbackSource: PlaybackSource,
            advertisingParameterData: (AdvertisingParameterData)
    ): String? {
        return if (isLive) {
            // ライブの場合はVMAPを使用しない
            null
        } else {
            // VMAPのSRCが取得できた場合だけCSAIのマクロリプレースを行ってVMAPのURLを返す
            playbackSource.getVmapSrc()?.let { createCsaiUrlString(it, advertisingParameterData) }
        }
    }

    fun createVastSTRCSAIAdList(
            isLive: Boolean,
            isDvr: Boolean,
            playbackSource: PlaybackSource,
            advertisingParameterData: (AdvertisingParameterData)
    ): List<STRCSAIAd> {
        // Non-vast entries are discarded first. Each vast entry is then built with its src
        // macro-replaced and only afterwards filtered by the built ad's offsetType, so replacement
        // also runs for ads that are later dropped.
        return if (isLive) {
            // ライブの場合のみVASTのCSAIを使用する
            // 全てのVASTを使用するのではなく、ライブやDVRで使用するVASTだけを取り出す
            val useAdYoList: Set<Int> = if (isDvr) {
                DVR_OFFSET_TYPE
            } else {
                LIVE_OFFSET_TYPE
            }

            playbackSource.ads
                    .filter { ad -> ad.type == "vast" }
                    .map { ad ->
                        STRCSAIAd.Builder()
                                .type(ad.type)
                                .src(createCsaiUrlString(ad.src, advertisingParameterData))
                                .timeOffset(ad.timeOffset)
                                .build()
                    }.filter { ad -> ad.offsetType in useAdYoList }
        } else {
            emptyList()
        }
    }

    fun createSsaiParameterMap(
            isLive: Boolean,
            isDvr: Boolean,
            advertisingParameterData: (AdvertisingParameterData)
    ): Map<String, String> {
        // Only live without DVR gets SSAI parameters; DVR and VOD return an empty map, so their
        // targeting travels only through the CSAI URLs.
        return if (isLive && !isDvr) {
            mapOf(
                    "tvcu_pcode" to advertisingParameterData.tvcuPcode,
                    "tvcu_ccode" to advertisingParameterData.tvcuCcode,
                    "tvcu_zcode" to advertisingParameterData.tvcuZcode,
                    "tvcu_gender" to advertisingParameterData.tvcuGender,
                    "tvcu_gender_code" to advertisingParameterData.tvcuGenderCode,
                    "tvcu_age" to advertisingParameterData.tvcuAge,
                    "tvcu_agegrp" to advertisingParameterData.tvcuAgegrp,
                    "delivery_type" to advertisingParameterData.deliveryType,
                    "rdid" to advertisingParameterData.rdid,
                    "idtype" to advertisingParameterData.idtype,
                    "is_lat" to advertisingParameterData.isLat,
                    "bundle" to advertisingParameterData.bundle,
                    "video_id" to advertisingParameterData.videoId,
                    "refid" to advertisingParameterData.refid,
                    "device" to advertisingParameterData.device,
                    "device_type" to advertisingParameterData.deviceType,
                    "device_code" to advertisingParameterData.deviceCode,
                    "tag_type" to advertisingParameterData.tagType,
                    "personalIsLat" to advertisingParameterData.personalIsLat,
                    "platformVrUid" to advertisingParameterData.platformVrUid,
                    "vr_uuid" to advertisingParameterData.vrUuid,
                    "researchPartnerIsLat" to advertisingParameterData.researchPartnerIsLat,
                    "tbs_ppid" to advertisingParameterData.tbsPpid,
                    "pageUrl" to advertisingParameterData.pageUrl,
                    "random_32" to advertisingParameterData.random32
            )
        } else {
            emptyMap()
        }
    }

    // Uses LoginHelper.isLoggedIn rather than the isLoggedIn() function called in
    // createAdvertisingParameterData; a logged-out user or a null device UUID gives an empty
    // string.
    fun getPpid(): String = if (LoginHelper.isLoggedIn) vrRepository.getDeviceUUID().orEmpty() else ""

    // Single.just evaluates its argument when getPalParams is called, not on subscription, so
    // getPpid and the random session id are fixed at that moment. Each call gets a new session id,
    // while resubscribing to one returned Single reuses it. The description URL is held
    // percent-encoded and decoded here.
    fun getPalParams(): Single<STRPalNonceParams> = Single.just(
            STRPalNonceParams()
                    .willAdAutoPlay(true)
                    .willAdPlayMuted(false)
                    .continuousPlayback(false)
                    .descriptionURL(
                            URLDecoder.decode("https%3A//cu.video-portal.example", "UTF-8")
                    )
                    .iconsSupported(true)
                    .playerType("tbsfree")
                    .playerVersion("4.0.68")
                    .ppid(getPpid())
                    .sessionId(UUID.randomUUID().toString())
                    .videoPlayerHeight(PAL_VIDEO_HEIGHT)
                    .videoPlayerWidth(PAL_VIDEO_WIDTH)
    )
}
