/*
 * Hosts a tabbed pager of order lists, one OrderListFragment per entry of the mine_order_title
 * string array, with the tab strip driven by the pager. The adapter creates each list on demand,
 * caches it in a map keyed by position, and gives it a status argument derived from that position.
 * The fragment reads that map to refresh every created list when a ProfileUpdatedEvent or
 * CommentAddedEvent arrives.
 */
package com.valrelix.fransnana.ui.order

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fm_mine_order.*
import unnamed.CommentAddedEvent
import unnamed.ProfileUpdatedEvent
import org.jetbrains.anko.bundleOf
import unnamed.createSubscriber
import unnamed.subscribe
import org.jetbrains.anko.support.v4.ctx

class MineOrderFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fm_mine_order
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewBound(view: View) {
        super.onViewBound(view)

        val adapter = OrderPagerAdapter(ctx, fm)
        vpOrder.adapter = adapter
        // Keeps up to six pages on each side of the current one alive, so lists are not recreated
        // while swiping between tabs.
        vpOrder.offscreenPageLimit = 6

        tlOrderList.setupWithViewPager(vpOrder)

        createSubscriber {
            subscribe<ProfileUpdatedEvent> {
                // Only lists already built through getItem are in the map; the cast holds because
                // getItem stores nothing but OrderListFragment.
                adapter.fragments.forEach {
                    (it.value as OrderListFragment).presenter.refresh()
                }
            }
            subscribe<CommentAddedEvent> {
                adapter.fragments.forEach {
                    (it.value as OrderListFragment).presenter.refresh()
                }
            }
        }
    }


    class OrderPagerAdapter(private val context: Context, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        val fragments = mutableMapOf<String, BaseFragment>()

        /**
         * Reads the array on every call; a position at or beyond getCount makes the index throw.
         */
        fun getTitleText(position: Int): String = context.resources.getStringArray(R.array.mine_order_title)[position] ?: ""

        override fun getCount(): Int {
            return context.resources.getStringArray(R.array.mine_order_title).size
        }

        override fun getItem(position: Int): Fragment {
            // Cache key is the position as a string, so each tab reuses the same fragment
            // instance.
            var fragment = fragments[position.toString()]
            if (fragment == null) {
                fragment = OrderListFragment()
                fragments[position.toString()] = fragment
            }

            // tabs 4 and 5 use fixed status codes, the others are shifted by one
            val status = when (position) {
                // For example, position 0 yields -1 and position 3 yields 2, while any position
                // above 5 would also be shifted by one.
                4 -> 99
                5 -> 5
                else -> position - 1
            }
            // Arguments are replaced on every call, including for a cached fragment.
            fragment.arguments = bundleOf("status" to status)
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return getTitleText(position)
        }
    }
}
