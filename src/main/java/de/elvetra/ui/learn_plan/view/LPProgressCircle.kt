/*
 * Draws a round progress indicator: a background disc whose lower part, up to a horizontal chord
 * at the progress level, is filled in the progress colour, with a percentage label centred on it.
 * Setting progress rebuilds the label and the segment path through recalculateProgress and then
 * invalidates. onSizeChanged sets the diameter, radius, centre and text size, then recalculates.
 * animateProgress runs the progress change while scaling the view up to 1.2, then scales it back
 * to 1.
 */
package de.elvetra.ui.learn_plan.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import de.elvetra.R
import kotlin.math.atan
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class LPProgressCircle @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {

    /**
     * Each assignment regenerates the label and rebuilds the filled segment before requesting a
     * redraw.
     */
    var progress = 0
        set(value) {
            field = value
            progressText = "%".let { percent -> "$value" + percent }
            recalculateProgress()
            invalidate()
        }
    private var progressText = "%".let { percent -> "$progress" + percent }
    private val progressTextRect = Rect()

    private val progressTextStartPoint = PointF()
    private val center = PointF()

    /**
     * Half of the smaller view side; it is zero until onSizeChanged, so the segment built during
     * init is degenerate.
     */
    private var radius = 0f
    private var size = 0f

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rewound and refilled on every recalculateProgress, as an arc closed by its chord.
     */
    private val segment = Path()

    init {
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressTextPaint.style = Paint.Style.FILL_AND_STROKE
        readAttributesAndSetupFields(context, attributeSet)
    }

    private fun applyAttributes(context: Context, a: TypedArray) {
        backgroundPaint.color =
            a.getColor(R.styleable.LPProgressCircle_backgroundColor, Color.DKGRAY)
        progressPaint.color =
            a.getColor(R.styleable.LPProgressCircle_progressColor, Color.GRAY)
        progressTextPaint.color =
            a.getColor(R.styleable.LPProgressCircle_progressTextColor, Color.WHITE)
        progress = a.getInt(R.styleable.LPProgressCircle_progressValue, 50)
    }


    private fun readAttributesAndSetupFields(context: Context, attributeSet: AttributeSet?) {
        val a =
            context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.LPProgressCircle, 0, 0
            )
        try {
            applyAttributes(context, a)
        } finally {
            a.recycle()
        }
    }

    private fun recalculateProgress() {
        segment.rewind()

        // The filled part is the circle segment below the horizontal chord at the progress level
        val progressPointCircleBottom = center.y + radius - (radius * 2 * progress / 100 - 1)
        // The left intersection of the chord with the circle. For radius 100, centre (100,100) and
        // progress 50, the chord y is 200 - (100 - 1) = 101 and x is 100 - sqrt(9999), about
        // 0.005.
        val progressPointCircleX = center.x - sqrt(radius.toDouble().pow(2) - (progressPointCircleBottom.toDouble() - center.y).pow(2)).toFloat()
        // In that example the ratio is -1 / -99.995, so startAngle is about 0.57 degrees.
        val startAngle = Math.toDegrees(atan((center.y - progressPointCircleBottom.toDouble())/(progressPointCircleX - center.x))).toFloat()
        // The arc starts at 209.35° and sweeps -238.7°, which is counter-clockwise through the
        // bottom. The oval is the size-by-size square centred on the view.
        segment.addArc(RectF(center.x - radius,center.y - radius,center.x + radius,center.y + radius),180f - startAngle,2f*startAngle - 180f)
        segment.close()

        progressTextPaint.getTextBounds(progressText,0,progressText.length,progressTextRect)
        // The label is centred horizontally on the circle, with the Int half width truncated.
        progressTextStartPoint.x = center.x - progressTextRect.width() / 2
        progressTextStartPoint.y = center.y + progressTextRect.height() / 2
    }

    fun animateProgress(before: Int, after: Int) {
        if(before != after) {
            // The two steps run one after the other, for about 1 s in total.
            val scale = AnimatorSet()

            // A single-value scale holder animates from the current scale to 1.2 while progress
            // runs from before to after through the setter.
            val growAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f),
                PropertyValuesHolder.ofInt("progress", before, after)
            )
            growAnimator.duration = 500

            // Returns the scale to 1 after the grow step; progress stays at its final value.
            val shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            )
            shrinkAnimator.duration = 500

            scale.playSequentially(growAnimator, shrinkAnimator)
            scale.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // size/2 equals radius, so the segment lies on the background disc's edge.
        canvas.drawCircle(center.x, center.y, size/2, backgroundPaint)
        canvas.drawPath(segment, progressPaint)
        canvas.drawText(
            progressText,
            progressTextStartPoint.x,
            progressTextStartPoint.y,
            progressTextPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The smaller side is used so the circle fits in a non-square view.
        size = min(width, height).toFloat()
        radius = size / 2

        // The centre is the view centre, so extra space on the longer axis is split evenly.
        center.x = width / 2f
        center.y = height / 2f

        // Text size is 20% of the height, for example 30 px for a 150 px tall view.
        progressTextPaint.textSize = 0.2f * h

        recalculateProgress()
    }
}
