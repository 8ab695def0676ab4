/*
 * A horizontal selector that draws four stops on a line, each with a tickmark and a label, plus a
 * large thumb circle on the chosen stop. onSizeChanged spaces the stops across the width. Touches
 * reach a GestureDetector, whose down and scroll callbacks call computeSelectedTickmark, which
 * updates selectedTickmark and notifies the listener. onDraw paints everything from the stop
 * positions, maxValue and selectedTickmark. Both of those values survive state saving through
 * SavedState, and onSizeChanged must run before drawing or touching, because the position list
 * starts empty.
 */
package de.elvetra.ui.learn_plan.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import de.elvetra.R

@SuppressLint("CustomViewStyleable")
class LPSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * labels and values are parallel by index, and index 0 stands for the whole range.
     */
    val labels = arrayOf(resources.getString(R.string.all), "10", "25", "50")
    val values = arrayOf(0, 10, 25, 50)

    private val thumbSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
    private val tickmarkSize = thumbSize / 3
    private val scaleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    /**
     * Stops whose value is above maxValue cannot be selected, and stops not below it are drawn in
     * gray. Setting it only redraws and leaves selectedTickmark as it is. With the default of 11,
     * only the first two stops are drawn active.
     */
    var maxValue = 11
        set(value) {
            field = value
            invalidate()
        }

    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val scaleDisabledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val labelDisabledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Holds the x centre of each stop, one per label, and is rebuilt on every size change.
     */
    private val tickmarkPositions = mutableListOf<Float>()
    private val labelRect = Rect()
    private val gestureDetector: GestureDetector

    /**
     * Gives the distance between neighbouring stop centres, and each stop claims half of it on
     * either side for hits.
     */
    private var scaleInterval = 0f
    /**
     * Setting this from outside neither redraws nor notifies the listener.
     */
    var selectedTickmark = 0

    var onTickmarkSelectedListener: OnTickmarkSelectedListener? = null

    init {
        readAttributesAndSetupFields(context, attrs)

        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {

            // A touch below the thumb row returns false here, so the detector reports the down as
            // unhandled and the view gets no more events of that gesture. Otherwise the parent is
            // told not to intercept, so a dragging finger stays with this view.
            override fun onDown(e: MotionEvent): Boolean {
                val down = computeSelectedTickmark(e.x, e.y)
                if (down) {
                    this@LPSelector.parent.requestDisallowInterceptTouchEvent(true)
                    postInvalidate()
                }
                return down
            }

            // A tap or long press ends the gesture by giving interception back to the parent.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                endGesture()
                return false
            }

            // A drag that strays below the thumb row leaves the selection as it is.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                computeSelectedTickmark(e2.x, e2.y)
                postInvalidate()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                endGesture()
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) { }
        })
    }

    private fun applyAttributes(context: Context, a: TypedArray) {
        scalePaint.color = a.getColor(R.styleable.LPSelector_scaleColor, Color.BLACK)
        scalePaint.strokeWidth = scaleWidth

        // The colour read from the attribute is replaced at once by gray.
        scaleDisabledPaint.color = a.getColor(R.styleable.LPSelector_scaleColor, Color.BLACK)
        scaleDisabledPaint.color = Color.GRAY
        scaleDisabledPaint.strokeWidth = scaleWidth

        labelPaint.color = a.getColor(R.styleable.LPSelector_labelColor, Color.BLACK)
        // Label text is 1.3 times the tickmark diameter.
        labelPaint.textSize = tickmarkSize * 1.3f

        labelDisabledPaint.color = Color.GRAY
        labelDisabledPaint.textSize = tickmarkSize * 1.3f

        thumbPaint.color = a.getColor(R.styleable.LPSelector_thumbColor, Color.BLACK)
    }

    /**
     * Takes the last stop whose zone holds x and whose value is within maxValue. For example, with
     * thumbSize 32 px and width 332 px, the interval is 100 and the centres are 16, 116, 216 and
     * 316. So x = 170 picks stop 1, while x = 166 matches both 1 and 2, and 2 wins. An x outside
     * every zone keeps the old stop, yet the listener is still called.
     */
    private fun computeSelectedTickmark(x: Float, y: Float): Boolean {
        if (y > thumbSize) {
            return false
        }

        var selectedTickmark = this.selectedTickmark

        for (i in labels.indices) {
            if (x <= tickmarkPositions[i] + scaleInterval / 2 &&
                x >= tickmarkPositions[i] - scaleInterval / 2) {
                if (values[i] <= maxValue) {
                    selectedTickmark = i
                }
            }
        }

        this.selectedTickmark = selectedTickmark
        // The first tickmark stands for "all" and reports the current maximum
        onTickmarkSelectedListener?.onTickmarkSelected(selectedTickmark, if (selectedTickmark > 0) values[selectedTickmark] else maxValue)
        return true
    }

    /**
     * Runs on tap up and long press.
     */
    private fun endGesture() {
        this.parent.requestDisallowInterceptTouchEvent(false)
        postInvalidate()
    }

    private fun readAttributesAndSetupFields(context: Context, attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.LPSelector, 0, 0)
        // The TypedArray is recycled even when reading an attribute throws.
        try {
            applyAttributes(context, a)
        } finally {
            a.recycle()
        }
    }

    fun setThumbColor(thumbColor: Int) {
        thumbPaint.color = thumbColor
        invalidate()
    }

    fun getThumbColor(): Int {
        return thumbPaint.color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in labels.indices) {
            if (i < labels.size - 1) {
                // A segment is active only when both of its ends are below maxValue.
                canvas.drawLine(tickmarkPositions[i], thumbSize / 2,
                        tickmarkPositions[i + 1], thumbSize / 2,
                        if (values[i] < maxValue && values[i+1] < maxValue) scalePaint else scaleDisabledPaint)
            }

            canvas.drawCircle(tickmarkPositions[i], thumbSize / 2, tickmarkSize / 2,
                    if (values[i] < maxValue) scalePaint else scaleDisabledPaint)

            labelPaint.getTextBounds(labels[i], 0, labels[i].length, labelRect)

            // Each label is centred under its stop using measured bounds, with its baseline at 1.7
            // times thumbSize.
            canvas.drawText(labels[i], tickmarkPositions[i] - labelRect.width() / 2, 1.7f * thumbSize,
                    if (values[i] < maxValue) labelPaint else labelDisabledPaint)
        }

        // The thumb is drawn last so it covers the tickmark under it.
        canvas.drawCircle(tickmarkPositions[selectedTickmark], thumbSize / 2, thumbSize / 2, thumbPaint)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // This assumes the state came from onSaveInstanceState below, and a different Parcelable
        // would throw a ClassCastException.
        val ss = state as SavedState
        maxValue = ss.maxValue
        selectedTickmark = ss.selectedTickmark
        super.onRestoreInstanceState(ss)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.maxValue = maxValue
        ss.selectedTickmark = selectedTickmark
        return ss
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ends are inset by half a thumb so the thumb fits, and three intervals span four
        // stops. For example, a width of 332 with a thumb of 32 gives an interval of 100.
        scaleInterval = (w - thumbSize) / (labels.size - 1)
        tickmarkPositions.clear()

        for (i in labels.indices) {
            tickmarkPositions.add(thumbSize / 2 + scaleInterval * i)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch handling goes through the detector, and its result decides whether this view
        // keeps the gesture.
        return gestureDetector.onTouchEvent(event)
    }

    interface OnTickmarkSelectedListener {
        fun onTickmarkSelected(position: Int, value: Int)
    }

    class SavedState : View.BaseSavedState {
        var maxValue = 0
        var selectedTickmark = 0

        constructor(parcelable: Parcelable?) : super(parcelable)

        /**
         * Reads the fields in the same order that writeToParcel writes them.
         */
        constructor(parcel: Parcel) : super(parcel) {
            maxValue = parcel.readInt()
            selectedTickmark = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeInt(maxValue)
            parcel.writeInt(selectedTickmark)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so the platform finds it as the static CREATOR field when
         * rebuilding the state from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
