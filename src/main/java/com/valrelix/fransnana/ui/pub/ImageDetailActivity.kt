/*
 * Shows a swipeable gallery of image URLs passed in the intent, opening at a chosen position and
 * keeping a "current/total" counter in step with the pager. The activity reads the "images" array
 * and "index" from its intent and fills the ViewPager through an inner adapter. Each page is an
 * ItemFragment that loads one URL into a zoomable PhotoView while a progress bar is shown. Both
 * intent values are read lazily, on their first use in initViews.
 */
package com.valrelix.fransnana.ui.pub

import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valrelix.fransnana.R
import com.garravio.base.ui.base.BaseActivity
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.act_image_detail.*
import uk.co.senab.photoview.PhotoView
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.withArguments
import unnamed.ImageLoader
import unnamed.hide
import unnamed.makeInvisible
import unnamed.show

class ImageDetailActivity : BaseActivity() {
    private val list: Array<String> by lazy { intent.getStringArrayExtra("images") }
    private val index: Int by lazy { intent.getIntExtra("index", 0) }


    override fun getLayoutId(): Int {
        return R.layout.act_image_detail
    }

    private var total: Int = 0
    override fun initViews() {
        // Fades v in over 500 ms, slowing toward the end; a ViewPropertyAnimator starts by itself,
        // so no start call is needed.
        v.animate()
            .alphaBy(1F)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500)

        // total holds the number of URLs in a field so the page listener below can build the
        // counter from it.
        total = (list.asList() as MutableList<String>).size
        // The listener is added only after the current item is set, so the first counter text has
        // to be written here; with index 2 and five images it reads "3/5".
        numTv.text = "${index + 1}/${total}"
        cbViewPager.adapter = ImagePagerAdapter()
        // This has to come after the adapter is set, because the pager needs a page count before
        // it can move to index.
        cbViewPager.currentItem = index
        cbViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first page shows "1/total".
                numTv.text = "${position + 1}/${total}"
            }
        })
    }


    /**
     * FragmentStatePagerAdapter drops the fragments of pages far from view and keeps only their
     * saved state, so getItem may build a fresh ItemFragment for the same page more than once.
     */
    private inner class ImagePagerAdapter : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return list.size
        }

        fun createItem(position: Int): ItemFragment {
            val s = list[position]
            return ItemFragment.newInstance(s)
        }

        override fun getItem(position: Int): Fragment {
            return createItem(position)
        }
    }


    class ItemFragment : BaseFragment() {
        /**
         * Read lazily from the arguments set by newInstance; a fragment created without
         * newInstance has no arguments and fails here.
         */
        private val item: String? by lazy { arguments!!.getString("item") }
        override fun getLayoutId(): Int {
            return R.layout.act_image_details_item
        }

        companion object Factory {
            fun newInstance(item: String): ItemFragment {
                return ItemFragment().apply {
                    withArguments(
                        "item" to item
                    )
                }
            }
        }

        private lateinit var photoView: PhotoView
        private lateinit var progressBar: ProgressBar
        override fun onViewBound(view: View) {
            photoView = this.view?.findViewById<View>(R.id.photoView) as PhotoView
            progressBar = this.view?.findViewById<View>(R.id.progressBar) as ProgressBar
            photoView.apply {
                maximumScale = 2F
            }
            // The photo stays invisible and the progress bar stays shown until the first image is
            // ready.
            photoView.makeInvisible()
            progressBar.show()
            ImageLoader.INSTANCE.loadUrlWithListener(ctx, photoView, item as String, R.color.defE2, R.color.defE2, object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                    photoView.show()
                    progressBar.hide()
                    // Returning false lets Glide still place the drawable into photoView.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // Returning false leaves the failure to Glide's own handling for the target.
                    return false
                }
            })
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
