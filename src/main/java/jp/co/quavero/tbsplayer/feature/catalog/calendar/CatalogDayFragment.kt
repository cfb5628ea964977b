/*
 * Shows one day page of the catalog calendar. newInstance stores the day in a Safe Args bundle,
 * and CatalogDayViewModel is created through the injected factory. The base class reaches that
 * view model through viewModel, and onStateChanged triggers a forced reload.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import javax.inject.Inject

import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPageViewModel
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment

class CatalogDayFragment : CatalogPageFragment(), ReloadableFragment {

    /**
     * This must be injected before _viewModel is first read, because the lazy viewModels delegate
     * calls the factory lambda on first access.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val _viewModel: CatalogDayViewModel by viewModels { viewModelFactory }
    val args: CatalogDayFragmentArgs by navArgs()
    override var stateMillis: Long = 0

    companion object {
        /**
         * The day goes into the same argument bundle that navigation would build, so args reads it
         * the same way in both cases.
         */
        fun newInstance(day: Int): CatalogDayFragment {
            return CatalogDayFragment().apply {
                arguments = CatalogDayFragmentArgs.Builder(day).build().toBundle()
            }
        }
    }

    override val viewModel: CatalogPageViewModel
        get() = _viewModel

    /**
     * This always calls reload with true and leaves stateMillis unchanged.
     */
    override fun onStateChanged() {
        viewModel.reload(true)
    }
}
