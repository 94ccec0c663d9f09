/*
 * Shows a pickable list of cities, with a header row for the city read from stored location data,
 * and hands the chosen city back as a fragment result. configureList builds the header.
 * onViewBound then fills in the header name, loads the configured cities through a callback,
 * matches the located city against them and fills the list. Header taps and row taps both end in
 * setResultCity. A checkmark marks the city whose code equals CityConfigManager's current code.
 */
package com.valrelix.fransnana.ui.city

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.valrelix.fransnana.R
import com.garravio.base.api.ApiService
import com.garravio.base.ui.base.SingleTypeListFragment
import unnamed.BaseAdapterViewHolder
import unnamed.CityCache
import unnamed.CityConfigManager.INSTANCE as CityConfigManager
import unnamed.ConfigRepositoryProvider
import unnamed.CityListResponse.CityItem
import unnamed.PrefsStore.INSTANCE as PrefsStore
import unnamed.ToastUtil
import org.jetbrains.anko.support.v4.ctx
import unnamed.getLayoutInflater
import org.jetbrains.anko.onClick
import unnamed.setFragmentResult

class CityFragment : SingleTypeListFragment<CityItem>() {

    /**
     * Lazy, so it is looked up on first use, after the fragment's view exists.
     */
    private val srl by lazy { view?.findViewById<View>(R.id.srl) as SwipeRefreshLayout }
    /**
     * Set in configureList and read in onViewBound, so configureList must run first or the
     * lateinit access throws.
     */
    private lateinit var headerView: View

    override fun onItemClick(position: Int, item: CityItem) {
        super.onItemClick(position, item)
        setResultCity(item)
    }

    override fun createDelegate() = CityItemDelegate()

    override fun configureList(recyclerView: RecyclerView) {
        super.configureList(recyclerView)
        srl.isEnabled = false
        headerView = ctx.getLayoutInflater().inflate(
            R.layout.fragment_city_header,
            listView,
            false
        )
        // Tapping the header returns the located city
        headerView.onClick {
            // selectedCity stays null until the city callback runs, so an early tap returns a
            // result with no city.
            setResultCity(selectedCity)
        }
        adapter.addHeaderView(headerView)
    }

    /**
     * Filled only inside the getConfigCity callback.
     */
    private var selectedCity: CityItem? = null

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val cityCode = PrefsStore.getString("BaiDuCityCodeKey")
        val cityName = PrefsStore.getString("BaiDuCityKey")
        val address = if (!cityName.isNullOrEmpty()) cityName.removeSuffix("市") else "定位失败"
        (headerView.findViewById<View>(R.id.tvCity) as TextView).text = address
        ConfigRepositoryProvider.instance.getRepository(disposables).getConfigCity(
            false
        ) { cities ->
            val code =
                if (TextUtils.isEmpty(cityCode)) 0 else CityCache.INSTANCE.getCityCode(cityCode.toInt())
            // findLast keeps the last match if several cities share a code.
            selectedCity = cities.findLast { it.code == code.toLong() }
            // The toast only appears when a real code was found but no configured city matches it.
            if (selectedCity == null && code != 0) {
                ToastUtil.show("当前定位城市未开通")
            }
            // The header gets the checkmark only when the located city is also the current city.
            if (selectedCity != null && selectedCity!!.code == CityConfigManager.getCityCode()) {
                (headerView.findViewById<View>(R.id.tvCity) as TextView)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_location,
                        0,
                        R.drawable.ic_menu_ok,
                        0
                    )
            }
            replaceItems(cities)
        }
    }

    class CityItemDelegate : BaseAdapterViewHolder<CityItem>(R.layout.fragment_city_item) {
        override fun onBindItem(item: CityItem, position: Int) {
            super.onBindItem(item, position)
            val tvCityName = findViewById(R.id.tvCityName) as TextView
            // Clearing the drawables in the else branch matters because row views are reused, and
            // a reused row would otherwise keep a stale checkmark.
            if (item.code == CityConfigManager.getCityCode()) {
                tvCityName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_menu_ok, 0)
            } else {
                tvCityName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            setTextView(R.id.tvCityName, item.city)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is CityItem
        }
    }

    /**
     * A non-null city is returned under "intent_select_city_key". A null city sets a result with
     * no payload.
     */
    private fun setResultCity(city: CityItem?) {
        if (city != null) {
            setFragmentResult(this, "intent_select_city_key" to city)
        } else {
            setFragmentResult(this)
        }
    }
}
