/*
 * Turns a mutable list of view types into ViewPager2 pages, with one fragment created for each
 * type. Item IDs are enum ordinals, so getItemId and containsItem agree whenever the list is
 * edited. This lets FragmentStateAdapter keep or drop fragments by type rather than by position.
 * The two not-logged-in types share one fragment class and differ only in the description string
 * and image passed as arguments.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.feature.catalog.management.favorites.CatalogContentManagementFavoritesFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.history.CatalogContentManagementUserHistoryFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragment
import jp.co.quavero.tbsplayer.feature.catalog.management.notlogin.CatalogContentManagementNotLoginFragmentArgs

/**
 * ViewPager2用のAdapter
 */
class CatalogContentManagementFragmentPagerAdapter(
    fragment: CatalogContentManagementFragment,
    val list: MutableList<CatalogContentManagementViewType> = mutableListOf()
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = list.size

    /**
     * IDs follow declaration order, for example FAVORITES is 0 and USER_HISTORY_NOT_LOGIN is 3.
     * Reordering the enum constants changes these IDs.
     */
    override fun getItemId(position: Int): Long = list[position].ordinal.toLong()
    /**
     * An ID counts as contained only while list holds a view type with that ordinal.
     */
    override fun containsItem(itemId: Long): Boolean {
        return list.any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // The when covers every enum constant with no else branch, so adding a constant needs a
        // new branch here before the code compiles.
        return when (list[position]) {
            CatalogContentManagementViewType.FAVORITES -> CatalogContentManagementFavoritesFragment()
            CatalogContentManagementViewType.USER_HISTORY -> CatalogContentManagementUserHistoryFragment()
            CatalogContentManagementViewType.FAVORITES_NOT_LOGIN -> CatalogContentManagementNotLoginFragment().apply {
                arguments = CatalogContentManagementNotLoginFragmentArgs.Builder(
                    R.string.not_login_description_favorite,
                    R.drawable.not_login_favorites
                ).build().toBundle()
            }
            CatalogContentManagementViewType.USER_HISTORY_NOT_LOGIN -> CatalogContentManagementNotLoginFragment().apply {
                arguments = CatalogContentManagementNotLoginFragmentArgs.Builder(
                    R.string.not_login_description_history,
                    R.drawable.not_login_history
                ).build().toBundle()
            }
        }
    }
}
