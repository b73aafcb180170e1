/*
 * Draws a circular progress indicator: a full circle as the track, and over it a round-capped arc
 * whose sweep is value times 360 degrees. The arc is shaded by a sweep gradient running from a
 * slightly darkened arc color to the arc color. The value, color, stroke and angle setters update
 * state and invalidate, so onDraw always repaints from the current fields. animateValue drives the
 * value setter by property name, which also notifies the listener on each frame. The paints are
 * lateinit, so the setters skip touching them until initToolsDraw has run.
 */
package com.android.stretching_app.custom_view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.android.stretching_app.R
import com.android.stretching_app.utils.dpToPx
import com.android.stretching_app.utils.doOnEnd
import com.android.stretching_app.utils.toSemiTransparent

import kotlin.math.min

/**
 *Clase responsable por la creación y control de la logica de la ProgressBar
 */
class ProgressBar : View {
    /**
     * Fraction of a full turn: 0.25 gives a 90 degree arc, and anything above 1 wraps past 360 and
     * adds the end dot.
     */
    var value: Float = 0f
        set(value) {
            field = value
            // Fires on every set, including each animation frame and the load from XML in
            // setAttrs.
            progressChangeListener?.onProgressChanged(value)
            invalidate()
        }
    /**
     * The getter returns only the last value set here, not a color read from XML; the track gets a
     * semi-transparent version and the arc the full color.
     */
    var color: Int = DEFAULT_BG_COLOR
        set(value) {
            field = value
            setBgColor(toSemiTransparent(value, DEFAULT_BG_TRANSPARENT))
            setArcColor(value)
        }
    private var bgColor: Int = DEFAULT_BG_COLOR
    private var arcColor: Int = DEFAULT_ARC_COLOR.toInt()
    var stroke: Float = DEFAULT_STROKE_WIDTH
        set(value) {
            field = value
            // setAttrs sets stroke before the paints exist, so this guard is needed; initToolsDraw
            // later reads the field instead.
            if (::bgPaint.isInitialized && ::arcPaint.isInitialized) {
                bgPaint.strokeWidth = value
                arcPaint.strokeWidth = value
            }
            invalidate()
        }
    /**
     * Degrees the canvas is rotated before the arc is drawn; views inflated from XML get 0 when
     * pbAngle is absent, not this -90.
     */
    var angle: Float = -90f
        set(value) {
            field = value
            invalidate()
        }
    var progressChangeListener: ProgressChangeListener? = null

    /**
     * Built from code, so no attributes are read and every field keeps its default.
     */
    constructor(context: Context) : super(context) {
        initToolsDraw()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setAttrs(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setAttrs(attrs)
    }
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setAttrs(attrs)
    }

    private fun setBgColor(value: Int){
        bgColor = value
        if (::bgPaint.isInitialized) {
            bgPaint.color = bgColor
        }
        invalidate()
    }
    private fun setArcColor(value: Int) {
        arcColor = value
        if (::arcPaint.isInitialized) {
            arcPaint.color = arcColor
        }
        invalidate()
    }
    /**
     * Centre of the padded content area, used for the track circle.
     */
    private fun getCenterX(): Float = paddingLeft + ((width - paddingLeft - paddingRight) / 2f)
    private fun getCenterY(): Float = paddingTop + ((height - paddingTop - paddingBottom) / 2f)

    private lateinit var bgPaint: Paint
    private lateinit var arcPaint: Paint
    private lateinit var shadowPaint: Paint

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBg(canvas)
        drawArc(canvas)
    }

    /**
     * Animates from the current value to newValue through the public setter named "value", with a
     * default of 700 ms.
     */
    fun animateValue(newValue: Float, duration: Long = 700, onEnd: () -> Unit = {}) {
        ObjectAnimator.ofFloat(this, "value", newValue)
            .doOnEnd(onEnd)
            .setDuration(duration).apply {
                interpolator = FastOutSlowInInterpolator()
            }.start()
    }

    private fun setAttrs(attrs: AttributeSet?) {
        // Without attributes the defaults stand, and only the paints are made.
        attrs ?: return initToolsDraw()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar)
        setBgColor(typedArray.getColor(R.styleable.ProgressBar_pbBgColor, DEFAULT_BG_COLOR))
        setArcColor(typedArray.getColor(R.styleable.ProgressBar_pbColor, DEFAULT_ARC_COLOR.toInt()))
        stroke = typedArray.getDimension(R.styleable.ProgressBar_pbStroke, DEFAULT_STROKE_WIDTH)
        value = typedArray.getFloat(R.styleable.ProgressBar_pbProgress, 0f)
        angle = typedArray.getFloat(R.styleable.ProgressBar_pbAngle, 0f)
        typedArray.recycle()

        initToolsDraw()
    }

    private fun initToolsDraw() {
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).also {
            it.color = bgColor
            it.style = Paint.Style.STROKE
            it.strokeWidth = stroke
        }
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).also {
            it.color = arcColor
            it.style = Paint.Style.STROKE
            it.strokeWidth = stroke
            it.strokeCap = Paint.Cap.ROUND
        }
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).also {
            it.color = arcColor
            it.style = Paint.Style.FILL
            it.setShadowLayer(2f, 5f, 0f, Color.parseColor("#30000000"))
        }

    }

    /**
     * Inset by half the stroke so the stroked arc stays inside the padding.
     */
    private val boundsLeft: Float
        get() = paddingLeft + stroke / 2

    private val boundsTop: Float
        get() = paddingTop + stroke / 2

    private val boundsRight: Float
        get() = width - paddingRight - stroke / 2

    private val boundsBottom: Float
        get() = height - paddingBottom - stroke / 2

    private fun drawBg(canvas: Canvas) {
        val x = getCenterX()
        val y = getCenterY()
        val radius = getRadius()

        canvas.drawCircle(x, y, radius, bgPaint)
    }

    private fun drawArc(canvas: Canvas) {
        val arcAngle = getArcAngle()

        // Mixes in 10% black for the start of the gradient.
        val darkArcColor = ColorUtils.blendARGB(arcColor, Color.BLACK, 0.1f)

        // Centred on the view itself rather than the padded centre, and rebuilt on every draw.
        arcPaint.shader = SweepGradient(
            width / 2f,
            height / 2f,
            darkArcColor,
            arcColor
        )

        canvas.save()
        // For value 1.25, arcAngle is 450 and offset is 90, so the canvas turns by angle + 90.
        val offset = if (arcAngle > 360) (arcAngle % 360) else 0F
        canvas.rotate(angle + offset, canvas.width / 2f, canvas.height / 2f)
        canvas.drawArc(
            boundsLeft,
            boundsTop,
            boundsRight,
            boundsBottom,
            6f,
            arcAngle,
            false,
            arcPaint
        )
        canvas.restore()

        // Once the arc reaches a full turn, a small shadowed dot of radius stroke/3 is placed at
        // the top edge and rotated by 180 + arcAngle % 360; for 450 that gives 270.
        if (arcAngle >= 360) {
            canvas.save()
            val point = 180 + (arcAngle % 360)
            canvas.rotate(point, canvas.width / 2f, canvas.height / 2f)
            canvas.drawCircle(
                boundsLeft + ((boundsRight - boundsLeft) / 2f),
                stroke / 2f,
                stroke / 3f,
                shadowPaint
            )
            canvas.restore()
        }
    }

    /**
     * The smaller content side minus the stroke, halved: for 200x160 content with stroke 10, this
     * gives min(190, 150) / 2 = 75.
     */
    private fun getRadius(): Float {
        val height = (height - paddingTop - paddingBottom).toFloat()
        val width = (width - paddingLeft - paddingRight).toFloat()

        return min(width - stroke, height - stroke) / 2
    }

    /**
     * A value of 1 gives exactly 360 degrees.
     */
    private fun getArcAngle(): Float = 360 * value

    interface ProgressChangeListener{
        fun onProgressChanged(progress: Float)
    }

    companion object{
        const val DEFAULT_BG_COLOR = 0x4003A9F4
        const val DEFAULT_ARC_COLOR = 0xFF52CFC5
        val DEFAULT_STROKE_WIDTH = 3.5.dpToPx()
        const val DEFAULT_BG_TRANSPARENT = 100
    }
}
