/*
 * Draws a row of page dots with a wider rounded pill over the selected page, and animates between
 * layouts when the selection changes. Positions turns a selected page into x offsets for every dot
 * and for the pill. The view keeps the previous and current Positions, and onDraw blends them by
 * selectionFraction. selectPage resets that fraction to 0 and animates it back to 1. A click moves
 * to the next page, wrapping to the first.
 */
package com.android.stretching_app.custom_view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.android.stretching_app.R
import com.android.stretching_app.utils.dpToPx
import com.android.stretching_app.utils.getAttrColor
import com.android.stretching_app.utils.withColor
import com.android.stretching_app.utils.withStyle
import kotlin.properties.Delegates

class PagerIndicator : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).withStyle(Paint.Style.FILL)
        .withColor(Color.parseColor("#E2E2E2"))
    private val selectedIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).withStyle(Paint.Style.FILL)
        .withColor(context.getAttrColor(R.attr.success))

    var pagesCount: Int by Delegates.observable(3) { _, oldCount, newCount ->
        if (oldCount != newCount) {
            prevPositions = Positions(prevSelectedPage, newCount, distance, dotRadius * 2, selectedIndicatorWidth)
            // Both layouts are rebuilt with the new count so that dotsX has pagesCount entries
            // before onDraw indexes it; selectPage then animates from this layout to page 0.
            positions = Positions(prevSelectedPage, newCount, distance, dotRadius * 2, selectedIndicatorWidth)
            selectPage(0)
        }
    }

    // Animated by name through ObjectAnimator in selectPage, so its accessors must be public.
    var selectionFraction by Delegates.observable(1f) { _, _, _ ->
        invalidate()
    }
    private val distance = dpToPx(8)
    private val dotRadius = dpToPx(2.5)
    private val selectedIndicatorWidth = dpToPx(16)

    private var prevSelectedPage = 0
    private var selectedPage = 0

    private var prevPositions = Positions(prevSelectedPage, pagesCount, distance, dotRadius * 2, selectedIndicatorWidth)
    private var positions = Positions(prevSelectedPage, pagesCount, distance, dotRadius * 2, selectedIndicatorWidth)

    init {
        setOnClickListener {
            // On the last page a click wraps to page 0 rather than going past the end.
            if (selectedPage == pagesCount - 1) {
                selectPage(0)
            } else {
                selectPage(selectedPage + 1)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width fits every dot gap plus the pill. For example, 3 pages give 2 * (8 + 5) + 16 =
        // 42dp, which is forced as EXACTLY while the height comes from the parent's spec.
        val desiredWidth = ((pagesCount - 1) * (distance + dotRadius * 2) + selectedIndicatorWidth).toInt()
        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until pagesCount) {
            val prevX = prevPositions.dotsX[i]
            val nextX = positions.dotsX[i]
            // Linear blend: a fraction of 0 draws the old layout, and 1 draws the new one.
            drawDot(canvas, prevX + (nextX - prevX) * selectionFraction)
        }
        val prevIndicatorX = prevPositions.indicatorX
        val nextIndicatorX = positions.indicatorX
        // The pill is drawn after the dots, so it covers the dot that sits at its left edge.
        drawIndicator(canvas, prevIndicatorX + (nextIndicatorX - prevIndicatorX) * selectionFraction)
    }

    private fun drawDot(canvas: Canvas, x: Float) {
        // x is the dot's left edge, so the centre sits one radius to the right, halfway down the
        // view.
        canvas.drawCircle(x + dotRadius, canvas.height / 2f, dotRadius, dotPaint)
    }

    private fun drawIndicator(canvas: Canvas, x: Float) {
        // Corner radii of half the height round the ends into a pill that fills the full view
        // height.
        canvas.drawRoundRect(
            x,
            0f,
            x + selectedIndicatorWidth,
            canvas.height.toFloat(),
            canvas.height / 2f,
            canvas.height / 2f,
            selectedIndicatorPaint
        )
    }

    fun selectPage(page: Int) {
        prevSelectedPage = selectedPage
        selectedPage = page
        // The fraction is zeroed before the layouts are swapped, so the next frame still shows the
        // layout that was on screen.
        selectionFraction = 0f
        prevPositions = positions
        positions = Positions(page, pagesCount, distance, dotRadius * 2, selectedIndicatorWidth)
        // The animator runs from the current value of 0 to 1 through the public setter, and each
        // step calls invalidate.
        ObjectAnimator.ofFloat(this, "selectionFraction", 1f).start()
    }

    companion object {
        data class Positions(
            val selectedPage: Int,
            val totalPages: Int,
            val distance: Float,
            val dotSize: Float,
            val indicatorWidth: Float
        ) {
            val dotsX = ArrayList<Float>()
            var indicatorX: Float = 0f

            /**
             * Each page takes its own width plus distance. With 3 pages, page 1 selected, distance
             * 8, dot size 5 and pill width 16, this gives dots at 0, 13 and 37, and indicatorX 13.
             */
            init {
                var currentX = 0f
                for (page in 0 until totalPages) {
                    dotsX.add(currentX)
                    val pageWidth = if (page == selectedPage) indicatorWidth else dotSize
                    if (page == selectedPage) {
                        indicatorX = currentX
                    }
                    currentX += pageWidth + distance
                }
            }
        }
    }
}
