/*
 * Dialog fragment that shows a single list of T in a RecyclerView through a delegation adapter.
 * initView configures the RecyclerView, attaches the lazily built adapter backed by list, calls
 * onAdapterReady, and only then creates statusView over the list. The adapter uses the delegate
 * from createDelegate, or the defaultDelegates when that returns null. Each delegate reports
 * clicks and long clicks back to this fragment, whose handlers do nothing by default.
 */
package com.garravio.base.ui.base

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import unnamed.AdapterDelegate
import unnamed.AdapterDelegatesManager
import unnamed.StatusViewController

abstract class SingleTypeListDialogFragment<T> : BaseDialogFragment(),
        ItemAdapter<T>, OnItemClickListener<T>, OnItemLongClickListener<T> {

    /**
     * The adapter captures this list when it is built, so an override must be in place before the
     * adapter is first read.
     */
    open val list: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
    open lateinit var statusView: StatusViewController

    /**
     * Resolved on first access from rootView, so it must not be read before the root view exists.
     */
    val listView: RecyclerView by lazy {
        rootView.findViewById<View>(android.R.id.list) as RecyclerView
    }

    val adapter: AbsDelegationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        buildAdapter()
    }

    abstract fun createDelegate(): AdapterDelegate<T>?
    open fun defaultDelegates(): Array<out AdapterDelegate<T>> = arrayOf()
    open fun configureList(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        // A divider is added only when createItemDecoration returns non-null; return null to have
        // none.
        createItemDecoration()?.also({ recyclerView.addItemDecoration(it) })
    }

    open fun createItemDecoration(): RecyclerView.ItemDecoration? =
            DividerItemDecoration(activity!!, DividerItemDecoration.vertical)

    open fun onAdapterReady(adapter: AbsDelegationAdapter) {}

    override fun initView() {
        super.initView()
        setupList(listView)
        statusView = StatusViewController(requireContext(), listView)
    }

    override fun getItems(): MutableList<T> = list
    override fun getAdapter2(): RecyclerView.Adapter<*> = adapter
    override fun onItemClick(position: Int, item: T) {}
    override fun onItemLongClick(position: Int, item: T): Boolean = false

    private fun bindAdapterListeners(delegate: AdapterDelegate<T>) {
        delegate.setItemClickListener(this)
        delegate.setItemLongClickListener(this)
    }

    private fun buildAdapter(): AbsDelegationAdapter {
        val delegatesManager = AdapterDelegatesManager()
        // When createDelegate returns null, the elvis branch registers each default delegate
        // instead; with no defaults the manager stays empty.
        createDelegate()?.apply {
            bindAdapterListeners(this)
            delegatesManager.addDelegate(this)
        } ?: defaultDelegates().forEach {
            bindAdapterListeners(it)
            delegatesManager.addDelegate(it)
        }
        return AbsDelegationAdapter(list, delegatesManager)
    }

    private fun setupList(view: RecyclerView) = view.run {
        configureList(this)
        // The qualified this refers to the fragment's lazy adapter, which is built here on first
        // use.
        adapter = this@SingleTypeListDialogFragment.adapter
        onAdapterReady(this@SingleTypeListDialogFragment.adapter)
    }

}
