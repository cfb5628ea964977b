/*
 * Chooses an A/B test variant for a piece of content from the user's questionnaire answers, then
 * draws a thumbnail index from that variant's weights. getTargetABTestData picks the variant,
 * isEnableThumbnailCount checks there is enough artwork for it, and computeThumbnailIndex lays the
 * weights out as percentage ranges over 1..100 and rolls a number into them. Questionnaire data
 * and the analytics instance come through viewModel, which must be assigned on the shared instance
 * before use. As activity lifecycle callbacks, the helper clears viewModel when the tracked
 * MainActivity is destroyed.
 */
package jp.co.quavero.tbsplayer.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.ABTestData
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.Content
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.CustomData
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.hasAbTestValue
import jp.co.quavero.tbsplayer.feature.host.MainActivity
import jp.co.quavero.tbsplayer.feature.host.MainActivityViewModel
import jp.co.quavero.tbsplayer.model.QuestionnaireData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.fa.FaABTest
import timber.log.Timber

class ABTestHelper : Application.ActivityLifecycleCallbacks {
    companion object {
        const val MIN = 1
        const val MAX = 100

        val instance: ABTestHelper by lazy { ABTestHelper() }
    }

    /**
     * While this is null there are no questionnaire answers, so gender comes from Gender.of(null),
     * and logEvent sends nothing.
     */
    var viewModel: MainActivityViewModel? = null

    val localQuestionnaireData get() = viewModel?.localQuestionnaireData

    fun getABTestGender(
        localQuestionnaireData: QuestionnaireData? = this.localQuestionnaireData,
    ): ABTestData.Gender {
        return ABTestData.Gender.of(localQuestionnaireData?.gender)
    }

    fun getTargetABTestData(customData: CustomData?): ABTestData? {
        customData?.ab_test ?: return null
        if (!customData.hasAbTestValue()) {
            return null
        }
        val localQuestionnaireData = localQuestionnaireData
        val gender = getABTestGender(localQuestionnaireData)
        val ageGroup = localQuestionnaireData?.ageGroup
        timber.log.Timber.d("computeThumbnailIndex :: gender=$gender, ageGroup=$ageGroup")
        val abTestDatas = ABTestData.parse(customData.ab_test)
        timber.log.Timber.d("computeThumbnailIndex :: abTestDatas=$abTestDatas")
        // An unanswered gender matches only a no-answer entry. Otherwise an exact gender and age
        // group match wins, and the first Na-gender entry is the fallback. For gender G in age
        // group 30 with entries (G,20) and (Na,any), the second entry is returned.
        return if (gender.isQANoAnswer) {
            abTestDatas.firstOrNull { ABTestData.Gender.isQANoAnswer(it.gender) }
        } else {
            abTestDatas.firstOrNull {
                it.gender == gender.value && it.age == ageGroup
            } ?: abTestDatas.firstOrNull {
                ABTestData.Gender.isNa(it.gender)
            }
        }
    }

    fun isEnableThumbnailCount(content: Content?, abTestData: ABTestData?): Boolean {
        val artwork = content?.artwork ?: return false
        abTestData ?: return false
        timber.log.Timber.d(
            "isEnableThumbnailCount :: artwork.size=${artwork.size} abTestData.size=${abTestData.values?.size}  title=${content.title}"
        )
        // A variant without values compares against 0, so any content that has artwork passes.
        return artwork.size >= (abTestData.values?.size ?: 0)
    }

    fun computeThumbnailIndex(testValue: ABTestData?): Int {
        timber.log.Timber.d("computeThumbnailIndex :: testValue=$testValue")
        // Gives -1 when the variant or its weight map is missing or empty, or when the roll
        // matches no range.
        return testValue?.let {
            it.values?.takeIf { it.isNotEmpty() }?.let {
                var summary = 0
                for (value in it.values) {
                    summary += value
                }
                timber.log.Timber.d("computeThumbnailIndex :: summary=$summary")

                val percentageList = mutableListOf<Pair<Int, Int>>()
                for (key in it.keys) {
                    val index = key.toInt()
                    // Weights become truncated percentages of their sum; weights 1, 1, 2 sum to 4
                    // and give 25, 25, 50.
                    val percentage = it.getValue(key).divide(summary).percentage()
                    percentageList.add(index to percentage)
                }
                percentageList.sortedByDescending { it.second }
                timber.log.Timber.d("computeThumbnailIndex :: percentageList=$percentageList")

                // The roll runs from 1 to 100 inclusive; against ranges (1,25), (26,50), (51,100)
                // a roll of 60 selects the third entry's index.
                val random = (MIN..MAX).random()
                timber.log.Timber.d("computeThumbnailIndex :: random=$random")

                var index = -1
                // Range i belongs to percentageList[i], and a (0,0) range never matches because
                // the roll is at least 1.
                for ((i, range) in getPercentRanges(percentageList).withIndex()) {
                    if (random <= range.second && range.first <= random) {
                        index = percentageList[i].first
                        break
                    }
                }
                timber.log.Timber.d("computeThumbnailIndex :: index=$index")
                index
            } ?: -1
        } ?: -1
    }

    /**
     * Lays percentages out as consecutive inclusive ranges from MIN, in list order. Entries with
     * percentage 0 get (0,0) and do not move start. A positive last entry stretches to MAX, so
     * truncation loss (33+33+33=99) leaves no roll uncovered. A single-entry list takes the first
     * branch and ends at its own percentage. Example: 25, 25, 50 gives (1,25), (26,50), (51,100).
     */
    private fun getPercentRanges(list: List<Pair<Int, Int>>): List<Pair<Int, Int>> {
        val result = mutableListOf<Pair<Int, Int>>()
        var start = MIN
        for ((i, p) in list.withIndex()) {
            if (i == 0) {
                val s = if (p.second > 0) start else 0
                val e = if (p.second > 0) p.second else 0
                result.add(s to e)
                if (e > 0) {
                    start = e + 1
                }
            } else if (i == list.lastIndex) {
                val s = if (p.second > 0) start else 0
                val e = if (p.second > 0) MAX else 0
                result.add(s to e)
            } else {
                val s = if (p.second > 0) start else 0
                val e = if (p.second > 0) start - 1 + p.second else 0
                result.add(s to e)
                if (e > 0) {
                    start = e + 1
                }
            }
        }
        timber.log.Timber.d("computeThumbnailIndex :: ranges=$result")
        return result.toList()
    }

    /**
     * Anything other than CatalogsContentData is ignored.
     */
    fun logEvent(contentData: Any?) {
        (contentData as? CatalogsContentData)?.let {
            logEvent(it)
        }
    }

    fun logEvent(contentData: CatalogsContentData?) {
        contentData ?: return
        if (!contentData.custom_data.hasAbTestValue()) {
            return
        }
        val localQuestionnaireData = localQuestionnaireData
        val gender = getABTestGender(localQuestionnaireData)
        val ageGroup = localQuestionnaireData?.ageGroup
        val age = localQuestionnaireData?.age
        // The event is logged only when viewModel and its analytics instance both exist. It
        // records gender, age group, age, content id, the thumbnail index used and the outlier
        // value.
        viewModel?.let {
            it.firebaseAnalyticsInstance?.let {
                FaABTest(
                    gender,
                    ageGroup,
                    age,
                    contentData.contentId,
                    contentData.usingThumbnailIndex,
                    contentData.outlier
                ).logEvent(it)
            }
        }
    }

    /**
     * Only the destruction of this same MainActivity instance clears viewModel; destroying any
     * other instance leaves it set.
     */
    private var lastCreatedActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            lastCreatedActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            lastCreatedActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity && lastCreatedActivity == activity) {
            viewModel = null
            lastCreatedActivity = null
        }
    }

    /**
     * A non-positive divisor gives 0, so all-zero weights make every percentage 0 and the index
     * -1.
     */
    private fun Int.divide(divisor: Int): Float {
        return if (divisor > 0) {
            this.toFloat() / divisor.toFloat()
        } else {
            0f
        }
    }

    /**
     * Truncates toward zero: 0.333f becomes 33.
     */
    private fun Float.percentage(): Int {
        return (this * 100).toInt()
    }

    // 以下はActivityLifecycleCallbacksの器だけ。未使用
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
