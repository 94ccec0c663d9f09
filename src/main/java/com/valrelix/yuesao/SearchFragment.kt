/*
 * Search screen for profiles. Typing in the name field passes the keyword to a presenter fragment,
 * and the results show in a paged list. Tapping a result opens its detail web page and records it
 * in a short history kept in PrefsStore. When the view is bound, that history is read back and
 * shown as clickable chips in a grid, and each chip reopens the same detail page.
 */
package com.valrelix.yuesao

import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valrelix.yuesao.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textChangedListener
import org.jetbrains.anko.support.v4.withArguments
import unnamed.AdapterDelegate
import unnamed.AndroidUtils
import unnamed.LogUtil
import unnamed.JsonHelper
import unnamed.Navigator
import unnamed.PrefsStore
import unnamed.YuesaoListResponse
import unnamed.addTo
import unnamed.encode
import unnamed.userH5Url
import unnamed.show

class SearchFragment : SingleTypePageListFragment<YuesaoListResponse.YuesaoProfile>() {
    /**
     * Preference key for a JSON list of "nickname TAT id" strings, with the newest first.
     */
    private val historyKey = "SearchHistory"//搜索历史记录
    /**
     * Reuses a presenter fragment registered under its class name unless it is detached. Otherwise
     * it creates one, gives it this fragment's arguments and adds it with container id 0, so it
     * has no view.
     */
    val presenter: SearchPresenter by lazy {
        var tag = SearchPresenter::class.java.canonicalName
        var target = fm.findFragmentByTag(tag)

        if (target == null || target.isDetached) {
            target = Fragment.instantiate(context, tag, null) as SearchPresenter
            target.arguments = arguments
            fm.beginTransaction()
                .add(0, target, tag)
                .commitAllowingStateLoss()
        }
        return@lazy target as SearchPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onItemClick(position: Int, item: YuesaoListResponse.YuesaoProfile) {
        Navigator.openWeb(
            requireContext(),
            encode(item.nickname),
            userH5Url.format("html/ysdetails.html?yuesao_id=%s".format(item.id))
        )
        // Missing or unreadable history falls back to an empty list, so the click still records an
        // entry.
        val json = PrefsStore.INSTANCE.getString(historyKey)
        val list = try {
            JsonHelper.fromJsonList(json,String::class.java)
        } catch (e: Exception) {
            LogUtil.error(e,"")
            mutableListOf<String>()
        }?: mutableListOf<String>()
        val current = item.nickname+"TAT"+item.id
        // Removing an equal entry first moves a repeat visit to the front instead of duplicating
        // it: [A,B,C] plus B becomes [B,A,C].
        list.removeAll {
            it == current
        }
        list.add(0,current)
        // Caps the history at three entries: [A,B,C] plus D becomes [D,A,B,C], then index 3 is
        // removed, leaving [D,A,B].
        if (list.size == 4) {
            list.removeAt(3)
        }
        PrefsStore.INSTANCE.putList(historyKey,list)
    }

    override fun createDelegate(): AdapterDelegate<YuesaoListResponse.YuesaoProfile> {
        return createListAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return createItemDecoration3()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is left.
        AndroidUtils.hideKeyboard(activity)
    }

    override fun onViewBound(view: View) {
        // Fills the empty-state slot with SearchEmptyListFragment, passing origin 3 (the level
        // list passes 2).
        fm.beginTransaction()
            .replace(android.R.id.empty,SearchEmptyListFragment().withArguments("origin" to 3))
            .commitAllowingStateLoss()
        val json = PrefsStore.INSTANCE.getString(historyKey)
        val list = try {
            JsonHelper.fromJsonList(json,String::class.java)
        } catch (e: Exception) {
            LogUtil.error(e,"")
            mutableListOf<String>()
        }?: mutableListOf<String>()
        if (list.isNotEmpty()) {
            for (i in list) {
                // Each history entry becomes a TextView chip that shows the text before the
                // separator. Tapping it parses the part after the separator as a long id, and any
                // parse or navigation failure is only logged.
                requireContext().let {_context ->
                    AnkoInternals.wrapContextIfNeeded(_context, 0).layoutInflater.inflate(R.layout.search_item_layout,null).let {
                        (it as TextView).let {view ->
                            view.setText(i.split("TAT")[0])
                            view.onClick {
                                try {
                                    Navigator.openWeb(requireContext(),
                                                       encode(i.split("TAT")[0]),
                                                       userH5Url.format("html/ysdetails.html?yuesao_id=%s".format(i.split("TAT")[1].toLong())))
                                } catch (e: Exception) {
                                    LogUtil.error(e,"")
                                }
                            }
                        }
                        AnkoInternals.addView(_context, it)
                        it.addTo(view!!.findViewById<GridLayout>(R.id.gl))
                    }
                }
            }
            // The grid is shown only when there is at least one history entry.
            view!!.findViewById<GridLayout>(R.id.gl).show()
        }
        // Every text change, including clearing the field, sends the whole current text to the
        // presenter as the keyword.
        view!!.findViewById<EditText>(R.id.etName).textChangedListener {
            afterTextChanged {
                presenter.setKeyword(it.toString())
            }
        }
    }

    fun createItemDecoration3(): DividerItemDecoration {
        return DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.vertical,
            R.drawable.list_divide
        )
    }

    fun createListAdapter(): YueSaoListFragment.YueSaoItemHolder {
        return YueSaoListFragment.YueSaoItemHolder()
    }
}
