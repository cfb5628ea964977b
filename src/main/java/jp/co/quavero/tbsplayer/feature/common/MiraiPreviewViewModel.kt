/*
 * Publishes the repository's Mirai preview to observers in an Event, but only when the preview has
 * a contentId. The first read of miraiPreview runs checkMiraiPreview, and updateMiraiPreview
 * repeats the lookup when called.
 */
package jp.co.quavero.tbsplayer.feature.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository
import jp.co.quavero.tbsplayer.lib.livedata.Event
import jp.co.quavero.tbsplayer.model.MiraiPreview
import timber.log.Timber

class MiraiPreviewViewModel(
  private val catalogsRepository: CatalogsRepository,
  private val miraiPreviewSink: MutableLiveData<Event<MiraiPreview>>
) : ViewModel() {
  @Inject
  constructor(catalogsRepository: CatalogsRepository) : this(
    catalogsRepository,
    MutableLiveData()
  )

  val miraiPreview: MutableLiveData<Event<MiraiPreview>> by lazy {
    checkMiraiPreview()
    miraiPreviewSink
  }

  fun updateMiraiPreview() {
    Timber.i("updateMiraiPreview")
    if (miraiPreview.value?.equals(miraiPreviewSink.value) == true) return
    // A null repository preview or a null contentId leaves the current value unchanged.
    val preview: MiraiPreview = catalogsRepository.miraiPreview ?: return
    preview.contentId?.let {
      miraiPreviewSink.value = Event(preview)
    }
    // Assigns the sink's current value back to it, so observers receive it again.
    miraiPreview.value = miraiPreviewSink.value
  }

  private fun checkMiraiPreview() {
    Timber.i("checkMiraiPreview")
    val preview: MiraiPreview = catalogsRepository.miraiPreview ?: return
    preview.contentId?.let {
      miraiPreviewSink.value = Event(preview)
    }
  }
}
