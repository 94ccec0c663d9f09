/*
 * Runs a search screen whose list rows open a worker's web detail page, and keeps a short history
 * of recently opened entries. A lazily found or added presenter fragment is handed to the base
 * class through createPresenter, and each text edit is sent to its search method. onViewBound
 * reads the stored history into clickable chips in a grid, and onItemClick writes to that same
 * history under historyKey. Because the chips are built only in onViewBound, a newly saved entry
 * appears the next time the view is bound.
 */
package com.valrelix.yuesao.yuying

import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayout
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valrelix.yuesao.R
import com.valrelix.yuesao.pub.SearchEmptyListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.DividerItemDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textChangedListener
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.withArguments
import unnamed.AndroidUtils
import unnamed.LogUtil
import unnamed.Navigator
import unnamed.encode
import unnamed.JsonHelper
import unnamed.PrefsStore
import unnamed.YuesaoListResponse
import unnamed.addTo
import unnamed.show
import unnamed.userH5Url

class SearchYuYingFragment : SingleTypePageListFragment<YuesaoListResponse.YuesaoProfile>() {
    val presenter: SearchYuYingPresenter by lazy {
        // Reuse the presenter fragment registered under its class name, or add a new one
        val tag = SearchYuYingPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A detached match counts as absent, so a fresh instance is created and added under the
        // same tag. It gets this fragment's arguments and is added with container id 0, so it has
        // no view of its own.
        if (existing == null || existing.isDetached) {
            val created = Fragment.instantiate(context, tag, null) as SearchYuYingPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as SearchYuYingPresenter
        }
    }
    /**
     * Preferences key shared by both the reader in onViewBound and the writer in onItemClick,
     * holding a list of "name TAT id" strings.
     */
    private val historyKey = "SearchYuYingHistory"
    override fun createPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun createItemDecoration(): DividerItemDecoration {
        return DividerItemDecoration(ctx, DividerItemDecoration.vertical,
                R.drawable.list_divide)
    }

    override fun createDelegate(): YuYingListFragment.YuYingItemHolder {
        return YuYingListFragment.YuYingItemHolder()
    }

    override fun onViewBound(view: View) {
        fm.beginTransaction().replace(android.R.id.empty, SearchEmptyListFragment().withArguments("origin" to 3, "role" to 2)).commitAllowingStateLoss()
        view!!.findViewById<EditText>(R.id.etName).hint = "输入育婴师名称搜索育婴师"
        var obj: MutableList<String>?
        val json = PrefsStore.INSTANCE.getString(historyKey)
        // A history that cannot be read is logged and then treated like a missing one, so it falls
        // back to an empty list and the screen still binds.
        try {
            obj = JsonHelper.fromJsonList(json, String::class.java)
        } catch (ignored: Exception) {
            LogUtil.error(ignored, "")
            obj = null
        }
        if (obj == null) {
            obj = ArrayList()
        }
        if (obj.isNotEmpty()) {
            obj
                    .forEach {
                        val context = ctx
                        val tv_item = AnkoInternals.wrapContextIfNeeded(context, 0).layoutInflater.inflate(R.layout.search_item_layout, null) as TextView
                        // History entries are stored as "<name>TAT<id>"
                        val split = it.split("TAT")
                        tv_item.text = split[0]
                        tv_item.onClick {
                            try {
                                Navigator.openWeb(context, encode(split[0]) , userH5Url.format("html/yuyin_details.html?skiller_id=%s".format(split[1].toLong())))
                            } catch (ignored: Exception) {
                                LogUtil.error(ignored, "")
                            }
                        }
                        AnkoInternals.addView(context, tv_item)
                        tv_item.addTo(view!!.findViewById<GridLayout>(R.id.gl))
                    }
            // The grid is shown only when at least one history entry was loaded.
            view!!.findViewById<GridLayout>(R.id.gl).show()
        }

        // Every change fires a search with the whole current text, including an empty string after
        // the field is cleared.
        view!!.findViewById<EditText>(R.id.etName).textChangedListener {
            afterTextChanged {
                presenter.search(it.toString())
            }
        }

    }

    /**
     * Opens the detail page first, then records the item at the front of the history.
     */
    override fun onItemClick(position: Int, item: YuesaoListResponse.YuesaoProfile) {
        Navigator.openWeb(ctx, encode(item.nickname), userH5Url.format("html/yuyin_details.html?skiller_id=%s".format(item.id)))
        var obj: MutableList<String>?
        val json = PrefsStore.INSTANCE.getString(historyKey)
        try {
            obj = JsonHelper.fromJsonList(json, String::class.java)
        } catch (ignored: Exception) {
            LogUtil.error(ignored, "")
            obj = null
        }
        if (obj == null) {
            obj = ArrayList()
        }
        (item.nickname + "TAT" + item.id).run {
            obj.removeAll {
                it==this
            }
            obj.add(0,this)
            // Keep only the three most recent entries
            if(obj.size==4){
                obj.removeAt(3)
            }
            PrefsStore.INSTANCE.putList(historyKey,obj)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is paused, such as when the detail page
        // opens.
        AndroidUtils.hideKeyboard(activity)
    }
}
