/*
 * Shows a signed-out placeholder inside a parent catalog management screen: a description text and
 * image taken from navigation arguments, plus login and registration buttons. Both buttons
 * navigate through the same auth action and differ only in the type value they pass. The binding,
 * scroll shadow and scroll-to-top subscription are created in onCreateView and released in
 * onDestroyView, so they exist only while the view does.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.notlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.android.support.DaggerFragment

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogContentManagementNotLoginBinding
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementFragmentDirections
import jp.co.quavero.tbsplayer.feature.catalog.management.CatalogContentManagementViewModel
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithScrollView
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider

class CatalogContentManagementNotLoginFragment : DaggerFragment() {

  /**
   * Scoped to the parent fragment, so scroll-to-top events published by the parent reach this
   * child; requireParentFragment throws if this fragment is not nested.
   */
  private val parentViewModel: CatalogContentManagementViewModel by viewModels(
    ownerProducer = { requireParentFragment() },
    factoryProducer = { viewModelFactory }
  )

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var schedulerProvider: SchedulerProvider

  private val scrollShadow = ScrollShadowWithScrollView(
    R.dimen.catalog_user_history_shadow_threshold,
    4
  )

  private val args by navArgs<CatalogContentManagementNotLoginFragmentArgs>()
  /**
   * checkNotNull throws IllegalStateException if this is read before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = checkNotNull(_binding)
  private var _binding: FragmentCatalogContentManagementNotLoginBinding? = null
  private var disposable: Disposable? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view lifecycle owner stops data-binding observers when the view is destroyed, even if
    // the fragment itself survives.
    _binding = FragmentCatalogContentManagementNotLoginBinding.inflate(inflater, container, false)
      .also {
        it.lifecycleOwner = viewLifecycleOwner
      }

    scrollShadow.attach(
      context = requireActivity(),
      shadowView = binding.scrollShadow,
      scrollView = binding.contentList
    )

    binding.notLoginDescription1Text.setText(args.descriptionResId)
    binding.notLoginImage.setImageResource(args.imageResId)

    binding.loginButton.setOnClickListener {
      gotoLogin()
    }
    binding.registrationButton.setOnClickListener {
      gotoMemberRegistration()
    }

    // A new subscription is made for each view; events are moved to the UI scheduler because the
    // handler touches views.
    disposable = parentViewModel.scrollToTopEventPublishSubject
      .observeOn(schedulerProvider.ui)
      .subscribe { observeScrollToTop() }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.swipeRefreshLayout.isEnabled = false
  }

  override fun onDestroyView() {
    // Disposing before the binding is cleared keeps a late event from reaching observeScrollToTop
    // and throwing on the null binding.
    disposable?.dispose()
    disposable = null
    scrollShadow.detach()
    _binding = null
    super.onDestroyView()
  }

  fun observeScrollToTop() {
    binding.contentList.scrollTo(0, 0)
  }

  /**
   * ログイン画面へ遷移する
   */
  private fun gotoLogin() {
    // The auth action gets an empty first argument and a null last argument; only the type value
    // differs from the registration path.
    findNavController().navigateSafe(
      CatalogContentManagementFragmentDirections.actionTbsAuth(
        "",
        TbsAuthType.Login.value,
        null
      )
    )
  }

  /**
   * 会員登録画面へ移動する
   */
  private fun gotoMemberRegistration() {
    findNavController().navigateSafe(
      CatalogContentManagementFragmentDirections.actionTbsAuth(
        "",
        TbsAuthType.MemberRegistration.value,
        null
      )
    )
  }
}
