/*
 * Shows a paged list of topic items loaded by an ArticleListPresenter, rendering each row with the
 * union list's item delegate and opening the topic when a row is tapped; subclasses can swap the
 * presenter or the row delegate by overriding the open members.
 */
package com.valrelix.fransnana.ui.article

import com.valrelix.fransnana.ui.union.UnionListFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.SingleTypePageListFragment
import unnamed.Navigator
import unnamed.TopicListResponse
import unnamed.lazyFragment
import org.jetbrains.anko.support.v4.ctx

open class ArticleListFragment : SingleTypePageListFragment<TopicListResponse.TopicItem>() {

    open val presenter by lazyFragment<ArticleListPresenter>()

    override fun createDelegate() = createListModel()
    /**
     * Reuses the union list's row delegate, so topic rows look the same as union rows unless a
     * subclass overrides this.
     */
    open fun createListModel() = UnionListFragment.UnionListItem(ctx)


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createPresenter(): BasePresenter<*> = presenter

    override fun onItemClick(position: Int, item: TopicListResponse.TopicItem) {
        Navigator.openTopic(ctx, item.topicName, item.topicId)
    }
}
