/*
 * Loads the home screen: each refresh first redraws the last saved page from preferences, then
 * looks up a goods category id and sends five requests zipped into one result. On success each
 * response is stored as JSON under a fixed key and the rows are rebuilt from them. On failure the
 * page either falls back to the saved copy with a toast or, in retry mode, shows an error view
 * whose retry repeats the request. Changing city selects it, reloads web config and requests in
 * retry mode.
 */
package com.valrelix.fransnana.ui.index

import android.text.TextUtils
import android.view.View
import com.valrelix.fransnana.R
import com.garravio.base.api.ApiService
import com.garravio.base.ui.base.BaseListPresenter
import com.garravio.base.ui.widgets.ToastHelper
import java.net.UnknownHostException
import io.reactivex.Observable
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.BaseResponse
import unnamed.CityConfigManager.INSTANCE as CityConfigManager
import unnamed.ConfigRepositoryProvider.instance as ConfigRepositoryProvider
import unnamed.GoodCategoryResponse
import unnamed.GoodListResponse
import unnamed.JsonHelper
import unnamed.LogUtil
import unnamed.NetworkException
import unnamed.PageParams
import unnamed.PrefsStore.INSTANCE as PrefsStore
import unnamed.RxUtils
import unnamed.HomeIndexResponse
import unnamed.HomeIndexResponse.MenuGroup
import unnamed.HomeIndexResponse.MenuItem2
import unnamed.HomeIndexResponse.MenuItemList
import unnamed.HomeIndexResponse.WorkerGroup
import unnamed.StatusViewController
import unnamed.ToastUtil
import unnamed.TopicListResponse
import unnamed.YuesaoListResponse
import unnamed.findCategoryIdByName
import unnamed.isNullOrEmpty

/**
 * Builds the index as a mixed-type row list in mvpView.list from five responses. Each response is
 * also saved as JSON so the last page can be redrawn from preferences.
 */
class IndexPresenter : BaseListPresenter<BaseResponse, IndexFragment>() {

    /**
     * Fixed entries of the menu grid row, added on every build whatever the responses hold.
     */
    private val menuItems = listOf(
            MenuItem2(R.drawable.index_menu_1, "找月嫂"),
            MenuItem2(R.drawable.index_menu_2, "育婴师"),
            MenuItem2(R.drawable.index_menu_3, "找专家"),
            MenuItem2(R.drawable.index_menu_4, "营养师"),
            MenuItem2(R.drawable.index_menu_5, "找护士"),
            MenuItem2(R.drawable.index_menu_6, "特色珍品"),
            MenuItem2(R.drawable.index_menu_7, "日耗品"),
            MenuItem2(R.drawable.index_menu_8, "更多")
    )

    private var cache: HashMap<Any, Any>? = null

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun setupRefresh() {
        super.setupRefresh()
        // The next-page callback reloads the whole index, since every request asks for page 1.
        mvpView.loadNextPage { refresh() }
        // Posting defers the first load until the work already queued for the refresh layout has
        // run, instead of loading during setup.
        mvpView.swipeRefreshLayout.post { refresh() }
    }

    override fun refresh() {
        requestIndex()
    }

    /**
     * isRetry only changes failure handling: true shows the error view with a retry that calls
     * back here with true again, and false falls back to the saved page and a toast.
     */
    fun requestIndex(isRetry: Boolean = false) {
        mvpView.statusView.showContent()
        // Drawing the saved page first gives content while the network requests run, and
        // buildItems later replaces the list wholesale.
        loadCachedData()
        val configRepository = ConfigRepositoryProvider.getRepository(mvpView.disposables)
        configRepository.getGoodsCategory(false, {
            mvpView.finishRefresh()
        }) { configEntity: GoodCategoryResponse ->
            var categoryId = findCategoryIdByName(configEntity, "特色珍品")
            // When no category carries that name a fixed id is used, so the fifth request always
            // has one.
            if (categoryId == null) categoryId = 19L
            val categoryId2 = categoryId
            // Zip emits only when all five have answered, and an error in any one fails the whole
            // batch, so rows are never built from a partial set.
            RxUtils.addSubscription(
                    Observable.zip(listOf(
                            ApiRepository.fetchHomeInfo(),
                            ApiRepository.fetchByPage(PageParams(1, 3), 1),
                            ApiRepository.queryOrders(PageParams(1, 20), 26, null, 1, 1, 1, null, null),
                            ApiRepository.queryOrders(PageParams(1, 20), 26, null, 1, 1, null, null, null),
                            ApiRepository.fetchPageByNameAndId(PageParams(1, 20), null, categoryId2)
                    )) { results: Array<Any> ->
                        // keep the zipped responses in request order
                        arrayOf(results[0], results[1], results[2], results[3], results[4])
                    }
                            .compose(RxUtils.loadingTransformer(this))
                            .subscribe({ results ->
                                PrefsStore.putString("ShopIndexResponse", JsonHelper.toJson(results[0]))
                                // Each key pairs with the same result index and is read back by
                                // loadCachedData, so changing an order or a key means changing
                                // both places.
                                PrefsStore.putString("UnionTopicResponse", JsonHelper.toJson(results[1]))
                                PrefsStore.putString("YueSaoOneLevelResponse", JsonHelper.toJson(results[2]))
                                PrefsStore.putString("YueSaoIndexResponse", JsonHelper.toJson(results[3]))
                                PrefsStore.putString("MuYinListResponse", JsonHelper.toJson(results[4]))
                                // The casts rely on the request order above: 0 is home info, 1
                                // topics, 2 and 3 the two order queries, and 4 the goods page.
                                buildItems(
                                        results[0] as HomeIndexResponse,
                                        results[1] as TopicListResponse,
                                        results[2] as YuesaoListResponse,
                                        results[3] as YuesaoListResponse,
                                        results[4] as GoodListResponse)
                            }) { throwable ->
                                if (isRetry) {
                                    mvpView.statusView
                                            .setErrorRetryListener(object : StatusViewController.OnRetryListener {
                                                override fun onRetry(view: View) {
                                                    requestIndex(true)
                                                }
                                            })
                                            .showError()
                                    // Retry mode skips the cache fallback and the toast below.
                                    return@subscribe
                                }
                                loadCachedData()
                                // Network exceptions are only toasted, while anything else is also
                                // logged.
                                if (throwable !is NetworkException) {
                                    LogUtil.error(throwable, "")
                                }
                                // An unknown host shows a fixed network-error text, and other
                                // failures show their own message.
                                ToastUtil.show(if (throwable is UnknownHostException) "网络错误" else throwable.message)
                            }, mvpView.disposables)
        }
    }

    /**
     * Returns false only when reading or parsing throws, after logging the error; otherwise it
     * returns true even if nothing was drawn because the home entry was empty.
     */
    private fun loadCachedData(): Boolean {
        try {
            val cachedIndex = PrefsStore.getString("ShopIndexResponse")
            val cachedTopic = PrefsStore.getString("UnionTopicResponse")
            val cachedYueSaoOne = PrefsStore.getString("YueSaoOneLevelResponse")
            val cachedYueSao = PrefsStore.getString("YueSaoIndexResponse")
            val cachedMuYin = PrefsStore.getString("MuYinListResponse")
            val home = JsonHelper.fromJson(cachedIndex, HomeIndexResponse::class.java)
            val topic = JsonHelper.fromJson(cachedTopic, TopicListResponse::class.java)
            val yueSaoOne = JsonHelper.fromJson(cachedYueSaoOne, YuesaoListResponse::class.java)
            val yueSao = JsonHelper.fromJson(cachedYueSao, YuesaoListResponse::class.java)
            val goods = JsonHelper.fromJson(cachedMuYin, GoodListResponse::class.java)
            // Only the home entry decides whether to draw, since all five are written in the same
            // success call.
            if (!TextUtils.isEmpty(cachedIndex)) {
                buildItems(home, topic, yueSaoOne, yueSao, goods)
            }
            return true
        } catch (e: Exception) {
            LogUtil.error(e, "")
        }
        return false
    }

    /**
     * Rows go in a fixed order: home if it has banners, the menu grid, topics, then each worker
     * section as a title row plus a WorkerGroup tagged 1 or 2, the third title with an Int row,
     * and goods as a title plus MenuGroup. Example: with every list empty the page still has three
     * rows, the menu grid, the third title and 1.
     */
    private fun buildItems(
            home: HomeIndexResponse,
            topic: TopicListResponse,
            yueSaoOne: YuesaoListResponse,
            yueSao: YuesaoListResponse,
            goods: GoodListResponse) {
        // Clearing first keeps a redraw from stacking on the rows from the cached pass.
        mvpView.list.clear()
        if (!home.banner.isNullOrEmpty()) {
            mvpView.list.add(home)
        }
        mvpView.list.add(MenuItemList(menuItems))
        if (!topic.data.isNullOrEmpty()) {
            mvpView.list.add(topic)
        }
        if (!yueSaoOne.data.isNullOrEmpty()) {
            mvpView.list.add(MenuItem2(R.drawable.ic_index_title_yuesao, getString(R.string.index_title_1)))
            mvpView.list.add(WorkerGroup(yueSaoOne.data, 1))
        }
        if (!yueSao.data.isNullOrEmpty()) {
            mvpView.list.add(MenuItem2(R.drawable.ic_index_title_yuesao, getString(R.string.index_title_2)))
            mvpView.list.add(WorkerGroup(yueSao.data, 2))
        }
        mvpView.list.add(MenuItem2(R.drawable.ic_index_title_my, getString(R.string.index_title_3)))
        // This Int row and its title are added even when every response is empty.
        mvpView.list.add(1)
        if (!goods.data.isNullOrEmpty()) {
            mvpView.list.add(MenuItem2(R.drawable.ic_index_title_gem, getString(R.string.index_title_4)))
            mvpView.list.add(MenuGroup(goods.data))
        }
        mvpView.notifyDataChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Selects the city by code and toasts its name only if one was found, then reloads web config
     * and requests in retry mode, so a failure shows the error view rather than the previous
     * city's saved page.
     */
    fun loadByCity(cityId: Long) {
        CityConfigManager.selectCityByCode(cityId)
        if (CityConfigManager.hasCity()) {
            ToastHelper.show(getString(R.string.toast_tip, CityConfigManager.getCityName()))
        }
        val configRepository = ConfigRepositoryProvider.getRepository(mvpView.disposables)
        configRepository.getConfigWeb(true, null)
        requestIndex(true)
    }

}
