/*
 * Shows a filter panel whose subclasses choose the mode and pick which provinces and levels to
 * offer from a config response. Binding the view sets up the service-day row and attaches a
 * presenter fragment, which feeds results back through onFilterResult. That call refills the
 * option lists and builds the level grid. The user's choices live in the fields until submit posts
 * them on RxBus: a ScheduleEvent in mode 1, otherwise a FilterEvent. Cancel posts a
 * SyncCompleteEvent instead.
 */
package com.valrelix.yuesao

import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.dalmezo.ui.widgets.MRadioButton
import com.dalmezo.ui.widgets.MRadioGroup
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SelectDateFragment
import com.garravio.base.ui.pub.SelectSingleDialogFragment
import java.util.Date
import kotlinx.android.synthetic.main.fragment_filter.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import unnamed.AndroidUtils
import unnamed.FilterEvent
import unnamed.RxBus
import unnamed.ScheduleEvent
import unnamed.SyncCompleteEvent
import unnamed.YuesaoOnworkConfigResponse
import unnamed.YuesaoOnworkConfigResponse.CityItem
import unnamed.YuesaoOnworkConfigResponse.LevelItem
import unnamed.fillGrid
import unnamed.getScreenWidth
import unnamed.hide
import unnamed.show

abstract class FilterBaseFragment : BaseFragment(), FilterView {
    //复用已添加的 presenter，不存在或已分离时新建并添加
    private val presenter by lazy {
        val tag = FilterPresenter::class.java.canonicalName
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment == null || fragment.isDetached) {
            // The presenter is created from its class name, which is also its tag, and shares this
            // fragment's arguments; adding it with container id 0 gives it no view.
            val created = Fragment.instantiate(context, tag, null) as FilterPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            fragment as FilterPresenter
        }
    }
    /**
     * Stays null until a date is picked and is cleared again after each submit.
     */
    private var date: Date? = null
    private var serviceDay: Int = 26 //上户天数
    /**
     * The 0 default is replaced by the first level's id once the level grid is built.
     */
    private var levelId: Int? = 0  //保姆级别
    private var age: Int? = 0  //保姆年龄
    private var provinceId: Int? = null  //省份

    /**
     * Read from getMode on view bind; 1 adds the service-day row and sends service days in the
     * event.
     */
    private var mode: Int = 1
    private var serviceDays: MutableList<Int> = ArrayList()
    private var provinces: MutableList<CityItem> = ArrayList()
    abstract fun getProvinces(response: YuesaoOnworkConfigResponse): List<CityItem>
    abstract fun getLevels(response: YuesaoOnworkConfigResponse): List<LevelItem>

    abstract fun getMode(): Int

    override fun onViewBound(view: View) {
        mode = getMode()
        llServiceDay.hide()
        tvDateTip.setText("")
        if (mode == 1) {
            llServiceDay.show()
            tvServiceDay.setText("$serviceDay")
            tvDateTip.setText("")
        }

        // Reading the lazy property here is what finds or adds the presenter.
        presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        btnCancel.onClick { RxBus.INSTANCE.post(SyncCompleteEvent()) }
        mrgAge.check(R.id.mrb_tag_1)
        mrgAge.setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
            override fun onCheckedIdChanged(group: MRadioGroup?, checkedId: Int) {
                // The age is parsed from the checked button's tag; a missing tag yields null.
                age = group!!.findViewById<View>(checkedId)?.tag?.toString()?.toInt()
            }

        })

        btnSub.onClick {
            // The event carries whatever the fields hold at click time.
            RxBus.INSTANCE.post(if (mode == 1) ScheduleEvent(date, serviceDay, levelId, age, provinceId)
            else FilterEvent(date, levelId, age, provinceId))
            // Only the date is reset; level, age, province and service day carry over to the next
            // submit.
            date = null
            tvDate.text = ""
        }
        llDate.onClick {
            SelectDateFragment.show(fm, "", object : SelectDateFragment.DateSelectListener {
                override fun onDateSelected(l: Long) {
                    date = Date(l)
                    // Shown as an ISO calendar date without time.
                    tvDate.text = DateTime(date).toString(ISODateTimeFormat.date())
                }
            })
        }

        llServiceDay.onClick {
            SelectSingleDialogFragment.show(fm, serviceDays.map { "${it}" }, object : SelectSingleDialogFragment.PositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    // The position maps back into serviceDays because the dialog labels were built
                    // from that same list in order.
                    serviceDay = serviceDays[position]
                    tvServiceDay.setText("$serviceDay")
                }
            })
        }
        llProvince.onClick {
            SelectSingleDialogFragment.show(fm, provinces.map { it.cityName }, object : SelectSingleDialogFragment.PositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    val item = provinces[position]
                    provinceId = item.code
                    tvProvince.setText(item.cityName)
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_filter

    private var selectedButton: MRadioButton? = null

    override fun onFilterResult(response: YuesaoOnworkConfigResponse) {
        // Clearing first makes a repeated result replace the options instead of appending to them.
        serviceDays.clear()
        provinces.clear()
        serviceDays.addAll(response.serviceDay)
        provinces.addAll(getProvinces(response))
        val levels = getLevels(response)
        // With no levels the grid is hidden and the service-day default below is skipped, though
        // both lists are already refilled.
        if (levels.isNullOrEmpty()) {
            glLevel.hide()
            return
        }
        if (mode == 1 && !response.serviceDay.isNullOrEmpty()) {
            serviceDay = response.serviceDay.first()
            tvServiceDay.setText("$serviceDay")
        }
        // Lays out the levels four per row, inflating one radio button per index.
        glLevel.fillGrid(levels, 4) { index: Int, columnSize: Int ->
            val level: LevelItem = levels[index]
            val z = ctx.layoutInflater.inflate(R.layout.level_item_layout, glLevel, false) as MRadioButton
            // The first level is preselected so levelId always matches a visible checked button.
            if (index == 0) {
                levelId = level.levelId
                z.isChecked = true
                selectedButton = z
            }
            (z.getChildAt(0) as TextView).let {
                it.text = level.title
                // Titles longer than four characters drop to 12sp to fit.
                if (it.text.length > 4) {
                    it.textSize = 12F
                }
            }

            // For example, a 1080px screen at density 3 gives 62dp = 186px, so each of 4 columns
            // is (1080 - 186) / 4 = 223px.
            z.layoutParams.width = (ctx.getScreenWidth() - AndroidUtils.dpToPx(ctx, 62)) / columnSize
            // Single choice is kept by hand: the clicked button stays checked and the previous one
            // is unchecked only when it differs.
            z.onClick {
                z.isChecked = true
                if (selectedButton != z) {
                    levelId = level.levelId
                    selectedButton?.isChecked = false
                    selectedButton = z
                }
            }
            glLevel.addView(z)
        }
    }
}
