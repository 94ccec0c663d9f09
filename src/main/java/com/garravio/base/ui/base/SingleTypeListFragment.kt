/*
 * Fragment that lists items of T in a RecyclerView from list_layout. It is wired like the dialog
 * variant: one delegate or a set of defaults, with clicks routed back here. onViewCreated sets up
 * the list and a statusView over srl before calling super. appendItems and replaceItems cast the
 * untyped list to T, change the items through appendAll or replaceAll, then call
 * notifyDataChanged. The views are looked up lazily, so they may be read only after the fragment's
 * view exists.
 */
package com.garravio.base.ui.base

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlinx.android.synthetic.main.list_layout.*
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import unnamed.AdapterDelegate
import unnamed.AdapterDelegatesManager
import unnamed.LogUtil
import com.valrelix.fransnana.R
import unnamed.StatusViewController

abstract class SingleTypeListFragment<T> : BaseFragment(),
        RecyclerContainer,
        ItemAdapter<T>, OnItemClickListener<T>, OnItemLongClickListener<T> {

    override fun getLayoutId(): Int =
        R.layout.list_layout

    /**
     * The cast is non-null, so first access throws if the view is not created yet or has no
     * android.R.id.list.
     */
    val listView: RecyclerView by lazy { view?.findViewById<View>(android.R.id.list) as RecyclerView }
    // Falls back to the root view when the layout has no empty view
    val emptyView: View by lazy {
        root.run {
            try {
                // A missing empty view or a null fragment view makes this non-null cast throw,
                // which sends control to the catch below.
                view?.findViewById<View>(android.R.id.empty) as View
            } catch (e: Exception) {
                LogUtil.error(e, "")
                this
            }
        }
    }

    /**
     * Backing list that the adapter holds and that getItems exposes.
     */
    open val list: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
    val adapter: AbsDelegationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        buildAdapter()
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration? =
            DividerItemDecoration(activity!!, DividerItemDecoration.vertical)

    abstract fun createDelegate(): AdapterDelegate<T>?
    open fun defaultDelegates(): Array<out AdapterDelegate<T>> = arrayOf()
    /**
     * The default setup gives a fixed size, a vertical linear layout and an optional divider;
     * override it to change any of these.
     */
    open fun configureList(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        createItemDecoration()?.also({ recyclerView.addItemDecoration(it) })
    }

    open fun onAdapterReady(adapter: AbsDelegationAdapter) {}

    lateinit var statusView: StatusViewController
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list, adapter and statusView are ready before super.onViewCreated, so code running
        // after super in subclasses can use them.
        setupList(listView)
        statusView = StatusViewController(requireContext(), srl)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getItems(): MutableList<T> = list
    /**
     * Final, so RecyclerContainer always receives the same lazy listView.
     */
    final override fun getRecyclerView(): RecyclerView = listView
    override fun getEmptyView2(): View = emptyView
    override fun getAdapter2(): RecyclerView.Adapter<*> = adapter
    override fun onItemClick(position: Int, item: T) {}
    override fun onItemLongClick(position: Int, item: T): Boolean = false

    open fun appendItems(list: List<*>) { appendAll(list as List<T>); notifyDataChanged() }
    /**
     * Appending and replacing both notify the adapter.
     */
    open fun replaceItems(list: List<*>) { replaceAll(list as List<T>); notifyDataChanged() }

    private fun setupList(view: RecyclerView) = view.run {
        configureList(this)
        adapter = this@SingleTypeListFragment.adapter
        onAdapterReady(this@SingleTypeListFragment.adapter)
    }

    private fun bindAdapterListeners(delegate: AdapterDelegate<T>) {
        delegate.setItemClickListener(this)
        delegate.setItemLongClickListener(this)
    }

    /**
     * Same delegate choice as the dialog: the one from createDelegate, otherwise every default
     * delegate.
     */
    private fun buildAdapter(): AbsDelegationAdapter {
        val delegatesManager = AdapterDelegatesManager()
        createDelegate()?.apply {
            bindAdapterListeners(this)
            delegatesManager.addDelegate(this)
        } ?: defaultDelegates().forEach {
            bindAdapterListeners(it)
            delegatesManager.addDelegate(it)
        }
        return AbsDelegationAdapter(list, delegatesManager)
    }
}
