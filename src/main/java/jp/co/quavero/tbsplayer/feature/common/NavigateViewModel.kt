/*
 * Holds one mutable LiveData of NavigateEvent values with payloads of any type.
 */
package jp.co.quavero.tbsplayer.feature.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.quavero.tbsplayer.lib.livedata.NavigateEvent

class NavigateViewModel : ViewModel() {
  val fragmentResult = MutableLiveData<NavigateEvent<Any>>()
}
