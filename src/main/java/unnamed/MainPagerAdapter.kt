/*
 * Feeds the four main tabs to a FragmentSwitcher and a MainTabView. Each position maps to a
 * fragment, a title from the main_tab_title array and a selector icon. Fragments are created on
 * first request and cached by position, so later calls return the same instance. The tab count
 * comes from tabIcons, so the title array and the fragment cases must cover at least as many
 * positions.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.valrelix.fransnana.R
import com.valrelix.fransnana.ui.index.IndexFragment
import com.valrelix.fransnana.ui.owner.OwnerFragment
import com.valrelix.fransnana.ui.union.UnionListFragment
import com.valrelix.fransnana.ui.workbench.WorkBenchFragment
import com.garravio.base.ui.base.FragmentSwitcher
import com.garravio.base.ui.widgets.MainTabView

class MainPagerAdapter(mFragmentManager: FragmentManager,behavior: Int) : FragmentSwitcher(mFragmentManager, behavior), MainTabView.Adapter {


    override fun getFragmentCount(): Int {
        return tabIcons.size
    }

    private val fragmentManager: FragmentManager = mFragmentManager
    private val behavior = behavior
    private val fragments = HashMap<String, Fragment>()
    private val tabIcons = intArrayOf(
            R.drawable.index_selector,
            R.drawable.work_selector,
            R.drawable.union_selector,
            R.drawable.mine_selector
    )

    companion object

    @Suppress("UNCHECKED_CAST")
    override fun <T : Fragment> getFragment(position: Int): T {
        var fragment: Fragment? = fragments[position.toString()]
        if (fragment == null) {
            fragment = when (position) {
                0 -> IndexFragment()
                1 -> WorkBenchFragment()
                2 -> UnionListFragment()
                3 -> OwnerFragment()
                else -> null
            }

            // A position outside 0..3 yields null, and the !! then throws NullPointerException.
            // Callers must stay below getFragmentCount().
            fragments[position.toString()] = fragment!!
        }
        // The cast is unchecked, so the caller's T must fit the fragment at that position. For
        // example, position 1 needs WorkBenchFragment or a supertype, or a ClassCastException
        // follows at the call site.
        return fragment as T
    }


    override fun getPageTitle(context: Context, position: Int): CharSequence {
        return context.resources.getStringArray(R.array.main_tab_title)[position]
    }

    override fun getPageIconResId(position: Int): Int {
        return tabIcons[position];
    }


}
