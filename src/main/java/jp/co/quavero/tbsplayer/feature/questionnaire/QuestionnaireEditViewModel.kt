/*
 * Turns the questionnaire edit screen's outcomes into navigation events. A success hook and an
 * unhandled-error hook from the base class, plus a user cancel, each write an Event into one
 * destination sink, which the screen sees as read-only LiveData. The other sinks, the repositories
 * and the disposables go straight to AbsQuestionnaireInputViewModel.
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

class QuestionnaireEditViewModel(
    appContext: Context,
    questionnaireRepository: QuestionnaireRepository,
    biRepository: BiRepository,
    catalogsRepository: CatalogsRepository,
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
        catalogsRepository,
        schedulerProvider,
        birthErrorSink, postCodeErrorSink,
        progressSink, disposables
    ) {

    /**
     * Injected constructor that builds fresh state. Both error sinks start holding null, while the
     * destination and progress sinks start empty, so observers get nothing until a value is set.
     */
    @Inject
    constructor(
        @Named("appContext") appContext: Context,
        questionnaireRepository: QuestionnaireRepository,
        biRepository: BiRepository,
        catalogsRepository: CatalogsRepository,
        schedulerProvider: SchedulerProvider
    ) : this(
        appContext,
        questionnaireRepository, biRepository, catalogsRepository, schedulerProvider,
        MutableLiveData(null), MutableLiveData(null),
        MutableLiveData(), MutableLiveData(), CompositeDisposable()
    )

    /**
     * A read-only view of destinationSink, so observers can read navigation requests but cannot
     * set them.
     */
    val destination: LiveData<Event<Int>>
        get() = destinationSink

    override fun onSubmitSuccess() {
        // MutableLiveData.setValue must run on the main thread, and this applies to every write to
        // destinationSink in this class.
        destinationSink.value = Event(R.id.action_questionnaire_edit_to_complete)
    }

    override fun onSubmitUnhandledError(t: Throwable) {
        // The throwable is not inspected, so every error that reaches this override leads to the
        // same action id.
        destinationSink.value = Event(R.id.action_questionnaire_input_to_main)
    }

    fun cancel() {
        // Writes 0 instead of an action id, the same value the input screen names
        // NAVIGATE_BACK_REQUEST. The event is set before submitLater is called on the repository.
        destinationSink.value = Event(0)
        questionnaireRepository.submitLater()
    }

}
