/*
 * Holds a pager's settings and callbacks: page size, item key function, optional comparator, a
 * page loader returning a Single list, empty and error handlers, progress LiveData and schedulers.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import java.util.Comparator

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider

/**
 * isPagingEnabled is the only mutable property.
 */
class PagingControl<T, K>(
    val clazz: Class<T>,
    val pageSize: Int,
    val key: (T) -> K,
    val comparator: Comparator<T>?,
    val onLoad: (page: Int, pageSize: Int) -> Single<List<T>>,
    val onEmpty: (reLoad: Boolean) -> Unit,
    val onError: (Throwable) -> Unit,
    val progress: MutableLiveData<Boolean>,
    val schedulerProvider: SchedulerProvider,
    var isPagingEnabled: Boolean = true
)
