/*
 * Stacks two pages vertically: child 0 is the RecyclerView with id android.R.id.list and child 1 a
 * ScrollWebView, each measured to the container's own size. Scroll callbacks record upAtEnd when
 * the list rests on its last item and downAtEnd from the web view's isAtEnd flag; any scroll of
 * one child clears the other child's flag. onInterceptTouchEvent takes over a drag only when the
 * right flag matches the drag direction. onTouchEvent then moves scrollY with the finger, and on
 * release snapToPage animates to page 0 or 1 through the Scroller, which computeScroll advances.
 * Every gesture end clears both flags, so a child must report again before the next takeover.
 */
package com.garravio.base.ui.widgets

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

import unnamed.AndroidUtils

/**
 *
 * @description RecyclerView 和 WebView 纵向滑动页面的ViewGroup
 */
class VerticalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {
    private val scroller: Scroller
    private var velocityTracker: VelocityTracker? = null
    private var lastTouchY = 0f
    private lateinit var upRecyclerView: RecyclerView
    private lateinit var downWebView: ScrollWebView
    private var upAtEnd = false
    private var downAtEnd = false
    /**
     * List height minus snapThreshold, recomputed on every layout.
     */
    private var maxOffset = 0
    /**
     * A quarter of the system slop, so short drags are enough to hand the gesture to the
     * container.
     */
    private val touchSlop: Int
    private var currentPage = 0
    /**
     * Pixels of scrollY the list side must pass before release goes to page 1.
     */
    private val snapThreshold = 200
    private var listener: OnVerticalScrollListener? = null
    private var touchStatus = TouchStatus.TOUCH_STATUS_INIT

    init {
        scroller = Scroller(context)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 4
    }

    /**
     * For staggered grids the highest last-visible index over all spans wins. Other managers give
     * -1.
     */
    private fun findLastVisiblePosition(layoutManager: RecyclerView.LayoutManager) = when (layoutManager) {
        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val lastItems = IntArray(layoutManager.spanCount)
            layoutManager.findLastVisibleItemPositions(lastItems)
            lastItems.maxOrNull() ?: -1
        }
        else -> -1
    }

    private fun setupListeners() {
        upRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when the scroll state changes, not on every scrolled pixel.
                val layoutManager = recyclerView.layoutManager!!

                //RecyclerView最后一个可见元素的位置
                val lastPos = findLastVisiblePosition(layoutManager)

                //最后位置
                val lastPosition = layoutManager.itemCount - 1

                val lastChild = layoutManager.findViewByPosition(lastPosition)
                val lastChildBottom = lastChild?.bottom ?: -1
                val totalHeight = recyclerView.bottom - recyclerView.paddingBottom

                // The list counts as at its end when the last item is the last visible one and its
                // bottom lies within 1 px of the content bottom (with totalHeight 1000, a bottom
                // of 1001 passes and 1002 fails), or when that view can't be found. An empty
                // adapter gives lastPosition -1 and lastPos -1, so it also counts as at end.
                upAtEnd = ((Math.abs(totalHeight - lastChildBottom) < 2 || lastChildBottom == -1) && lastPos == lastPosition)
                downAtEnd = false
            }
        })

        downWebView.setOnScrollChangedCallback(object : ScrollWebView.OnScrollChangedCallback {
            override fun onScrolled(isAtEnd: Boolean) {

                upAtEnd = false
                downAtEnd = isAtEnd
            }
        })
    }

    fun snapToPage(page: Int) {
        // Clamped to 0..childCount-1, so with two children every request ends as page 0 or 1.
        currentPage = AndroidUtils.clampInt(0, childCount - 1, page)
        val h = height
        val scrollY = scrollY

        // The listener fires whenever the position changes, even when the page number stays the
        // same: page 0 requested at scrollY 50 still reports 0.
        if (scrollY != currentPage * h) {
            listener?.onPageSelected(currentPage)
            val delta = currentPage * h - scrollY
            // Duration is a quarter of the distance in ms: height 1600 from scrollY 400 to page 1
            // gives delta 1200 and 300 ms.
            scroller.startScroll(0,
                    scrollY,
                    0,
                    delta,
                    Math.abs(delta) / 4)
            invalidate()
        }
    }

    override fun computeScroll() {
        super.computeScroll()
        // Applies each step through the clamped scrollTo and schedules another frame until the
        // Scroller is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Needs at least two children: the list is looked up by id and child 1 is cast to
        // ScrollWebView, and either cast throws on a wrong type.
        if (childCount < 2) {
            throw RuntimeException("当前暂时只支持子控件两个RecyclerView交互")
        }
        upRecyclerView = findViewById<View>(android.R.id.list) as RecyclerView
        downWebView = getChildAt(1) as ScrollWebView
        setupListeners()
    }


    override fun onInterceptTouchEvent(ev: MotionEvent) = when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
            lastTouchY = ev.y
            // A touch that lands while a snap is still animating is marked SCROLLING, so its first
            // move is intercepted at once.
            touchStatus = if (scroller.isFinished) TouchStatus.TOUCH_STATUS_INIT
            else TouchStatus.TOUCH_STATUS_SCROLLING
            super.onInterceptHoverEvent(ev)
        }
        MotionEvent.ACTION_MOVE -> if (touchStatus == TouchStatus.TOUCH_STATUS_INIT) {
            // An upward drag past the slop with the list at its end, or a downward drag with
            // downAtEnd set, hands the gesture to the container; any other movement stays with the
            // child.
            val timeDiff = ev.y - lastTouchY
            if (Math.abs(timeDiff) > touchSlop) {
                if (upAtEnd && timeDiff < 0) {
                    touchStatus = TouchStatus.TOUCH_STATUS_SCROLLING
                    true
                } else if (downAtEnd && timeDiff > 0) {
                    touchStatus = TouchStatus.TOUCH_STATUS_SCROLLING
                    true
                } else {
                    super.onInterceptHoverEvent(ev)
                }
            } else {
                super.onInterceptHoverEvent(ev)
            }
        } else {
            true
        }
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_UP -> {
            // Each gesture end resets the status and both flags.
            touchStatus = TouchStatus.TOUCH_STATUS_INIT
            upAtEnd = false
            downAtEnd = false
            super.onInterceptHoverEvent(ev)
        }
        else -> super.onInterceptHoverEvent(ev)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With a list height of 1600, maxOffset is 1400.
        maxOffset = (upRecyclerView.measuredHeight - snapThreshold)
        var offset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children are stacked top to bottom at their measured size, and GONE children take no
            // space.
            if (child.visibility == View.GONE) {
                continue
            }
            val width = child.measuredWidth
            val height = child.measuredHeight
            child.layout(0, offset, width, offset + height)
            offset += height
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            // Every child gets the container's own specs, so each one is exactly one page tall.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(ev)
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val deltaY = y - lastTouchY
                lastTouchY = y
                // At a boundary (scrolled fully to page 1 and dragging up, or at 0 and dragging
                // down), the event is rewritten as ACTION_DOWN and dispatched again. The child
                // then starts a fresh gesture and scrolls itself, while the container is pinned to
                // that boundary.
                if (scrollY >= height && deltaY < 0 || scrollY <= 0 && deltaY > 0) {
                    ev.action = MotionEvent.ACTION_DOWN
                    dispatchTouchEvent(ev)
                    upAtEnd = false
                    downAtEnd = false
                    if (scrollY >= height && deltaY < 0) {
                        scrollTo(0, height)
                    } else {
                        scrollTo(0, 0)
                    }
                } else {
                    // Otherwise the content follows the finger: moving up gives a negative delta
                    // and a larger scrollY, and fractions are truncated.
                    scrollBy(0, -deltaY.toInt())
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.computeCurrentVelocity(1000)
                // Goes to page 1 when a list-side drag passed 200 px, or a web-side drag was
                // released above maxOffset (with maxOffset 1400, 1500 returns to page 1 and 1300
                // falls to page 0). With neither flag set, it always goes to page 0.
                if (upAtEnd && scrollY > snapThreshold
                        || downAtEnd && scrollY > maxOffset) {
                    snapToPage(1)
                } else {
                    snapToPage(0)
                }
                // The tracker is released after each gesture and obtained again on the next touch.
                if (velocityTracker != null) {
                    velocityTracker?.recycle()
                    velocityTracker = null
                }
                touchStatus = TouchStatus.TOUCH_STATUS_INIT
                upAtEnd = false
                downAtEnd = false
            }

            MotionEvent.ACTION_CANCEL -> {
                touchStatus = TouchStatus.TOUCH_STATUS_INIT
                upAtEnd = false
                downAtEnd = false
            }

            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                lastTouchY = ev.y
            }

        }
        // Always consumes, so the container keeps receiving the rest of the gesture.
        return true
    }

    override fun scrollTo(x: Int, y: Int) {
        var y = y
        // scrollY stays within 0..height, the top of page 1, so scrollTo(0, 1700) at height 1600
        // lands on 1600.
        y = AndroidUtils.clampInt(0, height, y)
        super.scrollTo(x, y)
    }

    interface OnVerticalScrollListener {
        fun onPageSelected(position: Int)
    }

    fun setOnVerticalScrollViewListener(listener: OnVerticalScrollListener?) {
        this.listener = listener
    }

    enum class TouchStatus {
        TOUCH_STATUS_INIT, //未定状态
        TOUCH_STATUS_SCROLLING  //手动滚动中
    }
}
