/*
 * Base activity for screens with an optional toolbar title fragment, a shared loading dialog and
 * lifecycle broadcasting. onCreate runs a fixed sequence: it registers the activity in
 * ActivityStack, creates the dialog helper and inflates the subclass layout. If a toolbar is
 * found, it installs the toolbar and the title fragment, then calls initData and initViews. The
 * activity posts LifecycleEvent objects on RxBus for create, start, stop and destroy, and reports
 * pause and resume to PageTracker. Progress calls from IProgressDialog and LifecycleCallbacks all
 * route to the one loading dialog, and titles are mirrored into the title fragment.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.dalmezo.ui.IProgressDialog
import com.dalmezo.ui.LifecycleCallbacks
import com.garravio.base.ui.pub.TitleFragment
import kotlin.properties.Delegates
import unnamed.ActivityStack
import io.reactivex.disposables.CompositeDisposable
import unnamed.LifecycleEvent
import unnamed.PageTracker
import unnamed.ProgressDialogHelper
import com.valrelix.fransnana.R
import unnamed.RxBus

abstract class BaseActivity : AppCompatActivity() , LifecycleCallbacks, IProgressDialog{

    /**
     * When set, a back click from the title fragment invokes this instead of finishing the
     * activity.
     */
    open var backListener: (() -> Unit)? = null

    private var contentFragment: Fragment? = null

    // layout id is read again in onCreate, once a subclass has set its own fields
    private var layoutResId = getLayoutId()

    /**
     * Assigned only when a layout is inflated in onCreate; reading it before that throws
     * IllegalStateException.
     */
    var root: View by Delegates.notNull()

    /**
     * Cleared for good in onDestroy, so anything added after that is disposed immediately.
     */
    val disposables = CompositeDisposable()

    val fm: FragmentManager by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager
    }

    /**
     * Null when the layout has no tool_bar view or it is not a Toolbar; onCreate then skips action
     * bar setup and the title fragment.
     */
    val toolbar: Toolbar? by lazy {
        findViewById<View>(R.id.tool_bar) as? Toolbar
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open val backIconRes: Int
        @DrawableRes
        get() = R.drawable.ic_back

    open val finishIconRes: Int
        get() = 0

    open fun findCachedView(id: Int): View? = findViewById(id)

    open fun initViews() {}

    open fun initData() {}

    open fun createTitleFragment(): Fragment? {
        return TitleFragment()
    }

    /**
     * Needs setSupportActionBar to have run first, because of the non-null assertion on
     * supportActionBar. The finish icon is set before the commit, while the back icon and click
     * listener are set after it on the same instance.
     */
    private fun initContentFragment() {
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val backIcon = this.backIconRes
        val fragment = this.createTitleFragment()
        if (fragment != null) {
            contentFragment = fragment
            val fragment1 = contentFragment as? TitleFragment
            fragment1?.withFinishIcon(this.finishIconRes)
            fm.beginTransaction().replace(R.id.custom_view, fragment)
                    .commitAllowingStateLoss()
            if (contentFragment is TitleFragment) {
                val fragment2 = contentFragment as TitleFragment
                fragment2.withBackIcon(backIcon)
                fragment2.listener = object : TitleFragment.BackClickListener {
                    override fun onBackClick(view: View) {
                        this@BaseActivity.onBackClick(view)
                    }
                }
            }
        }
    }

    override fun onEnter() {
        showLoadingDialog(getString(R.string.loading_info))
    }

    /**
     * Stays null until onCreate, so show and dismiss calls made earlier do nothing.
     */
    private var loadingDialog: ProgressDialogHelper? = null

    open fun showLoadingDialog(info: CharSequence) {
        loadingDialog?.show(this)
    }

    override fun onExit() {
        loadingDialog?.dismiss()
    }

    // The fragments' and presenters' loading reaches the activity's loading dialog.
    override fun showProgress() = onEnter()

    override fun hideProgress() = onExit()

    /**
     * A back click finishes the activity unless backListener is set.
     */
    open fun onBackClick(view: View) {
        if (backListener == null) {
            finish()
        } else {
            backListener?.invoke()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.INSTANCE.addActivity(this)
        loadingDialog = ProgressDialogHelper()
        layoutResId = getLayoutId()
        // An id of 0 or less skips inflation entirely and leaves root unset.
        if (layoutResId > 0) {
            setContentView(layoutResId)
            root = findViewById<View>(android.R.id.content) as View
        }

        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar)
            this.initContentFragment()
        }

        // Each init step is skipped once finish() has been called, for example by an earlier step
        // in this method.
        if (!this.isFinishing)
            initData()

        if (!this.isFinishing)
            this.initViews()

        RxBus.INSTANCE.post(LifecycleEvent(this,LifecycleEvent.LifecycleType.onCreate))
    }

    @CallSuper
    override fun onDestroy() {
        // The destroy event is posted before subscriptions are disposed and before the activity
        // leaves ActivityStack.
        RxBus.INSTANCE.post(LifecycleEvent(this,LifecycleEvent.LifecycleType.onDestroy))
        disposables.dispose()
        ActivityStack.INSTANCE.removeActivity(this)
        super.setContentView(R.layout.activity_null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        PageTracker.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        RxBus.INSTANCE.post(LifecycleEvent(this,LifecycleEvent.LifecycleType.onStart))
    }

    override fun onStop() {
        RxBus.INSTANCE.post(LifecycleEvent(this,LifecycleEvent.LifecycleType.onStop))
        // The dialog is dismissed on every stop, so it does not outlive the visible activity.
        loadingDialog?.dismiss()
        super.onStop()
    }

    override fun setTitle(titleId: Int) {
        this.setTitle(getString(titleId))
    }

    /**
     * Sets the window title and also the TitleFragment in custom_view when one is attached;
     * setTitle(Int) resolves the string and lands here.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        val fragment = fm.findFragmentById(R.id.custom_view)
        val fragment1 = fragment as? TitleFragment
        if (fragment1 != null) {
            fragment1.setTitle(title)
        }

    }
}
