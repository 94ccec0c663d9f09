/*
 * Presents a bottom sheet of share targets and sends a link, title, short text and thumbnail to
 * the WeChat timeline, a WeChat chat or QQ. The companion's show() puts the strings into arguments
 * on one reused instance, and initData reads them back and wires the three rows. For the two
 * WeChat targets, a missing image falls back to the launcher icon. An image URL is instead
 * downloaded off the main thread, shrunk to a 99×99 thumbnail and shared from the main thread. QQ
 * receives the image URL string itself rather than a bitmap.
 */
package com.garravio.base.ui.pub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.garravio.base.ui.base.BaseDialogFragment
import io.reactivex.Observable
import unnamed.LogUtil
import unnamed.QqShareHelper
import com.valrelix.fransnana.R
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.WeChatShareHelper
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.onClick
import unnamed.RxUtils
import org.jetbrains.anko.support.v4.withArguments
import java.net.URL

class ShareFragment : BaseDialogFragment() {

    /**
     * Stretches the bitmap to exactly 99×99 without keeping its aspect ratio: a 198×396 image gets
     * factors 0.5 and 0.25, and both sides end at 99 pixels.
     */
    private fun scaleBitmap(origin: Bitmap): Bitmap {
        val newWidth = 99
        val newHeight = 99
        val width = origin.width
        val height = origin.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The last argument turns on filtering, which smooths the downscaled pixels.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    /**
     * Fetches the image over a plain URL connection and decodes it on the io scheduler, then
     * delivers the bitmap on the main thread where the share helpers are called; use closes the
     * stream once decoding ends.
     */
    private fun loadBitmap(image: String): Observable<Bitmap> {
        return Observable.just(image)
            .map { URL(image).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getLayoutId(): Int =
        R.layout.fm_share_v2

    override fun onConfigureWindow(window: Window) {
        window.attributes.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
        val url = arguments!!.getString("url")
        val image = arguments!!.getString("image")
        val title = arguments!!.getString("title")
        val content = arguments!!.getString("content")
            .let {
                // Content is cut to its first 50 characters, so a 120-character text keeps indices
                // 0 to 49 and shorter text passes unchanged.
                if (it.length > 50){
                    it.substring(0,50)
                }else{
                    it
                }
            }

        view!!.findViewById<LinearLayout>(R.id.llCircle)
            .onClick {
                if (image.isNullOrEmpty()) {
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                    WeChatShareHelper.shareToTimeline(
                        activity,
                        bitmap,
                        title,
                        url,
                        content
                    )
                } else {
                    // The catch only sees exceptions thrown while building or subscribing;
                    // download and decode failures happen on the io thread and reach
                    // RxUtils::reportError instead.
                    try {
                        loadBitmap(image)
                            .subscribe({
                                WeChatShareHelper.shareToTimeline(
                                    activity,
                                    scaleBitmap(it),
                                    title,
                                    url,
                                    content
                                )
                            }, RxUtils::reportError)
                    } catch (e: Exception) {
                        LogUtil.error(e, "")
                        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                        WeChatShareHelper.shareToTimeline(
                            activity,
                            bitmap,
                            title,
                            url,
                            content
                        )
                    }
                }
            }
        // Same flow as the timeline row, but the share goes to a WeChat chat through
        // shareToSession.
        view!!.findViewById<LinearLayout>(R.id.llWX)
            .onClick {
                if (image.isNullOrEmpty()) {
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                    WeChatShareHelper.shareToSession(
                        activity,
                        bitmap,
                        title,
                        url,
                        content
                    )
                } else {
                    try {
                        loadBitmap(image)
                            .subscribe({
                                WeChatShareHelper.shareToSession(
                                    activity,
                                    scaleBitmap(it),
                                    title,
                                    url,
                                    content
                                )
                            }, RxUtils::reportError)
                    } catch (e: Exception) {
                        LogUtil.error(e, "")
                        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                        WeChatShareHelper.shareToSession(
                            activity,
                            bitmap,
                            title,
                            url,
                            content
                        )
                    }
                }
            }
        view!!.findViewById<LinearLayout>(R.id.llQQ)
            .onClick {
                // QQ gets the raw image string, so no download or scaling happens on this path.
                QqShareHelper.shareToQq(activity, url, image, title, content)
            }
    }

    companion object {

        private val shareFragment by lazy {
            ShareFragment()
        }

        fun show(
            fm: FragmentManager,
            image: String,
            url: String,
            title: String,
            content: String
        ) {
            // Each call replaces the arguments on the one shared instance, and the dialog is shown
            // only when it is not already added.
            shareFragment.withArguments(
                "image" to image,
                "title" to title,
                "url" to url,
                "content" to content
            )
            if (!shareFragment.isAdded) {
                shareFragment.show(fm, "share")
            }
        }
    }
}
