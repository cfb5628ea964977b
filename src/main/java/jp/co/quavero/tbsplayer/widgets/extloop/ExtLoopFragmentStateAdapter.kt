/*
 * Serves ViewPager2 pages for a looping list. The page count and position mapping come from the
 * loop controller. createFragment turns a virtual position into a list index and hands both to the
 * subclass, and getFragment finds an already created page in the host fragment's child manager.
 */
package jp.co.quavero.tbsplayer.widgets.extloop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ExtLoopFragmentStateAdapter<T>(
    fragment: Fragment,
    protected val loopCtrl: ExtLoopCtrl,
    list: List<T>,
) : FragmentStateAdapter(fragment) {

    protected val list: List<T> = list
    protected val fragmentManager: FragmentManager
    /**
     * Read once here, so it stays fixed for the adapter's life.
     */
    val center: Int

    init {
        fragmentManager = fragment.childFragmentManager
        center = loopCtrl.getCenter()
    }

    override fun getItemCount(): Int = loopCtrl.getCount()

    override fun createFragment(position: Int): Fragment {
        val realPosition = loopCtrl.toRealPosition(position)
        return _createFragment(list[realPosition], position, realPosition)
    }

    // FragmentStateAdapter tags its fragments as "f" + item id
    fun getFragment(position: Int): Fragment? {
        val tag = "f" + getItemId(position)
        return fragmentManager.findFragmentByTag(tag)
    }

    protected abstract fun _createFragment(item: T, virtPosition: Int, realPosition: Int): Fragment

}
