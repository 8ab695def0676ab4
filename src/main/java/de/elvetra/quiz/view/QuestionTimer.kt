package de.elvetra.quiz.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.abs

import de.elvetra.R

/**
 * A question timer.
 */
class QuestionTimer
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    /** The gradient color interval in percent for color fading between progress colors. */
    private val progressGradientInterval: Float = 30f
    
    /** The value in percent for [green][progressColor]->[yellow][progressColor] interpolation. The progress after which this threshold is exceeded will interpolate only between green and yellow. */
    private var yellowThreshold: Int = 0

    /** The value in percent for [yellow][progressColor]->[red][progressColor] interpolation. The progress after which this threshold is exceeded will interpolate only between yellow and red. */
    private var redThreshold: Int = 0
    
    /** Color for the [progressColor] when progress is above [yellowThreshold]. */
    @ColorInt
    private var green: Int = 0

    /** Color for the [progressColor] when progress is between [redThreshold] and [yellowThreshold]. */
    @ColorInt
    private var yellow: Int = 0

    /** Color for the [progressColor] when progress is below [redThreshold]. */
    @ColorInt
    private var red: Int = 0

    /** The current color for the [progressColor]. */
    @ColorInt
    private var progressColor: Int = 0

    /** The paint used to draw the progress. */
    @Suppress("PrivatePropertyName")
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    /** The rectangle in which the progress is visualized. */
    private val progressRect: RectF = RectF()

    /** How big should the question rectangle corners be in pixels. */
    private val roundedCornerRadius: Float

    /** Is the countdown currently in progress. */
    var countdownInProgress: Boolean = false
        private set

    /** How many seconds does the countdown last. */
    private var countdownValue: Long = 0

    /** Time in milis since epoch when the countdown started. */
    private var countdownStart: Long = 0

    /** Progress value in the range 0-1. */
    private var progress: Float = 0F

    /** Value animator for the progress. */
    private var anim: ValueAnimator? = null
    
    /**
     * Initialize the timer.
     */
    init {
        @Suppress("DEPRECATION")
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        // 5 dp in pixels for this screen's density. For example, density 2 gives 10 px.
        roundedCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F, resources.displayMetrics)
        readAttributesAndSetupFields(context, attrs)
    }

    private fun applyAttributes(context: Context, typedArray: TypedArray) {
        // Retrieve values from the XML.
        green = typedArray.getColor(R.styleable.QuestionTimer_green, Color.GREEN)
        yellow = typedArray.getColor(R.styleable.QuestionTimer_yellow, Color.YELLOW)
        red = typedArray.getColor(R.styleable.QuestionTimer_red, Color.RED)
        // Thresholds are percentages (0–100) and are divided by 100 before being compared with
        // progress.
        yellowThreshold = typedArray.getInt(R.styleable.QuestionTimer_yellowThreshold, 50)
        redThreshold = typedArray.getInt(R.styleable.QuestionTimer_redThreshold, 30)
    }

    /**
     * Reads XML attributes and sets up view fields like colors.
     * @param context The view context.
     * @param attrs The view attributes as defined in XML.
     */
    private fun readAttributesAndSetupFields(context: Context, attrs: AttributeSet?) {

        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.QuestionTimer, 0, 0)

        try {
            applyAttributes(context, typedArray)
        } finally {
            // The finally block returns the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }
    }
    
    private fun recalculateProgress() {

        // The bar shrinks evenly from both sides and stays centred. For example, width 200 and
        // progress 0.25 give a 50 px bar from 75 to 125.
        val width = measuredWidth * progress
        val diff = measuredWidth - width
        progressRect.set(0f + diff / 2, 0f, measuredWidth.toFloat() - diff / 2, measuredHeight.toFloat())
        val evaluator = ArgbEvaluator()
        // Bands are tested top-down and the first match wins. A threshold ± half of
        // progressGradientInterval marks a blend band, and fixed colours lie outside these bands.
        @ColorInt val newColor =
                when {
                    progress > (yellowThreshold + progressGradientInterval / 2) / 100 -> green
                    progress > (yellowThreshold - progressGradientInterval / 2) / 100 -> {
                        // The fraction is 0 at the band's top and 1 at its bottom. With
                        // yellowThreshold 50, progress 0.5 gives (0.65 - 0.5) / 0.3 = 0.5, halfway
                        // from green to yellow.
                        val fraction =
                                abs((yellowThreshold + progressGradientInterval / 2) / 100 - progress) /  // Get distance from the upper end of the interpolation interval
                                        (progressGradientInterval / 100) // Scale the interval to 0-1 range.
                        evaluator.evaluate(fraction, green, yellow) as Int
                    }
                    progress > (redThreshold + progressGradientInterval / 2) / 100 -> yellow
                    progress > (redThreshold - progressGradientInterval / 2) / 100 -> {
                        val fraction =
                                abs((redThreshold + progressGradientInterval / 2) / 100 - progress) /  // Get distance from the upper end of the interpolation interval
                                        (progressGradientInterval / 100) // Scale the interval to 0-1 range.
                        evaluator.evaluate(fraction, yellow, red) as Int
                    }
                    else                                                          -> red
                }
        progressColor = newColor
        progressPaint.color = progressColor
    }
    
    private fun setProgress(progress: Float) {
        this.progress = progress
        recalculateProgress()
        invalidate()
    }

    /**
     * Canceles the animation.
     */
    fun cancel() {
        anim?.cancel()
        countdownInProgress = false
        // This empties the bar immediately rather than leaving the last frame drawn.
        setProgress(0f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is cancelled on detach, so it is rebuilt here from the stored start time
        // and duration.
        restoreCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the animator stops; the stored start time keeps running against the wall clock.
        anim?.cancel()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(progressRect, roundedCornerRadius, roundedCornerRadius, progressPaint)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be a SavedState; any other Parcelable throws ClassCastException.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        countdownValue = ss.countdownValue
        countdownStart = ss.countdownStart
        countdownInProgress = ss.countdownInProgress
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.countdownValue = countdownValue
        ss.countdownStart = countdownStart
        ss.countdownInProgress = countdownInProgress
        return ss
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // progressRect depends on measuredWidth and height, so it must be rebuilt on resize or it
        // stays at the old size until the next animation frame.
        recalculateProgress()
    }

    fun restoreCountdown() {
        if (countdownInProgress) {
            val now = System.currentTimeMillis()
            val duration = countdownValue
            // Whole seconds only, since division truncates. For example, a 30 s countdown started
            // 12.7 s ago gives 12 elapsed and 18 left. That is progress 0.6 over 18000 ms.
            val secondsElapsed = (now - countdownStart) / 1000
            val secondsLeft = duration - secondsElapsed
            // When time has run out, the flag is cleared and no animator is built, so the bar
            // keeps its current progress.
            if (secondsLeft < 0) {
                countdownInProgress = false
                return
            }
            
            val startFraction = secondsLeft.toFloat() / duration.toFloat()
            anim = ValueAnimator.ofFloat(startFraction, 0F)
            anim?.addUpdateListener { valueAnimator -> setProgress(valueAnimator.animatedValue as Float) }
            anim?.duration = secondsLeft * 1000
            anim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The same end check as in start(): a cancel before the deadline leaves the
                    // countdown resumable.
                    if ((System.currentTimeMillis() - countdownStart) / 1000 >= countdownValue)
                        countdownInProgress = false
                }
            })
            anim?.start()
        }
    }

    /**
     * Starts the countdown.
     * @param countdown The duration of the countdown in seconds.
     * @param elapsedMillis Milliseconds of the countdown that have already passed.
     */
    fun start(countdown: Long, elapsedMillis: Long = 0) {
        cancel()
        // This is set only after cancel(), so an old animator's end callback cannot clear the flag
        // for the new countdown.
        countdownInProgress = true
        countdownValue = countdown
        // Backdating the start by elapsedMillis lets the restore arithmetic count time that has
        // already passed.
        countdownStart = System.currentTimeMillis() - elapsedMillis

        // A partly elapsed countdown resumes from its remaining fraction instead of from full.
        if (elapsedMillis > 0) {
            restoreCountdown()
            return
        }

        anim = ValueAnimator.ofFloat(1F, 0F)
        anim?.addUpdateListener { valueAnimator -> setProgress(valueAnimator.animatedValue as Float) }
        // The countdown is in seconds; the animator takes milliseconds.
        anim?.duration = countdown * 1000
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // ValueAnimator.cancel() also fires onAnimationEnd. The wall-clock check keeps
                // countdownInProgress true after an early cancel, so restoreCountdown can resume
                // it later.
                if ((System.currentTimeMillis() - countdownStart) / 1000 >= countdownValue)
                    countdownInProgress = false
            }
        })
        anim?.start()
    }

    class SavedState : BaseSavedState {

        var countdownInProgress: Boolean = false
        var countdownValue: Long = 0
        var countdownStart: Long = 0

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Fields must be read in the same order writeToParcel wrote them.
            countdownValue = parcel.readLong()
            countdownStart = parcel.readLong()
            countdownInProgress = parcel.readValue(null) as Boolean
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeLong(countdownValue)
            dest.writeLong(countdownStart)
            dest.writeValue(countdownInProgress)
        }

        /**
         * The framework looks up a static CREATOR field; naming the companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) =
                    SavedState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
