/*
 * Hosts the app in a single activity. onCreate inflates the layout, wires the injected
 * MainActivityViewModel in as lifecycle observer and A/B-test view model, attaches it to this
 * activity, and on a fresh start passes the launch intent to it and installs the navigation host
 * fragment. Later intents take the same handleIntent path through onNewIntent, and onDestroy
 * undoes the wiring in reverse.
 */
package jp.co.quavero.tbsplayer.feature.host

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ActivityMainBinding
import jp.co.quavero.tbsplayer.util.ABTestHelper

import timber.log.Timber

class MainActivity : DaggerAppCompatActivity() {

    companion object {
        /**
         * タスクを作り直してアプリを最初から起動する (ログアウト時など)
         */
        fun startNewTask(activity: Activity?) {
            activity ?: return
            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK ends the activities of the current task, so the new
            // MainActivity starts with an empty back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * First read after super.onCreate, where DaggerAppCompatActivity has already injected
     * viewModelFactory.
     */
    private val viewModel: MainActivityViewModel by viewModels { viewModelFactory }

    private var _binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate")
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        _binding = binding

        ABTestHelper.instance.viewModel = viewModel
        lifecycle.addObserver(viewModel)
        viewModel.attach(this)

        // On re-creation the restored NavHostFragment keeps its own back stack.
        if (savedInstanceState == null) {
            viewModel.handleIntent(intent)

            val navHostFragment = NavHostFragment.create(R.xml.nav_activity)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        }
    }

    override fun onNewIntent(intent: Intent) {
        Timber.i("onNewIntent: $intent")
        super.onNewIntent(intent)
        // Makes getIntent return the newest intent rather than the one that first started the
        // activity.
        setIntent(intent)
        viewModel.handleIntent(intent)
    }

    override fun onDestroy() {
        Timber.i("onDestroy")
        viewModel.detach()
        lifecycle.removeObserver(viewModel)
        _binding = null
        super.onDestroy()
    }
}
