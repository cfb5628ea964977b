/*
 * Passes a pending app link from the catalogs repository to observers. The first read of appLink
 * takes the link, clears it from the repository and publishes it in an Event through the sink.
 */
package jp.co.quavero.tbsplayer.feature.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.model.AppLink

class AppLinkViewModel(
  private val catalogsRepository: CatalogsRepository,
  private val appLinkSink: MutableLiveData<Event<AppLink>>
) : ViewModel() {
  @Inject
  constructor(catalogsRepository: CatalogsRepository) : this(
    catalogsRepository,
    MutableLiveData()
  )

  /**
   * The lazy block runs the check only on the first read, and later reads get the same sink back.
   */
  val appLink: LiveData<Event<AppLink>> by lazy {
    checkAppLink()
    appLinkSink
  }

  private fun checkAppLink() {
    catalogsRepository.appLink?.let {
      catalogsRepository.clearAppLink()
      appLinkSink.value = Event(it)
    }
  }
}
