/*
 * Backs a questionnaire form of birth, gender and postal code: it loads the site config and the
 * saved answers into editable LiveData fields, works out whether submitting is allowed, sends the
 * answers and turns server-side field errors into per-field messages. Loading starts the first
 * time progress is read. Submit failures pass through handleError, and only failures it does not
 * handle reach the abstract onSubmitUnhandledError hook; success goes to onSubmitSuccess. Error
 * and progress state live in injected sinks that are exposed read-only.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java8.util.Optional

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.BiRepository
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiResponseStatusException
import jp.co.quavero.tbsplayer.lib.livedata.LiveDataMap
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.QuestionnaireInput

import timber.log.Timber

abstract class AbsQuestionnaireInputViewModel(
    protected val appContext: Context,
    protected val questionnaireRepository: QuestionnaireRepository,
    protected val biRepository: BiRepository,
    protected val catalogsRepository: CatalogsRepository,
    protected val schedulerProvider: SchedulerProvider,
    protected val birthErrorSink: MutableLiveData<String?>,
    protected val postCodeErrorSink: MutableLiveData<String?>,
    protected val progressSink: MutableLiveData<Boolean>,
    protected val disposables: CompositeDisposable
) : ViewModel() {
    val birth = MutableLiveData("")
    val gender = MutableLiveData<QuestionnaireData.Gender>()
    val postCode = MutableLiveData("")

    val birthError: LiveData<String?>
        get() = birthErrorSink

    val postCodeError: LiveData<String?>
        get() = postCodeErrorSink

    var privacyPolicyLink: String? = null
        private set

    protected open val inputErrorMessage: String =
        appContext.getString(R.string.questionnaire_input_error_message)

    val isSentAlready = MutableLiveData(false)

    /**
     * Each time this lambda runs, it first clears both field error messages, so editing a field
     * hides an earlier server error. It returns false once the answers have been sent or while any
     * value is null. Otherwise QuestionnaireInput's valid flag decides.
     */
    val submitEnabled = LiveDataMap.map4Always(
        birth,
        gender,
        postCode,
        isSentAlready
    ) { age, gender, postCode, _ ->
        clearInputErrorMessage()

        Timber.i("birth: $age postCode: $postCode isSentAlready: ${isSentAlready.value?.toString()}")
        if (isSentAlready.value == true) {
            return@map4Always false
        }

        if (age != null && gender != null && postCode != null) {
            return@map4Always QuestionnaireInput(age, gender, postCode).valid
        }

        return@map4Always false
    }

    // Accessing progress for the first time triggers the initial load
    val progress: LiveData<Boolean> by lazy {
        // Because of lazy, this block runs only on the first read, so later readers of progress do
        // not start another load.
        loadInitData()
        progressSink
    }

    override fun onCleared() {
        // Disposing pending loads and submits stops their callbacks from writing LiveData after
        // the view model is finished.
        disposables.clear()
        super.onCleared()
    }

    private fun clearInputErrorMessage() {
        birthErrorSink.value = null
        postCodeErrorSink.value = null
    }

    open fun loadInitData() {
        Timber.i("loadInitData")

        progressSink.value = true
        disposables.add(
            catalogsRepository.getSiteConfig()
                .doOnSuccess {
                    // The config arrives as an Optional; when it is empty, the link is set to
                    // null.
                    privacyPolicyLink = it.orElse(null)?.privacyPolicyLink
                }
                .onErrorReturn { Optional.empty() }
                .flatMap {
                    questionnaireRepository.getQuestionnaireData()
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                    onError = {
                        progressSink.value = false
                        Timber.e(it)
                    },
                    onSuccess = {
                        progressSink.value = false
                        birth.value = it.birth
                        gender.value = it.gender
                        postCode.value = it.postCode
                    }
                )
        )
    }

    fun submit() {
        clearInputErrorMessage()

        val birth = birth.value
        val gender = gender.value
        val postCode = postCode.value

        // If any field is null, nothing is sent and progress is not shown.
        if (birth == null || gender == null || postCode == null) {
            return
        }

        val input = QuestionnaireInput(birth, gender, postCode)
        progressSink.value = true
        disposables.add(
            questionnaireRepository.submitQuestionnaireData(input)
                .doOnComplete {
                    // This runs before observeOn and only after a successful submit.
                    biRepository.clearHashdata(true, true)
                }
                .observeOn(schedulerProvider.ui)
                .subscribeBy(
                    onError = {
                        progressSink.value = false

                        if (!handleError(it)) {
                            Timber.w(it)
                            onSubmitUnhandledError(it)
                        }
                    },
                    onComplete = {
                        progressSink.value = false
                        onSubmitSuccess()
                    }
                )
        )
    }

    /**
     * Returns true when the error was shown to the user as a field message; false sends it on to
     * onSubmitUnhandledError.
     */
    protected open fun handleError(throwable: Throwable): Boolean {
        return when (throwable) {
            is QuestionnaireApiResponseStatusException -> {
                handleInputError(throwable)
            }
            else -> {
                false
            }
        }
    }

    protected open fun handleInputError(throwable: QuestionnaireApiResponseStatusException): Boolean {
        var result = false
        Timber.i("submit: ${throwable.errors}")
        throwable.errors?.forEach {
            // Example: errors of [{name: postCode}] set only the postal-code message and return
            // true. Unknown names or a null list return false, and the error falls through as
            // unhandled.
            if (it["name"] == "birthYyyymm01") {
                birthErrorSink.value = inputErrorMessage
                result = true
            }
            if (it["name"] == "postCode") {
                postCodeErrorSink.value = inputErrorMessage
                result = true
            }
        }
        return result
    }

    protected abstract fun onSubmitSuccess()

    protected abstract fun onSubmitUnhandledError(throwable: Throwable)
}
