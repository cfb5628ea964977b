/*
 * Keeps the questionnaire answer and a "remind me later" timestamp, and turns them into a status
 * that decides whether to ask the user now. Reads go through loadQuestionnaireData, which returns
 * the login helper's copy when logged in and otherwise a lazily filled cache of the preference
 * value. Writes go through storeQuestionnaireData, which updates the preference and the cache
 * together under the same lock. Opt-in changes clear both the data and the timestamp, so the next
 * status check asks again.
 */
package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiService
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnairePrefService
import jp.co.quavero.tbsplayer.feature.app.updateStateChangedMillis
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.OptInEvent
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.QuestionnaireInput
import jp.co.quavero.tbsplayer.model.QuestionnaireStatus
import jp.co.quavero.tbsplayer.util.auth.LoginHelper
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn
import timber.log.Timber

class QuestionnaireRepository(
    private val apiService: QuestionnaireApiService,
    private val prefService: QuestionnairePrefService,
    optInRepository: OptInRepository,
    schedulerProvider: SchedulerProvider
) : OptInSensitiveRepository(
    "[QR]",
    optInRepository,
    schedulerProvider) {

    companion object {
        private val TIMEZONE: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")
        /**
         * Ten days in milliseconds: 10 × 24 × 60 × 60 × 1000 = 864,000,000.
         */
        private const val REQUEST_DEFAULT_INTERVAL = 10 * 24 * 60 * 60 * 1000L
    }

    /**
     * Used only while logged out and guarded by this object's monitor; a null preference value
     * leaves it null, so the preference is read again on the next call.
     */
    private var _questionnaireData: QuestionnaireData? = null

    private val requestInterval = REQUEST_DEFAULT_INTERVAL

    private fun setupQuestionnaireData(): Single<QuestionnaireData> {
        // A missing value becomes QuestionnaireData.empty(), so the later map and onErrorReturn
        // steps never receive null.
        return Single.fromCallable { loadQuestionnaireData() ?: QuestionnaireData.empty() }
            .subscribeOn(schedulerProvider.io)
    }

    fun loadQuestionnaireData(): QuestionnaireData? = synchronized(this) {
        if (isLoggedIn()) {
            // Logged-in reads skip both the cache and the preference, so storeQuestionnaireData
            // does not change what is returned here while logged in.
            LoginHelper.loginQuestionnaireData
        } else {
            if (_questionnaireData == null) {
                _questionnaireData = prefService.questionnaireData
            }
            _questionnaireData
        }
    }

    private fun storeQuestionnaireData(data: QuestionnaireData?) {
        synchronized(this) {
            prefService.questionnaireData = data
            _questionnaireData = data
            updateStateChangedMillis()
        }
    }

    fun setupQuestionnaireStatus(): Single<QuestionnaireStatus> =
        setupQuestionnaireData()
            .map {
                // An answered questionnaire wins over the timer; otherwise the time since
                // submitLater decides, and read failures fall back to NOT_AND_LATER.
                when {
                    it.answered -> QuestionnaireStatus.DONE
                    shouldRequest() -> QuestionnaireStatus.NOT_AND_REQUEST
                    else -> QuestionnaireStatus.NOT_AND_LATER
                }
            }
            .onErrorReturn {
                Timber.w(it)
                QuestionnaireStatus.NOT_AND_LATER
            }
            .subscribeOn(schedulerProvider.io)

    fun getQuestionnaireData(): Single<QuestionnaireData> =
        setupQuestionnaireData()
            .onErrorReturn {
                Timber.w(it)
                QuestionnaireData.empty()
            }
            .subscribeOn(schedulerProvider.io)

    fun submitQuestionnaireData(input: QuestionnaireInput): Completable =
        Single.defer { apiService.sendQuestionnaire(input) }
            .doOnSuccess { storeQuestionnaireData(it) }
            .doOnError { storeQuestionnaireData(null) }
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(schedulerProvider.io)

    fun submitLater() {
        prefService.lastTime = Date().time
    }

    fun resetLater() {
        // With zero stored, the elapsed time is the whole epoch time, far above the interval, so
        // the next status is NOT_AND_REQUEST.
        prefService.lastTime = 0L
    }

    private fun shouldRequest(): Boolean {
        // Strictly greater, so exactly ten days after submitLater still returns false.
        return (Date().time - prefService.lastTime) > requestInterval
    }

    fun removeQuestionnaireData() = storeQuestionnaireData(null)

    override fun handleOptInEvent(event: OptInEvent) {
        when (event.type) {
            OptInEvent.EventType.OPT_IN,
            OptInEvent.EventType.OPT_OUT,
            OptInEvent.EventType.GAID_RESET -> {
                removeQuestionnaireData()
                resetLater()
            }
            else -> {
                // nop
            }
        }
    }

    /**
     * Age in years from a birth string starting with "yyyyMM", or null if it cannot be parsed.
     */
    fun getYO(birth: String?): Int? {
        // Elvis binds tighter than <, so a null birth gives -1 < 0 and returns null, as does any
        // string shorter than six characters.
        if (birth?.length?.compareTo(6) ?: -1 < 0) return null

        val y: Int
        val o: Int
        try {
            // Characters that are not digits make toInt throw, which returns null.
            y = birth!!.substring(0, 4).toInt(10)
            o = birth!!.substring(4, 6).toInt(10)
        } catch (e: Exception) {
            return null
        }
        val now: Calendar = Calendar.getInstance(TIMEZONE)
        val year = now[Calendar.YEAR]
        // Calendar months start at zero, so one is added to match the 1 to 12 month in the string.
        val month = now[Calendar.MONTH] + 1

        // Only months are compared, so the birth month itself counts as passed: a year difference
        // of 20 with birth month 8 gives 19 in month 5 and 20 in month 8; a future birth year is
        // clamped to 0.
        val result = if (month < o) year - y - 1 else year - y
        return if (result < 0) 0 else result
    }

}
