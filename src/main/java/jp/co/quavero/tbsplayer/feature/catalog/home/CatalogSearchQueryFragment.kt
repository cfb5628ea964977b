/*
 * Shows a search-query tab as a catalog page and reloads it when its state changes. newInstance
 * puts the CatalogsTopicTab.Search into the arguments bundle, and args reads it back. The
 * ViewModel is built by the injected factory. onStateChanged calls reload(true) on that ViewModel.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab

class CatalogSearchQueryFragment : CatalogPageFragment(), ReloadableFragment {

    companion object {
        fun newInstance(tab: CatalogsTopicTab.Search): CatalogSearchQueryFragment {
            return CatalogSearchQueryFragment().apply {
                arguments = CatalogSearchQueryFragmentArgs.Builder(tab)
                        .build()
                        .toBundle()
            }
        }
    }

    val args by navArgs<CatalogSearchQueryFragmentArgs>()

    /* ---- ViewModel ---- */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModelFactory must be injected before queryViewModel or viewModel is first read, since
     * the factory is looked up then.
     */
    private val queryViewModel: CatalogSearchQueryViewModel by viewModels { viewModelFactory }
    override val viewModel: CatalogPageViewModel get() = queryViewModel

    override var stateMillis = 0L

    override fun onStateChanged() {
        queryViewModel.reload(true)
    }

}
