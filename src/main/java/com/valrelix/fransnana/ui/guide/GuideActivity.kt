/*
 * Shows a three-page, non-looping guide banner whose last page has a button that leaves the guide.
 * The activity gives drawable ids to ConvenientBanner, which gets each GuidePageHolder from the
 * creator. Each holder inflates its view in createView and fills it in UpdateUI. The button routes
 * by login state and then closes this activity.
 */
package com.valrelix.fransnana.ui.guide

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseActivity
import unnamed.AccountManager.INSTANCE as AccountManager
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import unnamed.Navigator
import org.jetbrains.anko.ctx
import unnamed.hide
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import unnamed.show

class GuideActivity : BaseActivity() {

    /**
     * Logged-in users get the one-argument openPage, and others get an overload with an extra
     * string. finish() follows so that going back does not return to the guide.
     */
    private fun initContentFragment() {
        if(AccountManager.isLoggedIn()){
            Navigator.openPage(ctx)
        }else {
            Navigator.openPage(ctx, "示例商城企业会员")
        }
        finish()
    }

    override fun getLayoutId(): Int = R.layout.act_guide

    override fun initViews() {
        super.initViews()

        val cb_guide = findViewById<View>(R.id.cb_guide) as ConvenientBanner<Int>
        cb_guide.setPages(object : CBViewHolderCreator<GuidePageHolder> {
            override fun createHolder(): GuidePageHolder {
                return GuidePageHolder { initContentFragment() }
            }
        },
                mutableListOf(*arrayOf(R.drawable.guide_1,
                        R.drawable.guide_2,
                        R.drawable.guide_3)))
        cb_guide.setPageIndicator(arrayOf(R.drawable.indicator_n_10dp,
                R.drawable.indicator_s_10dp).toIntArray())
        cb_guide.setCanLoop(false)
        cb_guide.setcurrentitem(0)
    }

    class GuidePageHolder(private val clickAction: (() -> Unit)? = null) : Holder<Int> {

        /**
         * Set in createView, so UpdateUI relies on createView having run first.
         */
        private lateinit var mGuideItem: View

        override fun createView(context: Context): View {
            mGuideItem = context.layoutInflater.inflate(R.layout.act_guide_item, null)
            return mGuideItem
        }

        override fun UpdateUI(context: Context, position: Int, bean: Int) {
            val backgroundView = mGuideItem.findViewById<View>(R.id.ivGuide) as ImageView

            // The background follows position: 1 gives shape_2 and 2 gives shape_3, while 0 or any
            // other value falls back to shape_1.
            backgroundView.setImageResource(
                    when (position) {
                        1 -> R.drawable.splash_shape_2
                        2 -> R.drawable.splash_shape_3
                        else -> R.drawable.splash_shape_1
                    }
            )

            (mGuideItem.findViewById<View>(R.id.ivGuideLogo) as ImageView).setImageResource(bean)

            val btnGuide = mGuideItem.findViewById<View>(R.id.btnGuide) as TextView
            // Only position 2, the last of the three pages, shows the button. The listener is set
            // again on each update, and a null clickAction makes a tap do nothing.
            if (position == 2) btnGuide.show() else btnGuide.hide()
            btnGuide.onClick { clickAction?.invoke() }
        }

    }
}
