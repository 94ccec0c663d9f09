/*
 * Shows the user's collected goods as a paged two-column grid. Each cell is bound by
 * CollectItemHolder with the cover image, description, price and a struck-through market price.
 * Tapping a cell opens the goods detail. The cell's cancel view calls
 * CollectListPresenter.loadCollectItem with that goods id, and its callback removes the row from
 * the fragment's list. The presenter is a viewless fragment reused by tag or added lazily and
 * shared by the fragment and every holder, and it is asked to show the empty view once the last
 * row is gone.
 */
package com.valrelix.fransnana.ui.owner

import android.graphics.Paint
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.GridSpacingDecoration
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.AdapterDelegate
import unnamed.BaseAdapterViewHolder
import unnamed.GoodListResponse.GoodListItem
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.isNullOrEmpty
import org.jetbrains.anko.onClick

class CollectListFragment : SingleTypePageListFragment<GoodListItem>() {

  //CollectListPresenter对象的懒加载
  val presenter: CollectListPresenter by lazy<CollectListPresenter> {
    val tag = CollectListPresenter::class.java.canonicalName
    // Reusing the tagged instance from fm keeps a second presenter from being added when the list
    // is rebuilt.
    var fragment: CollectListPresenter? = fm.findFragmentByTag(tag) as CollectListPresenter?
    if (fragment == null || fragment!!.isDetached) {
      fragment = Fragment.instantiate(context, tag, null) as CollectListPresenter
      fragment!!.arguments = arguments
      fm.beginTransaction()
              .add(0, fragment!!, tag)
              .commitAllowingStateLoss()
    }
    fragment!!
  }

  override fun createPresenter(): BasePresenter<*> = presenter

  override fun configureList(recyclerView: RecyclerView) {
    super.configureList(recyclerView)
    // This is set after the base configuration, so the two-column grid is the layout manager in
    // use.
    recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
  }

  override fun createDelegate(): AdapterDelegate<GoodListItem> = createAdapter()

  override fun onItemClick(position: Int, model: GoodListItem) {
    super.onItemClick(position, model)
    Navigator.openGoodsDetail(requireContext(), model.goodsId)
  }

  override fun createItemDecoration(): RecyclerView.ItemDecoration? = createSpacingDecoration()

  fun createAdapter() = CollectItemHolder(this)

  fun createSpacingDecoration() = GridSpacingDecoration(2, 10, false, 0)

  override fun onDestroyView() {
    super.onDestroyView()
  }

  class CollectItemHolder(private val fragment: CollectListFragment) : BaseAdapterViewHolder<GoodListItem>(R.layout.fm_collect_list_item) {

    override fun isForViewType(any: Any): Boolean {
      return any is GoodListItem
    }

    override fun onBindItem(model: GoodListItem, position: Int) {
      super.onBindItem(model, position)
      val ivCommentPic = findViewById(R.id.ivCommentPic) as ImageView
      ImageLoader.loadUrl(fragment.requireContext(), ivCommentPic, model.picCoverMid)
      setTextView(R.id.tvCommentDes, model.introduction)
      // Both prices show the amount with a yen sign in front.
      setTextView(R.id.tvCommentPrice, "￥" + model.price.amount)
      setTextView(R.id.tvCommentMarketPrice, "￥" + model.marketPrice.amount)
      (findViewById(R.id.tvCommentMarketPrice) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
      // The handler is set again on each bind and captures this cell's model and position.
      findViewById<TextView>(R.id.tvCancel).onClick {
        // The row is removed only inside the callback, so it stays if the presenter never calls
        // back.
        fragment.presenter.loadCollectItem(model.goodsId) {
          // position is the one captured when this cell was bound. notifyDataSetChanged rebinds
          // the cells so their handlers pick up the shifted positions; for example, after removing
          // row 1 of 3, the old row 2 rebinds as row 1.
          fragment.list.removeAt(position)
          fragment.adapter.notifyDataSetChanged()
          // This check runs after the removal, so the empty view appears when the last collected
          // item is removed.
          if (fragment.list.isNullOrEmpty()) {
            fragment.presenter.showEmptyView()
          }
        }
      }
    }
  }

}
