/*
 * Item decoration for RecyclerView that reserves space after each item and draws a divider into
 * it. The drawable comes from the theme's listDivider or a given resource. A vertical list gets
 * horizontal lines under its items, sized by the drawable's intrinsic height. A horizontal list
 * gets vertical lines to the right of its items, sized by the drawable's intrinsic width.
 * getItemOffsets and onDraw both branch on the same orientation field.
 */
package com.garravio.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {

    private val divider: Drawable
    private var orientation: Int = 0

    companion object Orientation {
        //recyclerView 布局方式
        val horizontal = 0//，水平

        //recyclerView 布局方式
        val vertical = 1//，垂直

        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    /**
     * Reads listDivider from the context theme; the non-null assertion throws if the theme defines
     * none.
     */
    constructor(context: Context, orientation: Int) {
        val a = context.obtainStyledAttributes(Orientation.ATTRS)
        divider = a.getDrawable(0)!!
        a.recycle()
        setOrientation(orientation)
    }

    constructor(context: Context, orientation: Int, drawableRes: Int) {
        divider = ContextCompat.getDrawable(context, drawableRes)!!
        setOrientation(orientation)
    }

    /**
     * Only 0 or 1 are accepted, and anything else throws.
     */
    fun setOrientation(orientation: Int) {
        if (orientation != Orientation.horizontal && orientation != Orientation.vertical) {
            throw IllegalArgumentException("invalid orientation")
        }
        this.orientation = orientation
    }

    /**
     * 水平方向分割线
     */
    fun drawHorizontalDivider(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The range stops at childCount - 2, so the last visible child gets no line: 3 children
        // draw 2 lines, and 0 or 1 children give an empty range.
        for (i in 0..parent.childCount - 2) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // The line starts just below the child's bottom margin and follows any vertical
            // translation, so it moves with animating items.
            val top = child.bottom + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child))
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * 垂直方向分割线
     */
    fun drawVerticalDivider(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        // Unlike the horizontal case, every visible child, including the last, gets a line to its
        // right.
        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin + Math.round(ViewCompat.getTranslationX(child))
            val right = left + divider.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    /**
     * Space is reserved after every item, the last one included, even where no line is drawn.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (orientation == Orientation.vertical) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (orientation == Orientation.vertical) {
            drawHorizontalDivider(c, parent)
        } else {
            drawVerticalDivider(c, parent)
        }
    }
}
