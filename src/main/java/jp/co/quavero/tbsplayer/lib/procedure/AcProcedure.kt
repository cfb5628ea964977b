/*
 * Base class for logic split out of an Activity: between attach and detach it holds weak
 * references to a Fragment, its ViewModel and the fragment's view LifecycleOwner, and it passes
 * activity results on to a list of dialogs. Subclasses hook in through _attach and _detach. attach
 * reads viewLifecycleOwner, so it must be called once the fragment's view exists. The protected
 * getters return null after detach or once a referent has been collected.
 */
package jp.co.quavero.tbsplayer.lib.procedure

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import jp.co.quavero.tbsplayer.lib.dialog.AcDialog
import timber.log.Timber

/**
 * Activityから切り分けて処理を拡張するためのProcedure
 */
abstract class AcProcedure<F : Fragment, VM : ViewModel>(dialogs: List<AcDialog>? = null) {

  private val dialogList = arrayListOf<AcDialog>()
  private var fragmentRef: WeakReference<F>? = null
  private var viewModelRef: WeakReference<VM>? = null
  private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

  init {
    // Constructor dialogs are added first and addDialogs appends after them, so onActivityResult
    // asks dialogs in insertion order.
    dialogs?.let(dialogList::addAll)
  }

  /**
   * Dialog記録 i.e, Activity.onActivityResultを固有に実装
   */
  protected fun addDialogs(dialogs: List<AcDialog>) {
    dialogList.addAll(dialogs)
  }

  fun detach() {
    // The subclass hook runs before the references are cleared, so _detach can still read
    // _fragment, _viewModel and _lifecycleOwner.
    _detach()
    fragmentRef = null
    viewModelRef = null
    lifecycleOwnerRef = null
  }

  protected open fun _detach() {}

  protected val _fragment: F?
    get() = fragmentRef?.get()
  protected val _viewModel: VM?
    get() = viewModelRef?.get()
  protected val _lifecycleOwner: LifecycleOwner?
    get() = lifecycleOwnerRef?.get()

  // ライフサイクルと密結合のものを仲介
  /**
   * AcProcedureはActivityとライフサイクルを共にするため、ActivityのcontextはFragmentから引数で渡す
   */
  fun attach(fragment: F, viewModel: VM?) {
    Timber.d("#onActivityCreated(): $this")
    val lifecycleOwner = fragment.viewLifecycleOwner
    fragmentRef = WeakReference(fragment)
    viewModel?.let { viewModelRef = WeakReference(it) }
    lifecycleOwnerRef = WeakReference(lifecycleOwner)
    _attach(fragment, viewModel, lifecycleOwner)
  }

  /**
   * 実装は必須ではない
   */
  protected open fun _attach(fragment: F, viewModel: VM?, lifecycleOwner: LifecycleOwner) {}
  // ライフサイクルと密結合のものを仲介

  /**
   * Activity.onActivityResultのFragment,activity互換版
   * FragmentのonActivityResultから始動する
   * dialogList内のdialogのonActivityResultを、いずれかがtrueを返すまで順に呼び出す
   */
  fun onActivityResult(fragment: F, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // find stops at the first dialog that returns true, so later dialogs are not called; an empty
    // list or no handler gives false.
    dialogList.find {
      it.onActivityResult(fragment, requestCode, resultCode, data)
    } ?: return false

    return true
  }

}
