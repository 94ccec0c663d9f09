/*
 * Base for list screens with a transparent, collapsing toolbar. After the view is bound, it puts a
 * TitleFragment into the custom view slot and fits the toolbar below the status bar and above the
 * navigation bar. It also starts the toolbar and title fully transparent, and AppBarOffsetListener
 * then raises the title alpha as the app bar scrolls.
 */
package com.valrelix.yuesao

import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.SingleTypePageListFragment
import com.garravio.base.ui.pub.TitleFragment
import unnamed.AndroidUtils
import com.jaeger.library.StatusBarUtil

/**
 * @desc   : 月嫂列表父类
 */
abstract class YueSaoListBaseFragment<T> : SingleTypePageListFragment<T>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_yuesao_list
    }

    /**
     * Set in setupTitleFragment. AppBarOffsetListener reads it, so it must be assigned before the
     * listener is attached.
     */
    lateinit var titleFragment: TitleFragment

    private fun initToolbar() {
        // 1. 处理渐变会用到的 fragment
        setupTitleFragment()

        val toolbar = view!!.findViewById<Toolbar>(R.id.mToolBar)
        val layoutParams = toolbar.layoutParams
        // toobar 需要减去状态栏的高度
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.topMargin = AndroidUtils.getStatusBarHeight(requireContext())
        }

        // 无实体菜单键时底部留出导航栏高度的内边距
        if (AndroidUtils.hasNoMenuKey(requireContext())) {
            view!!.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).setPadding(0, 0, 0, AndroidUtils.getNavigationBarHeight(requireContext()))
        }

        StatusBarUtil.setColor(requireActivity(), Color.TRANSPARENT)
        // mutate() keeps the zero alpha on this toolbar's background rather than on drawable state
        // shared with other views.
        toolbar.background.mutate().alpha = 0
        titleFragment.setTitleAlpha(0f)
        // 3. 设置 toolbar 随着二级 toolbar fragment "同步隐藏、现身"
        val appBarLayout = view!!.findViewById<AppBarLayout>(R.id.appbar_layout)

        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(appBarLayout,this))
    }

    private fun setupTitleFragment() {
        titleFragment = TitleFragment()
        fm.beginTransaction().replace(R.id.custom_view, titleFragment).commitAllowingStateLoss()
        (requireActivity() as BaseActivity).setSupportActionBar(view!!.findViewById(R.id.mToolBar))
        titleFragment.withBackIcon(R.drawable.ic_back)
        titleFragment.listener = object : TitleFragment.BackClickListener {
            override fun onBackClick(v: View) = (requireActivity() as BaseActivity).onBackClick(v)
        }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        initToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
