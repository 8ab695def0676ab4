/*
 * Draws a vertical progress bar: a rounded rectangle filled from the bottom up to the progress
 * percentage, with thin horizontal separators at the quarter heights and a percentage label near
 * the top. Setting progress rebuilds the label and the fill rectangle through recalculateProgress
 * and then requests a redraw. onSizeChanged recomputes everything that depends on the view size
 * (background, clip outline, separators, text size and label anchor) and then calls
 * recalculateProgress again. The progress read from XML is applied before the view is measured, so
 * the fill computed then uses a height of zero until onSizeChanged runs. animateProgress moves the
 * value through the same setter.
 */
package de.elvetra.ui.learn_plan.view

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
import android.util.TypedValue
import android.view.View
import de.elvetra.R

class LPProgressBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {

    /**
     * Treated as a percentage and not clamped; for example, progress 25 on a 200 px tall view
     * fills from y=150 to y=200.
     */
    var progress = 0
        set(value) {
            field = value
            // The label must be updated before recalculateProgress, because that method measures
            // progressText to position it, for example 42 becomes "42%".
            progressText = "%".let { percent -> "$value" + percent }
            recalculateProgress()
            invalidate()
        }
    /**
     * Starts as "0%" and is replaced as soon as applyAttributes assigns progress during init.
     */
    private var progressText = "%".let { percent -> "$progress" + percent }
    private val progressTextRect = Rect()

    /**
     * The centre is set in onSizeChanged, and the start point (left edge and baseline for
     * drawText) is derived from it in recalculateProgress.
     */
    private val progressTextCenterPoint = PointF()
    private val progressTextStartPoint = PointF()

    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private val clipPath = Path()

    /**
     * Holds four floats per line (x0, y0, x1, y1) as drawLines expects; it stays empty, so nothing
     * is drawn, until the first onSizeChanged.
     */
    private var quadrantSeparatorPoints = floatArrayOf()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val quadrantSeparatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 1 dp in pixels, used both as the separator stroke width and to shift each separator up by
     * half of it.
     */
    private val quadrantSeparatorHeight =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    /**
     * 8 dp in pixels, shared by both rounded rectangles and the clip outline, and used to place
     * the label.
     */
    private val roundedCornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        resources.displayMetrics
    )

    /**
     * Runs after all field initialisers, so the progress setter triggered from applyAttributes
     * finds its paints and rectangles ready.
     */
    init {
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressTextPaint.style = Paint.Style.FILL_AND_STROKE
        quadrantSeparatorPaint.style = Paint.Style.FILL_AND_STROKE

        quadrantSeparatorPaint.strokeWidth = quadrantSeparatorHeight
        readAttributesAndSetupFields(context, attributeSet)
    }

    /**
     * Defaults are dark gray background, gray fill, white text and separators, and progress 50;
     * assigning progress runs the full setter.
     */
    private fun applyAttributes(context: Context, a: TypedArray) {
        backgroundPaint.color =
            a.getColor(R.styleable.LPProgressBar_backgroundColor, Color.DKGRAY)
        progressPaint.color =
            a.getColor(R.styleable.LPProgressBar_progressColor, Color.GRAY)
        progressTextPaint.color =
            a.getColor(R.styleable.LPProgressBar_progressTextColor, Color.WHITE)
        quadrantSeparatorPaint.color =
            a.getColor(R.styleable.LPProgressBar_quadrantSeparatorColor, Color.WHITE)
        progress = a.getInt(R.styleable.LPProgressBar_progressValue, 50)
    }


    /**
     * The default style arguments are both 0, and the TypedArray is recycled in finally even if
     * reading an attribute throws.
     */
    private fun readAttributesAndSetupFields(context: Context, attributeSet: AttributeSet?) {
        val a =
            context.theme.obtainStyledAttributes(
                attributeSet, R.styleable.LPProgressBar, 0, 0
            )
        try {
            applyAttributes(context, a)
        } finally {
            a.recycle()
        }
    }

    /**
     * The fill top is height minus progress percent of the height; with a measured height of 400
     * and progress 30, the top is 400 - 120 = 280.
     */
    private fun recalculateProgress() {
        progressRect.set(
            0f,
            measuredHeight - progress.toFloat() * measuredHeight / 100,
            measuredWidth.toFloat(),
            measuredHeight.toFloat()
        )

        progressTextPaint.getTextBounds(progressText,0,progressText.length,progressTextRect)
        // Rect.width() is an Int, so the half width is truncated; a 51 px wide label is shifted
        // left by 25.
        progressTextStartPoint.x = progressTextCenterPoint.x - progressTextRect.width() / 2
        // drawText takes a baseline, so adding half the text height puts the glyph bounds roughly
        // centred on the centre point.
        progressTextStartPoint.y = progressTextCenterPoint.y + progressTextRect.height() / 2
    }

    /**
     * The animator calls setProgress through the Kotlin setter for 500 ms, so every frame
     * recomputes and redraws; equal values start no animation.
     */
    fun animateProgress(before: Int, after: Int) {
        if(before != after) {
            val progressAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofInt("progress", before, after)
            )
            progressAnimator.duration = 500
            progressAnimator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping to the rounded outline keeps the fill's square edges and the separator ends
        // inside the corners; before onSizeChanged the path is empty, so nothing shows.
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(
            backgroundRect,
            roundedCornerRadius,
            roundedCornerRadius,
            backgroundPaint
        )
        // The fill is also rounded, so a partial fill has rounded top corners; text is drawn last
        // so it sits above the fill and separators.
        canvas.drawRoundRect(progressRect,
            roundedCornerRadius, roundedCornerRadius, progressPaint)
        canvas.drawLines(quadrantSeparatorPoints, quadrantSeparatorPaint)
        canvas.drawText(
            progressText,
            progressTextStartPoint.x,
            progressTextStartPoint.y,
            progressTextPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())

        clipPath.rewind()
        clipPath.addRoundRect(backgroundRect, roundedCornerRadius, roundedCornerRadius,
            Path.Direction.CW)
        clipPath.close()

        // The lines span the full width at 25%, 50% and 75% of the height, each lifted by half the
        // stroke; for h=400 and a 3 px stroke, y is 98.5, 198.5 and 298.5.
        quadrantSeparatorPoints = floatArrayOf(
            0f, h*0.25f - quadrantSeparatorHeight/2,
            w.toFloat(), h*0.25f - quadrantSeparatorHeight/2,
            0f, h*0.5f - quadrantSeparatorHeight/2,
            w.toFloat(), h*0.5f - quadrantSeparatorHeight/2,
            0f, h*0.75f - quadrantSeparatorHeight/2,
            w.toFloat(), h*0.75f - quadrantSeparatorHeight/2
        )

        // Text size is 30% of the width, for example 30 px on a 100 px wide bar.
        progressTextPaint.textSize = 0.3f * w
        progressTextCenterPoint.x = w / 2f
        // The label centre sits 2.5 corner radii below the top; with a 16 px radius that is y=40.
        progressTextCenterPoint.y = roundedCornerRadius * 2.5f

        // Recomputed here because the fill needs the new height and the label bounds depend on the
        // new text size.
        recalculateProgress()
    }
}
