/*
 * Turns the questionnaire input screen's outcomes into navigation events. A base-class success
 * hook, a base-class unhandled-error hook and a user cancel each write an Event into one
 * destination sink, which is exposed read-only as destination. Success maps to the
 * input-to-complete action and any unhandled error to the input-to-main action. Cancel maps to the
 * NAVIGATE_BACK_REQUEST sentinel and then calls submitLater. The repositories, error sinks,
 * progress sink and disposables are handed to AbsQuestionnaireInputViewModel.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider

class QuestionnaireInputViewModel(
    appContext: Context,
    questionnaireRepository: QuestionnaireRepository,
    biRepository: BiRepository,
    catatlogsRepository: CatalogsRepository,
    schedulerProvider: SchedulerProvider,
    birthErrorSink: MutableLiveData<String?>,
    postCodeErrorSink: MutableLiveData<String?>,
    private val destinationSink: MutableLiveData<Event<Int>>,
    progressSink: MutableLiveData<Boolean>,
    disposables: CompositeDisposable
) :
    AbsQuestionnaireInputViewModel(
        appContext,
        questionnaireRepository,
        biRepository,
        catatlogsRepository,
        schedulerProvider,
        birthErrorSink, postCodeErrorSink,
        progressSink, disposables
    ) {

    /**
     * Injected constructor. Both error sinks start as null, while the destination and progress
     * sinks and the disposables are created fresh with no value.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        questionnaireRepository: QuestionnaireRepository,
        biRepository: BiRepository,
        catatlogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        questionnaireRepository, biRepository, catatlogsRepository, schedulerProvider,
        MutableLiveData(null), MutableLiveData(null),
        MutableLiveData(), MutableLiveData(), CompositeDisposable()
    )

    val destination: LiveData<Event<Int>>
        get() = destinationSink

    override fun onSubmitSuccess() {
        destinationSink.value = Event(R.id.action_questionnaire_input_to_complete)
    }

    override fun onSubmitUnhandledError(t: Throwable) {
        // The throwable is ignored, so every error routed here navigates to the same action.
        destinationSink.value = Event(R.id.action_questionnaire_input_to_main)
    }

    fun cancel() {
        // The back request is set first, then submission is deferred through the repository. Both
        // happen on every cancel call, including repeated ones.
        destinationSink.value = Event(NAVIGATE_BACK_REQUEST)
        questionnaireRepository.submitLater()
    }

    companion object {

        /**
         * Zero cannot collide with an R.id action, because Android treats 0 as "no resource".
         * Observers can therefore tell this request apart from a real navigation target.
         */
        const val NAVIGATE_BACK_REQUEST: Int = 0

    }

}
