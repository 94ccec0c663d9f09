/*
 * Keeps a three-column grid of picked image files that ends in an add-photo placeholder, and sizes
 * its parent container to fit the rows. The list starts with only the placeholder. Tapping the
 * placeholder opens the image picker and inserts the chosen file before it, and long-pressing a
 * real image asks for confirmation and removes it. After each adapter change the parent's height
 * is recalculated, so the grid is never cut short inside its container.
 */
package com.valrelix.yuesao.pub

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.valrelix.yuesao.R
import com.garravio.base.ui.base.SimpleDataObserver
import com.garravio.base.ui.base.SingleTypeListFragment
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import java.io.File
import kotlin.math.ceil
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.support.v4.ctx
import unnamed.AdapterDelegate
import unnamed.AndroidUtils
import unnamed.DialogHelper
import unnamed.pickImage

class AddImageFragment : SingleTypeListFragment<File>() {

    override fun getLayoutId(): Int = R.layout.fragment_add_image

    override fun onItemClick(position: Int, item: File) {
        if (emptyFile == item) {
            pickImage {
                // The list is copied with toMutableList so addFile inserts into a new list, not
                // the adapter's current one; the file path is resolved from the URI the picker
                // returns.
                addFile(list.toMutableList(), File(AndroidUtils.getRealPathFromUri(it.data)))
            }
        }
    }

    override fun configureList(recyclerView: RecyclerView) {
        recyclerView.backgroundColor = 0
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(ctx, 3)
    }

    override fun onViewBound(view: View) {
        replaceItems(listOf(emptyFile))
    }

    /**
     * Puts the picked file before the add-photo placeholder and shows the new list.
     */
    private fun addFile(files: MutableList<File>, file: File) {
        val index = files.indexOf(emptyFile)
        // If the placeholder is missing, the file is appended at the end instead.
        files.add(if (index < 0) files.size else index, file)
        replaceItems(files)
    }

    override fun onAdapterReady(adapter: AbsDelegationAdapter) {
        super.onAdapterReady(adapter)
        adapter.registerAdapterDataObserver(object : SimpleDataObserver() {
            override fun onChanged() {
                val container = listView.parent as ViewGroup
                // Posting defers the resize until after layout, so container.width holds a
                // measured value.
                container.post(object : Runnable {
                    override fun run() {
                        // Fit the container to the grid rows: three square tiles per row, at most nine items
                        val row = ceil(minOf(adapter.itemCount, 9) / 3.0).toInt()
                        // For example, 5 items on a 900-pixel-wide container give 2 rows and a
                        // height of 600; 12 items are capped at 9, giving 3 rows.
                        container.layoutParams.height = row * container.width / 3
                        container.requestLayout()
                    }
                })
            }
        })
    }

    override fun onItemLongClick(position: Int, item: File): Boolean {
        if (emptyFile != item)
            DialogHelper.showConfirm(ctx, "", { dialog, _ -> removeItem(item) })
        return true
    }

    fun buildAdapter() = FileImageAdapter(ctx, list)

    override fun createDelegate(): AdapterDelegate<File> = buildAdapter()

    companion object {
        // This is a shared sentinel matched by equality in the click handlers; it marks the
        // add-photo tile and is never removed.
        val emptyFile: File = File("")
    }
}
