/*
 * A search screen that hosts a ShopListFragment, passes typed text to its presenter as a keyword,
 * and shows history tags from a config repository. initViews wires the search box, the back button
 * and the tag loading. Loaded tags go to HistoryListBinder, which adds one card per tag to fbl.
 * Each card's TagClickListener copies its text into the search box and the presenter.
 */
package com.valrelix.fransnana.ui.shopping

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.view.View
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.api.request
import com.garravio.base.ui.pub.SingleFragmentActivity
import kotlinx.android.synthetic.main.act_search_shop.*
import org.jetbrains.anko.ctx
import org.jetbrains.anko.find
import org.jetbrains.anko.include
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textChangedListener
import unnamed.ConfigRepositoryProvider
import unnamed.addTo
import unnamed.hide
import unnamed.isNullOrEmpty
import unnamed.show

class SearchShopActivity : SingleFragmentActivity() {
    companion object {
        fun newIntent(
            ctx: Context,
            title: String?,
            vararg args: Pair<String, *>
        ): Intent {
            // Bundles the title, the ShopListFragment class and any args into one Option stored
            // under the "extra" key.
            return Intent(ctx, SearchShopActivity::class.java).putExtra(
                "extra",
                SingleFragmentActivity.Option(
                    title, ShopListFragment::class.java, *args
                )
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.act_search_shop

    override fun initViews() {
        super.initViews()
        etSearch.textChangedListener {
            // Runs after every edit, including one that empties the box; the as? cast yields null,
            // skipping the call, when the hosted fragment is not a ShopListFragment or has no
            // presenter.
            afterTextChanged { s ->
                (fragment as? ShopListFragment)?.presenter?.setKeyWord(s.toString())
            }
        }
        loadHotWords()
        bindBackButton()
    }

    private fun bindBackButton() {
        tvBack.onClick {
            onBackPressed()
        }
    }

    private fun loadHotWords() {
        ConfigRepositoryProvider.instance.getRepository(disposables)
            .request(onNext = HistoryListBinder(this))
    }

    // Fills the history tags; hides the whole section when there are none.
    private class HistoryListBinder(private val activity: SearchShopActivity) : (List<String>) -> Unit {
        override fun invoke(historyList: List<String>) {
            // With no tags, both the heading and the tag container are hidden and no cards are
            // built.
            if (historyList.isNullOrEmpty()) {
                activity.tvHistory.hide()
                activity.fbl.hide()
                return
            }
            activity.tvHistory.show()
            activity.fbl.show()
            historyList.forEach { tag ->
                val ctx = activity.ctx
                val v = ctx.include<CardView>(R.layout.fm_search_shop_fbl_item) {
                    val tvTagName = find<TextView>(R.id.tvTagName)
                    tvTagName.text = tag
                    // The listener keeps the binder so it can reach the activity's search box and
                    // fragment.
                    onClick(TagClickListener(tvTagName, tag, this@HistoryListBinder))
                }
                // Cards are appended to fbl in the order of the list.
                v.addTo(activity.fbl)
            }
        }

        private class TagClickListener(
            private val textView: TextView,
            private val tag: String,
            private val binder: HistoryListBinder
        ) : (View?) -> Unit {
            override fun invoke(v: View?) {
                val text = textView.text.toString()
                with(binder.activity.etSearch) {
                    setText(text)
                    // Puts the cursor after the last character, e.g. at index 5 for "shoes".
                    setSelection(text.length)
                }
                (binder.activity.fragment as? ShopListFragment)?.presenter?.setKeyWord(text)
            }
        }
    }
}
