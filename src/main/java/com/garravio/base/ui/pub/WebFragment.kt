/*
 * Hosts a web page in a WebView: once the view is bound it wires the WebView to a progress and
 * finish callback and a JS method object, then reads "url" and "postData" from the fragment
 * arguments. An empty postData sends the url through loadUrl as a GET, after extraParams
 * (platform, user_id, token) are merged into its query. Otherwise the url is POSTed as-is with the
 * UTF-8 body. Subclasses can override loadUrl and addCommonParams, and the lifecycle overrides
 * pause, resume and release the WebView along with the fragment.
 */
package com.garravio.base.ui.pub

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebView

import com.garravio.base.api.Callback
import com.garravio.base.api.IJSMethod
import com.garravio.base.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_web.*

import unnamed.AccountManager
import unnamed.LogUtil
import com.valrelix.fransnana.R
import unnamed.WebViewConfigurator
import unnamed.hide
import unnamed.show

/**
 * 类似于webView壳子
 */
open class WebFragment : BaseFragment() {

    companion object

    private var listener: PageListener? = null
    private lateinit var jsMethod: IJSMethod

    private val extraParams = mutableMapOf<String, String>()
    private var goingBack = false

    override fun onViewBound(view: View) {
        // jsMethod is built first because configure takes it as its last argument.
        jsMethod = IJSMethod(activity!!)
        WebViewConfigurator.INSTANCE.configure(
                requireActivity(),
                webView,
                object : Callback {
                    override fun onDone() {
                        listener?.onPageFinished()
                        progressBar?.hide()
                    }

                    // The bar is made visible again only when it is GONE, so every new load shows
                    // it before its value is updated.
                    override fun onProgress(progress: Int) {
                        if (progressBar?.visibility == View.GONE) {
                            progressBar?.show()
                        }
                        progressBar?.progress = progress
                    }
                },
                jsMethod
        )
        // Missing arguments or keys become empty strings, and an empty url makes loadUrl do
        // nothing.
        val streamUrl = arguments?.getString("url") ?: ""
        val postData = arguments?.getString("postData") ?: ""

        if (TextUtils.isEmpty(postData)) {
            loadUrl(streamUrl, webView)
        } else {
            LogUtil.debug("postData===$postData")
            // With a body but no url, nothing is loaded at all.
            if (!TextUtils.isEmpty(streamUrl))
                webView.postUrl(streamUrl, postData.toByteArray(Charsets.UTF_8))
        }

    }

    /**
     * Existing query keys win: for a url already carrying token=abc, platform=1 and user_id are
     * appended but token stays abc, because getQueryParameter finds it and the appended value is
     * skipped.
     */
    open fun loadUrl(url: String?, webView: WebView) {
        // Returns without loading whenever the fragment has no arguments, even if a url is passed
        // in.
        if (arguments == null) return
        if (!url.isNullOrEmpty()) {
            val accessUri = Uri.parse(url)
            // extraParams outlives each call; entries are overwritten here but never removed, so
            // keys added earlier or through getExtraParams are appended too.
            extraParams["platform"] = "1"
            addCommonParams()
            val builder = accessUri.buildUpon()
            for ((key, value) in extraParams) {
                if (accessUri.getQueryParameter(key) == null) {
                    builder.appendQueryParameter(key, value)
                }
            }
            val refinedUri = builder.build()
            LogUtil.debug("url=====" + refinedUri.toString())
            // Cache and history are wiped before every load, so canGoBack is false right after
            // loadUrl.
            webView.clearCache(true)
            webView.clearHistory()
            webView.loadUrl(refinedUri.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    /**
     * Runs after platform is set, so an override may replace platform as well as add keys.
     */
    open fun addCommonParams() {
        extraParams["user_id"] = AccountManager.INSTANCE.getShopId().toString()
        extraParams["token"] = AccountManager.INSTANCE.getShopToken()
    }

    /**
     * Hands out the live map, so changes made by callers are used by the next loadUrl.
     */
    fun getExtraParams(): MutableMap<String, String> {
        return extraParams
    }

    interface PageListener {
        fun onPageFinished()
    }

    fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    /**
     * goingBack is set before navigating back through the WebView history.
     */
    fun goBack() {
        goingBack = true
        webView.goBack()
    }

    override fun onDestroy() {
        webView?.removeAllViews()
        webView?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The view and its synthetic cache are gone by onDestroy, so the WebView is released here.
        webView?.removeAllViews()
        webView?.destroy()
        super.onDestroyView()
    }

    /**
     * Forwards the fragment's pause and resume so the WebView pauses and resumes its own
     * processing.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    override fun createRootView(): View {
        return WebView(requireContext())
    }
}
