/*
 * Provides an EditText that draws a clear icon at its end edge and empties the field when a tap is
 * released over it. The icon is turned into a bitmap once, tinted with the hint color, and space
 * for it is kept by forcing the right padding in every measure pass. onTextChanged flips
 * iconVisible only when the text goes from empty to non-empty or back. Each flip starts either
 * showAnimator (an int offset that slides the icon in) or hideAnimator (a float scale that shrinks
 * it away). onDraw reads whichever animator is running and invalidates until it finishes, so the
 * animators built in initIcon must exist before any text change is handled.
 */
package com.garravio.base.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.AttributeSet
import android.view.MotionEvent

import unnamed.AndroidUtils
import com.valrelix.fransnana.R
import android.animation.ValueAnimator

class ClearEditText : EnterActionEditText {
    /**
     * Default icon, replaced by the clearRes attribute when the layout sets it.
     */
    private val clearIconRes: Int = R.drawable.ic_clear
    private val animDuration = 200
    private val iconMarginDp = 5
    private val iconSizeDp = 23

    private var iconSize: Int = 0
    private var iconResId: Int = clearIconRes
    private var iconMarginEnd: Int = 0
    /**
     * Margin on both sides plus the icon width; onMeasure uses it as the right padding.
     */
    private var totalPadding: Int = 0
    private var clearBitmap: Bitmap? = null
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var iconVisible: Boolean = false
    /**
     * Added to every end-edge position, so the icon and its touch area sit left of this extra
     * space.
     */
    private var extraEndPadding: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        iconResId = typedArray.getResourceId(R.styleable.ClearEditText_clearRes, clearIconRes)
        typedArray.recycle()

        initIcon(context)
    }

    private fun loadIcon(resId: Int, context: Context): Bitmap {
        // The resource must resolve to a drawable, or the !! throws.
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        // The tint uses the hint color at construction time, and the bitmap is never rebuilt, so
        // later hint color changes don't retint it.
        DrawableCompat.setTint(wrappedDrawable, currentHintTextColor)
        return drawableToBitmap(wrappedDrawable)
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // createBitmap rejects non-positive sizes, so the drawable needs an intrinsic size.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables with any transparency need ARGB_8888; fully opaque ones fit the smaller
        // RGB_565.
        val bitmap = Bitmap.createBitmap(width, height, if (drawable.opacity != PixelFormat.OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun showIcon() {
        // Cancelling both first keeps a running hide from drawing alongside the new show.
        cancelAnimations()
        showAnimator!!.start()
        invalidate()
    }

    private fun initIcon(context: Context) {
        clearBitmap = loadIcon(iconResId, context)
        iconMarginEnd = AndroidUtils.dpToPx(getContext(), iconMarginDp)
        iconSize = AndroidUtils.dpToPx(getContext(), iconSizeDp)
        totalPadding = iconMarginEnd + iconSize + iconMarginEnd
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(animDuration.toLong())
        // The offset runs from iconSize + margin down to 0, so the icon starts pushed that far
        // past its resting spot and slides in. hideAnimator instead scales from 1 to 0.
        showAnimator = ValueAnimator.ofInt(iconSize + iconMarginEnd, 0).setDuration(animDuration.toLong())
    }

    private fun hideIcon() {
        cancelAnimations()
        hideAnimator!!.start()
        invalidate()
    }

    private fun cancelAnimations() {
        hideAnimator!!.cancel()
        showAnimator!!.cancel()
    }

    /**
     * 处理清空按钮点击移除消失的过程
     */
    fun drawSlidingIcon(down: Float, canvas: Canvas) {
        // The icon is scaled by down around the centre of its resting slot. With iconSize 60 and
        // down 0.5, the rect spans from 45 to 15 px left of the slot's right edge and is 30 px
        // tall, centred vertically. scrollX keeps it fixed while the text scrolls sideways.
        val right = (width + scrollX).toFloat() - iconMarginEnd.toFloat() - extraEndPadding.toFloat()
        val size = iconSize.toFloat()

        val left = (width + scrollX - iconMarginEnd - extraEndPadding - iconSize.toFloat() * ((1.0f - down) / 2.0f + down)).toInt()
        val top = ((height - iconSize * down) / 2).toInt()
        val bottom = (top + iconSize * down).toInt()

        val rect = Rect(left, top, (right - size * (1.0f - down) / 2.0f).toInt(), bottom)
        canvas.drawBitmap(clearBitmap!!, null, rect, null)
    }

    /**
     * 添加删除图标
     */
    fun drawIcon(offset: Int, canvas: Canvas) {
        // A positive offset moves the icon right of its resting place, which sits iconMarginEnd
        // from the end edge; offset 0 is the resting position.
        val right = width + scrollX - iconMarginEnd - extraEndPadding + offset
        val left = right - iconSize
        val top = (height - iconSize) / 2
        val bottom = top + iconSize
        val rect = Rect(left, top, right, bottom)
        canvas.drawBitmap(clearBitmap!!, null, rect, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Smooths the bitmap as it is scaled into the smaller rect.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Each frame draws at the current offset and invalidates to ask for the next, until the
        // animation ends and iconVisible alone keeps the icon drawn.
        if (showAnimator!!.isRunning()) {
            val offset = showAnimator!!.getAnimatedValue() as Int
            drawIcon(offset, canvas)
            invalidate()
        } else if (iconVisible) {
            drawIcon(0, canvas)
        }

        // Once the shrink ends, iconVisible is already false, so nothing is drawn.
        if (hideAnimator!!.isRunning()) {
            val down = hideAnimator!!.getAnimatedValue() as Float
            drawSlidingIcon(down, canvas)
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on every measure, so any right padding from XML is replaced and the text never runs
        // under the icon, even while it is hidden.
        setPadding(paddingLeft, paddingTop, totalPadding + extraEndPadding, paddingBottom)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // TextView's constructor sets the initial text before the animators exist.
        if (showAnimator == null) return
        // Only empty-to-non-empty and back trigger animations; typing more characters while the
        // icon shows changes nothing.
        if (text.isNotEmpty()) {
            if (!iconVisible) {
                iconVisible = true
                showIcon()
            }
        } else if (iconVisible) {
            iconVisible = false
            hideIcon()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the x position is checked, against the icon's unscrolled bounds with strict edges,
        // so a release anywhere in that vertical strip clears the field. The event still reaches
        // super.
        if (event.action == MotionEvent.ACTION_UP) {

            val clearIconLeftPos = width.toFloat() - iconMarginEnd.toFloat() - extraEndPadding.toFloat() - iconSize.toFloat()
            val clearIconRightPos = width.toFloat() - iconMarginEnd.toFloat() - extraEndPadding.toFloat()

            if (clearIconLeftPos < event.x && event.x < clearIconRightPos) {
                error = null
                // The empty text runs onTextChanged, which starts the hide animation.
                setText("")
            }

        }
        return super.onTouchEvent(event)
    }
}
