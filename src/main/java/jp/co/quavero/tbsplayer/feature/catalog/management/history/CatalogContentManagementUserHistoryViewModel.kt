/*
 * Holds two LiveData flags for the viewing history screen: whether loading is in progress and
 * whether there are no contents.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
視聴履歴画面用ViewModel
 */
class CatalogContentManagementUserHistoryViewModel(
    val progress: MutableLiveData<Boolean>,
    val noContents: MutableLiveData<Boolean>
) : ViewModel() {

    /**
     * The injected constructor starts both flags at false.
     */
    @Inject
    constructor() : this(MutableLiveData(false), MutableLiveData(false))
}
