/*
 * Combines one to six LiveData sources into a single derived LiveData. Each public function builds
 * a MediatorLiveData, registers each of its sources on it with a callback that hands all the
 * sources to a private evaluator, and returns the mediator. The evaluator rereads every source's
 * current value and decides whether to call the mapper. The plain mapN variants wait until no
 * input is null, the Always variants call the mapper on any change with nullable inputs, and
 * map2Conditional lets a caller predicate decide. No state is shared between calls; each returned
 * mediator owns its own source registrations.
 */
package jp.co.quavero.tbsplayer.lib.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Holds no fields of its own; all state lives in the returned MediatorLiveData and the closures
 * registered on it, so the functions can be called from anywhere that may build LiveData.
 */
object LiveDataMap {

    /**
     * Single-source transform that never filters: the mapper runs on every emission of x0,
     * including when x0 was explicitly set to null, so the mapper must accept null.
     */
    fun <Y, X0> map1Always(
            x0: LiveData<X0>,
            mapper: (X0?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        // The callback ignores the value it is handed and rereads x0.value; the source is only
        // observed while the result has an active observer, so before that result.value stays
        // unset.
        result.addSource(x0) { map1AlwaysEval(result, mapper, x0) }
        return result
    }

    private fun <Y, X0> map1AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?) -> Y,
            x0: LiveData<X0>) {
        // Runs inside a LiveData observer callback, which runs on the main thread, so the plain
        // value setter is allowed here; a null from the mapper is stored as is.
        result.value = mapper(x0.value)
    }

    // Emits only once every source holds a non-null value.
    fun <Y, X0, X1> map2(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        mapper: (X0, X1) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        // Both sources get their own callback; passing the same LiveData as x0 and x1 makes the
        // second addSource throw IllegalArgumentException, since MediatorLiveData refuses a source
        // already added with a different observer.
        result.addSource(x0) { map2Eval(x0, x1, result, mapper) }
        result.addSource(x1) { map2Eval(x0, x1, result, mapper) }
        return result
    }

    private fun <X0, X1, Y> map2Eval(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        result: MediatorLiveData<Y>,
        mapper: (X0, X1) -> Y) {
        // Values are read fresh from both sources rather than taken from the triggering emission,
        // so the mapper always sees the latest pair regardless of which source fired.
        val value0 = x0.value
        val value1 = x1.value
        // Example: x0 set to 3 while x1 was never set gives no emission; once x1 becomes 4 the
        // result receives mapper(3, 4). If a source later turns null the result keeps its last
        // value instead of clearing.
        if (value0 != null && value1 != null)
            result.setValue(mapper(value0, value1))
    }

    // Emits on every change of any source, passing null for unset values.
    fun <Y, X0, X1> map2Always(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            mapper: (X0?, X1?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        // When the result becomes active, each source that already holds a value dispatches once,
        // so the mapper can run twice in a row with identical inputs and observers may see
        // repeated values.
        result.addSource(x0) { map2AlwaysEval(result, mapper, x0, x1) }
        result.addSource(x1) { map2AlwaysEval(result, mapper, x0, x1) }
        return result
    }

    private fun <Y, X0, X1> map2AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?) -> Y,
            x0: LiveData<X0>,
            x1: LiveData<X1>) {
        // Example: x0 holds 5 and x1 was never set; a change to x0 still produces mapper(5, null).
        result.value = mapper(x0.value, x1.value)
    }

    // Emits only when the condition holds for the current (possibly null) values.
    fun <Y, X0, X1> map2Conditional(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            condition: (X0?, X1?) -> Boolean,
            mapper: (X0?, X1?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        // The condition and the mapper receive the same nullable snapshot; unlike map2, nothing is
        // filtered out before the caller's predicate runs.
        result.addSource(x0) { map2ConditionalEval(x0, x1, condition, result, mapper) }
        result.addSource(x1) { map2ConditionalEval(x0, x1, condition, result, mapper) }
        return result
    }

    private fun <X0, X1, Y> map2ConditionalEval(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            condition: (X0?, X1?) -> Boolean,
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?) -> Y) {
        val value0 = x0.value
        val value1 = x1.value
        // When the condition returns false the result is left untouched, so observers keep seeing
        // the previous mapped value. Example: with a condition requiring x0 to be non-null, x0 =
        // null and x1 = 2 emits nothing.
        if (condition(value0, value1)) {
            result.setValue(mapper(value0, value1))
        }
    }

    /**
     * Same gating as map2 extended to three sources; the mapper's parameters line up positionally
     * with x0, x1 and x2.
     */
    fun <Y, X0, X1, X2> map3(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        mapper: (X0, X1, X2) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map3Eval(x0, x1, x2, result, mapper) }
        result.addSource(x1) { map3Eval(x0, x1, x2, result, mapper) }
        result.addSource(x2) { map3Eval(x0, x1, x2, result, mapper) }
        return result
    }

    private fun <X0, X1, X2, Y> map3Eval(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        result: MediatorLiveData<Y>,
        mapper: (X0, X1, X2) -> Y) {
        val value0 = x0.value
        val value1 = x1.value
        val value2 = x2.value
        // All three must be non-null at the moment any one of them changes; e.g. values 1, 2 and
        // unset produce nothing until x2 receives a value.
        if (value0 != null && value1 != null && value2 != null)
            result.setValue(mapper(value0, value1, value2))
    }

    /**
     * Three-source counterpart of map2Always: every source change reruns the mapper with whatever
     * the three sources hold, nulls included.
     */
    fun <Y, X0, X1, X2> map3Always(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            mapper: (X0?, X1?, X2?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map3AlwaysEval(result, mapper, x0, x1, x2) }
        result.addSource(x1) { map3AlwaysEval(result, mapper, x0, x1, x2) }
        result.addSource(x2) { map3AlwaysEval(result, mapper, x0, x1, x2) }
        return result
    }

    private fun <Y, X0, X1, X2> map3AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?, X2?) -> Y,
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>) {
        result.value = mapper(x0.value, x1.value, x2.value)
    }

    /**
     * Four-source version of the non-null gate; each source is registered once and triggers the
     * same evaluator.
     */
    fun <Y, X0, X1, X2, X3> map4(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        mapper: (X0, X1, X2, X3) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map4Eval(x0, x1, x2, x3, result, mapper) }
        result.addSource(x1) { map4Eval(x0, x1, x2, x3, result, mapper) }
        result.addSource(x2) { map4Eval(x0, x1, x2, x3, result, mapper) }
        result.addSource(x3) { map4Eval(x0, x1, x2, x3, result, mapper) }
        return result
    }

    private fun <X0, X1, X2, X3, Y> map4Eval(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        result: MediatorLiveData<Y>,
        mapper: (X0, X1, X2, X3) -> Y) {
        val value0 = x0.value
        val value1 = x1.value
        val value2 = x2.value
        val value3 = x3.value
        // A single null or unset source among the four suppresses the update, leaving the result
        // at its last emitted value.
        if (value0 != null && value1 != null && value2 != null && value3 != null)
            result.setValue(mapper(value0, value1, value2, value3))
    }

    /**
     * Any of the four sources changing reruns the mapper with all current values, including nulls
     * from sources not yet set.
     */
    fun <Y, X0, X1, X2, X3> map4Always(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>,
            mapper: (X0?, X1?, X2?, X3?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map4AlwaysEval(result, mapper, x0, x1, x2, x3) }
        result.addSource(x1) { map4AlwaysEval(result, mapper, x0, x1, x2, x3) }
        result.addSource(x2) { map4AlwaysEval(result, mapper, x0, x1, x2, x3) }
        result.addSource(x3) { map4AlwaysEval(result, mapper, x0, x1, x2, x3) }
        return result
    }

    private fun <Y, X0, X1, X2, X3> map4AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?, X2?, X3?) -> Y,
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>) {
        result.value = mapper(x0.value, x1.value, x2.value, x3.value)
    }

    /**
     * Five-source version of the non-null gate, with the mapper's arguments in the same order as
     * x0 to x4.
     */
    fun <Y, X0, X1, X2, X3, X4> map5(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        x4: LiveData<X4>,
        mapper: (X0, X1, X2, X3, X4) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map5Eval(x0, x1, x2, x3, x4, result, mapper) }
        result.addSource(x1) { map5Eval(x0, x1, x2, x3, x4, result, mapper) }
        result.addSource(x2) { map5Eval(x0, x1, x2, x3, x4, result, mapper) }
        result.addSource(x3) { map5Eval(x0, x1, x2, x3, x4, result, mapper) }
        result.addSource(x4) { map5Eval(x0, x1, x2, x3, x4, result, mapper) }
        return result
    }

    private fun <X0, X1, X2, X3, X4, Y> map5Eval(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        x4: LiveData<X4>,
        result: MediatorLiveData<Y>,
        mapper: (X0, X1, X2, X3, X4) -> Y) {
        val value0 = x0.value
        val value1 = x1.value
        val value2 = x2.value
        val value3 = x3.value
        val value4 = x4.value
        // The null checks let the compiler smart-cast each value to its non-null type for the
        // mapper call.
        if (value0 != null && value1 != null && value2 != null && value3 != null && value4 != null)
            result.setValue(mapper(value0, value1, value2, value3, value4))
    }

    /**
     * Five-source variant that emits on every change, leaving null handling to the mapper.
     */
    fun <Y, X0, X1, X2, X3, X4> map5Always(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>,
            x4: LiveData<X4>,
            mapper: (X0?, X1?, X2?, X3?, X4?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map5AlwaysEval(result, mapper, x0, x1, x2, x3, x4) }
        result.addSource(x1) { map5AlwaysEval(result, mapper, x0, x1, x2, x3, x4) }
        result.addSource(x2) { map5AlwaysEval(result, mapper, x0, x1, x2, x3, x4) }
        result.addSource(x3) { map5AlwaysEval(result, mapper, x0, x1, x2, x3, x4) }
        result.addSource(x4) { map5AlwaysEval(result, mapper, x0, x1, x2, x3, x4) }
        return result
    }

    private fun <Y, X0, X1, X2, X3, X4> map5AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?, X2?, X3?, X4?) -> Y,
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>,
            x4: LiveData<X4>) {
        result.value = mapper(x0.value, x1.value, x2.value, x3.value, x4.value)
    }

    /**
     * Six-source version of the non-null gate; registering the six sources gives six independent
     * triggers for one shared evaluation.
     */
    fun <Y, X0, X1, X2, X3, X4, X5> map6(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        x4: LiveData<X4>,
        x5: LiveData<X5>,
        mapper: (X0, X1, X2, X3, X4, X5) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        result.addSource(x1) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        result.addSource(x2) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        result.addSource(x3) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        result.addSource(x4) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        result.addSource(x5) { map6Eval(x0, x1, x2, x3, x4, x5, result, mapper) }
        return result
    }

    private fun <X0, X1, X2, X3, X4, X5, Y> map6Eval(
        x0: LiveData<X0>,
        x1: LiveData<X1>,
        x2: LiveData<X2>,
        x3: LiveData<X3>,
        x4: LiveData<X4>,
        x5: LiveData<X5>,
        result: MediatorLiveData<Y>,
        mapper: (X0, X1, X2, X3, X4, X5) -> Y) {
        val value0 = x0.value
        val value1 = x1.value
        val value2 = x2.value
        val value3 = x3.value
        val value4 = x4.value
        val value5 = x5.value
        // Only when all six snapshots are non-null does the mapper run; otherwise the call returns
        // without touching the result.
        if (value0 != null && value1 != null && value2 != null && value3 != null && value4 != null && value5 != null)
            result.setValue(mapper(value0, value1, value2, value3, value4, value5))
    }

    /**
     * Six-source variant that emits on every change of any source, with unset sources passed as
     * null.
     */
    fun <Y, X0, X1, X2, X3, X4, X5> map6Always(
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>,
            x4: LiveData<X4>,
            x5: LiveData<X5>,
            mapper: (X0?, X1?, X2?, X3?, X4?, X5?) -> Y): LiveData<Y> {
        val result = MediatorLiveData<Y>()
        result.addSource(x0) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        result.addSource(x1) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        result.addSource(x2) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        result.addSource(x3) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        result.addSource(x4) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        result.addSource(x5) { map6AlwaysEval(result, mapper, x0, x1, x2, x3, x4, x5) }
        return result
    }

    private fun <Y, X0, X1, X2, X3, X4, X5> map6AlwaysEval(
            result: MediatorLiveData<Y>,
            mapper: (X0?, X1?, X2?, X3?, X4?, X5?) -> Y,
            x0: LiveData<X0>,
            x1: LiveData<X1>,
            x2: LiveData<X2>,
            x3: LiveData<X3>,
            x4: LiveData<X4>,
            x5: LiveData<X5>) {
        // As in the smaller Always evaluators, the result is overwritten on every trigger even
        // when the mapped value equals the previous one.
        result.value = mapper(x0.value, x1.value, x2.value, x3.value, x4.value, x5.value)
    }
}
