/*
 * Runs a keyword search screen with a search box, a list of past keywords and a grid of result
 * contents, all fed by CatalogUserQueryViewModel. Submitting text in the search block or picking a
 * history row leads to query, which hands non-blank text to the view model and sends a search
 * event through AppsFlyerRepository. Observers set up in onViewCreated push the view model's
 * queryList and data into the two adapters. The error procedure shows a reload layout when loading
 * fails before any content has arrived. The adapters are built once in onCreate and attached to
 * each new view, so onDestroyView must detach them and clear _binding.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.query

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.NewRelic
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogUserQueryBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogUserQueryBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.main.ReloadableFragment
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsListAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.feature.parts.fragment.AbsKeyboardFragment
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.feature.parts.view.SearchEditTextBlock
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.model.UserCatalogQuery
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.util.ABTestHelper
import timber.log.Timber
import javax.inject.Inject

class CatalogUserQueryFragment : AbsKeyboardFragment(), CatalogCallback, ReloadableFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; getReloadLayout reads it and returns
     * null outside that window.
     */
    private var _binding: FragmentCatalogUserQueryBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var afRepository: AppsFlyerRepository

    /**
     * The lazy delegate first reads viewModelFactory when viewModel is first used, which here is
     * while the binding is inflated in onCreateView.
     */
    private val viewModel: CatalogUserQueryViewModel by viewModels { viewModelFactory }

    private val scrollShadow = ScrollShadowWithRecyclerView(R.dimen.catalog_page_shadow_threshold,4)

    /**
     * Submits go to query and keyboard show/hide go to the fragment's keyboard helpers; text
     * changes do nothing, so a search runs only on submit.
     */
    private val searchEditText = object : SearchEditTextBlock() {
        override fun onQueryTextSubmit(text: String) {
            query(text)
        }

        override fun onKeyboardShow(view: View) {
            showSoftKeyboard(view)
        }

        override fun onKeyboardHide(view: View) {
            hideSoftKeyboard()
        }

        override fun onQueryTextChange(newText: String) {
        }
    }

    private lateinit var contentGridAdapter: ContentGridAdapter
    private lateinit var keywordListAdapter: KeywordListAdapter

    /**
     * Puts the tapped history keyword back into the search box; position is not used.
     */
    private val onKeywordSelected: (UserCatalogQuery, Int) -> Unit = { item, position ->
        searchEditText.setQuery(item.keyword, true)
    }

    override var stateMillis: Long = 0L

    private val errorProcedure = object : ReloadableErrorProcedure<CatalogUserQueryFragment, CatalogUserQueryViewModel>() {
        override fun getLiveData(viewModel: CatalogUserQueryViewModel): MutableLiveData<TFError> {
            return viewModel.error
        }

        override fun getReloadLayout(fragment: CatalogUserQueryFragment): LayoutReloadBinding? {
            return _binding?.layoutReload
        }

        // The error itself is ignored: this returns true only while data has never received a
        // value.
        override fun shouldReload(fragment: Fragment, viewModel: CatalogUserQueryViewModel, error: TFError): Boolean {
            // コンテンツが未取得の場合に再読み込みする
            return viewModel.data.value == null
        }

        override fun onReload(forced: Boolean) {
            // The forced flag is passed through unchanged to the view model.
            viewModel.reload(forced)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        // Built in onCreate rather than onCreateView so the same adapters outlive view recreation;
        // delete taps on a history row go straight to deleteKeywordHistory.
        keywordListAdapter = KeywordListAdapter(context).apply {
            onListItemClickListener = onKeywordSelected
            onKeywordHistoryDeleteButtonClicked = { keyword ->
                viewModel.deleteKeywordHistory(keyword)
            }
        }

        contentGridAdapter = ContentGridAdapter(context, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        Timber.i("onCreateView")
        // The interaction name is built from the class name, for example "Display
        // CatalogUserQueryFragment".
        NewRelic.startInteraction("Display ${javaClass.simpleName}")

        val binding = FragmentCatalogUserQueryBinding.inflate(inflater, container, false).apply {
            // Tying layout LiveData bindings to the view lifecycle stops updates once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CatalogUserQueryFragment.viewModel
            _binding = this

            searchEditText.attach(queryEdit)

            navigationIcon.setOnClickListener { activity?.onBackPressed() }

            closeButton.setOnClickListener {
                // Closing sets queryVisible back to true and hides the keyboard in the same tap.
                this@CatalogUserQueryFragment.viewModel.queryVisible.value = true
                hideSoftKeyboard()
            }

            val context = requireContext()

            keywordListAdapter.attach(keywordList)
            contentGridAdapter.attach(contentList)

            // The qualifier is needed because inside apply the bare name resolves to the binding's
            // scrollShadow view; the helper is attached to that view and to the content grid.
            this@CatalogUserQueryFragment.scrollShadow.attach(context, scrollShadow, contentList)
        }

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        hideSoftKeyboard()
    }

    /**
     * All helpers are detached before _binding is cleared, and super runs last.
     */
    override fun onDestroyView() {
        errorProcedure.detach()
        searchEditText.detach()
        keywordListAdapter.detach()
        contentGridAdapter.detach()
        scrollShadow.detach();
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorProcedure.attach(this, viewModel)

        // Only an explicit false hides the keyboard; true or null leave it as is.
        viewModel.queryVisible.observe(viewLifecycleOwner) {
            if (it == false) {
                hideSoftKeyboard()
            }
        }

        viewModel.queryList.observe(viewLifecycleOwner) {
            keywordListAdapter.submitList(it)
        }

        viewModel.data.observe(viewLifecycleOwner) {
            contentGridAdapter.submitList(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error procedure gets the result first, and super is called only when it reports the
        // result as not handled.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // ABテストのビーコンを送る
        ABTestHelper.instance.logEvent(param)

        // Opens detail with the content id, true, the UserQuery screen key and -1L;
        // onProgramRequested passes the same set of values to the program destination.
        findNavController().navigateSafe(
            CatalogUserQueryFragmentDirections.actionCatalogUserQueryToDetail(
                contentId,
                true,
                EventScreenType.UserQuery.key,
                -1L,
            )
        )
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
        // ABテストのビーコンを送る
        ABTestHelper.instance.logEvent(param)

        findNavController().navigateSafe(
            CatalogUserQueryFragmentDirections.actionCatalogUserQueryToProgram(
                contentId,
                true,
                EventScreenType.UserQuery.key,
                -1L,
            )
        )
    }

    private fun query(query: String) {
        // Blank input such as "   " is dropped, so it reaches neither the view model nor the
        // analytics event.
        if (query.isNotBlank()) {
            viewModel.query(query)

            afRepository.eventSearch(query)
        }
    }

    /**
     * A state change always forces a reload, unlike the error procedure, which passes its own
     * flag.
     */
    override fun onStateChanged() {
        viewModel.reload(true)
    }

    /**
     * Binds UserCatalogQuery rows. Row taps go through doOnListItemClick, and delete taps go to
     * onKeywordHistoryDeleteButtonClicked, which stays null until the fragment sets it.
     */
    class KeywordListAdapter(context: Context) : AbsListAdapter<UserCatalogQuery, KeywordListAdapter.ViewHolder>(context) {

        var onKeywordHistoryDeleteButtonClicked: ((UserCatalogQuery) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCatalogUserQueryBinding.inflate(inflater, parent, false)

            return ViewHolder(binding)
        }

        override fun _onBindViewHolder(holder: ViewHolder, item: UserCatalogQuery, position: Int, isSelected: Boolean) {
            holder.bind(item, position, isSelected)
        }

        inner class ViewHolder(binding: ItemCatalogUserQueryBinding) : AbsViewHolder<UserCatalogQuery, ItemCatalogUserQueryBinding>(binding) {

            /**
             * Listeners are set again on every bind, so a recycled holder acts on its current
             * item; isSelected is not used.
             */
            override fun bind(item: UserCatalogQuery, position: Int, isSelected: Boolean) {
                binding.apply {
                    keywordText.setText(item.keyword)
                    root.setOnClickListener {
                        doOnListItemClick(item, position)
                    }
                    keywordHistoryDeleteButton.setOnClickListener {
                        onKeywordHistoryDeleteButtonClicked?.invoke(item)
                    }
                }
            }
        }
    }
}
