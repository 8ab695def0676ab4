/*
 * Draws a ring whose coloured arcs show how far currentValue lies between startValue and endValue.
 * init sets paint styles and text size, then reads the XML attributes into the paints and values.
 * Setters store a value and redraw; setEndAngle can animate angleFraction from 0 to 1 so the arcs
 * grow in. onDraw fits a square ring inside the padding and draws the background circle, the
 * correct arc, the invalid arc and the metrics text.
 */
package de.elvetra.quiz.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.min

import de.elvetra.R

/**
 * A progress ring: the answered share of the range from start to end value is drawn as an arc from
 * the top, clockwise, its wrongly answered part in the invalid colour, the rest of the ring in the
 * background colour. An optional metrics text (attribute metrics) is drawn inside the ring.
 */
class ProgressCircleView
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var startValue: Int = 0
    private var endValue: Int = 0
    private var currentValue: Int = 0
    private var invalidValue: Int = 0

    /** Text drawn inside the ring, null for none. */
    private var metrics: String? = null
    // Only its vertical bits are used; the text is always centred horizontally.
    private var metricsGravity: Int = Gravity.CENTER

    private var animateOnDisplay: Boolean = false
    // Milliseconds, read from attributes with 500 as default; used only by setEndAngle.
    private var animationDuration: Long = 0

    /** Share (0-1) of the arcs drawn; setEndAngle animates it from 0 to 1. */
    private var angleFraction: Float = 1f
    private var anim: ValueAnimator? = null

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val foregroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val invalidPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val metricsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val ringRect: RectF = RectF()

    init {
        backgroundPaint.style = Paint.Style.STROKE
        foregroundPaint.style = Paint.Style.STROKE
        invalidPaint.style = Paint.Style.STROKE
        metricsPaint.textAlign = Paint.Align.CENTER
        metricsPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, resources.displayMetrics)
        metricsPaint.color = ContextCompat.getColor(context, R.color.text_primary)
        // Comes last because Kotlin runs initializers in declaration order: the paints above must
        // exist before applyAttributes sets their colours and widths.
        readAttributesAndSetupFields(context, attrs)
    }

    private fun applyAttributes(context: Context, typedArray: TypedArray) {
        // 4dp converted to pixels, used when the XML sets no strokeWidth.
        val defaultStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, resources.displayMetrics)
        backgroundPaint.color = typedArray.getColor(R.styleable.ProgressCircleLayout_backgroundCircleColor,
            ContextCompat.getColor(context, R.color.lp_progress_bar_bkg))
        foregroundPaint.color = typedArray.getColor(R.styleable.ProgressCircleLayout_foregroundCircleColor,
            ContextCompat.getColor(context, R.color.answer_correct))
        invalidPaint.color = typedArray.getColor(R.styleable.ProgressCircleLayout_invalidCircleColor,
            ContextCompat.getColor(context, R.color.answer_wrong))
        backgroundPaint.strokeWidth = typedArray.getDimension(R.styleable.ProgressCircleLayout_strokeWidth, defaultStroke)
        // The value arcs default to the width of the background ring.
        val valueStroke = typedArray.getDimension(R.styleable.ProgressCircleLayout_valueStrokeWidth, backgroundPaint.strokeWidth)
        foregroundPaint.strokeWidth = valueStroke
        invalidPaint.strokeWidth = valueStroke
        startValue = typedArray.getInt(R.styleable.ProgressCircleLayout_startValue, 0)
        endValue = typedArray.getInt(R.styleable.ProgressCircleLayout_endValue, 0)
        currentValue = typedArray.getInt(R.styleable.ProgressCircleLayout_currentValue, 0)
        invalidValue = typedArray.getInt(R.styleable.ProgressCircleLayout_invalidValue, 0)
        metrics = typedArray.getString(R.styleable.ProgressCircleLayout_metrics)
        metricsGravity = typedArray.getInt(R.styleable.ProgressCircleLayout_metricsGravity, Gravity.CENTER)
        animateOnDisplay = typedArray.getBoolean(R.styleable.ProgressCircleLayout_animateOnDisplay, false)
        animationDuration = typedArray.getInt(R.styleable.ProgressCircleLayout_animationDuration, 500).toLong()
    }

    /**
     * Reads XML attributes and sets up view fields like colors.
     */
    private fun readAttributesAndSetupFields(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProgressCircleLayout, 0, 0)

        try {
            applyAttributes(context, typedArray)
        } finally {
            typedArray.recycle()
        }
    }

    // The setters only redraw; they don't restart the animation, and a running one keeps drawing
    // with the new values since onDraw reads them every frame.
    fun setStartValue(value: Int) {
        startValue = value
        invalidate()
    }

    fun setEndValue(value: Int) {
        endValue = value
        invalidate()
    }

    fun setInvalidValue(value: Int) {
        invalidValue = value
        invalidate()
    }

    fun setCurrentValue(value: Int) {
        currentValue = value
        invalidate()
    }

    /**
     * Draws the arcs up to the angle of the values set; with animateOnDisplay they grow to it.
     */
    fun setEndAngle() {
        // Cancelled first so an earlier animator can't keep writing angleFraction alongside the
        // new one.
        anim?.cancel()
        if (animateOnDisplay) {
            anim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                addUpdateListener {
                    angleFraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            angleFraction = 1f
            invalidate()
        }
    }

    /** Share (0-1) of the range from start to end value that the given value covers. */
    private fun share(value: Int): Float {
        val range = endValue - startValue
        if (range <= 0) return 0f
        // Example: start 0, end 8, value 6 gives 0.75, a 270-degree sweep; values outside the
        // range clamp to 0 or 1, and an empty or reversed range draws nothing.
        return ((value - startValue).toFloat() / range).coerceIn(0f, 1f)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The invalid paint shares the foreground width, so this covers every stroke.
        val stroke = maxOf(backgroundPaint.strokeWidth, foregroundPaint.strokeWidth)
        // A whole stroke is subtracted because strokes are centred on the oval, half outside it.
        // Example: 100 by 120 px, no padding, stroke 4 gives size 96, left 2 and top 12.
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - stroke
        // Too small for even the stroke: nothing is drawn, not the background either.
        if (size <= 0) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        ringRect.set(left, top, left + size, top + size)

        canvas.drawOval(ringRect, backgroundPaint)

        // The answered arc starts at the top; its last part, as long as the wrong answers, is drawn
        // in the invalid colour.
        val answeredSweep = 360f * share(currentValue) * angleFraction
        // Example: start 0, end 8, current 6, invalid 2 give 270 degrees answered and 90 invalid,
        // so 180 correct then 90 invalid; min keeps the invalid arc within the answered one.
        val invalidSweep = min(360f * share(startValue + invalidValue) * angleFraction, answeredSweep)
        val rightSweep = answeredSweep - invalidSweep
        // -90 degrees is 12 o'clock on a Canvas, and positive sweeps run clockwise.
        if (rightSweep > 0f) canvas.drawArc(ringRect, -90f, rightSweep, false, foregroundPaint)
        if (invalidSweep > 0f) canvas.drawArc(ringRect, -90f + rightSweep, invalidSweep, false, invalidPaint)

        metrics?.let { text ->
            val x = ringRect.centerX()
            // Otherwise the text is centred: ascent is negative and descent positive, so
            // subtracting half their sum puts the middle of the glyph box on the ring's centre.
            val y = when (metricsGravity and Gravity.VERTICAL_GRAVITY_MASK) {
                // TOP sets the baseline one stroke plus one text size below the ring's top; BOTTOM
                // lifts it by a stroke and the descent above the ring's bottom so descenders stay
                // clear.
                Gravity.TOP -> ringRect.top + stroke + metricsPaint.textSize
                Gravity.BOTTOM -> ringRect.bottom - stroke - metricsPaint.descent()
                else -> ringRect.centerY() - (metricsPaint.ascent() + metricsPaint.descent()) / 2
            }
            canvas.drawText(text, x, y, metricsPaint)
        }
    }
}
