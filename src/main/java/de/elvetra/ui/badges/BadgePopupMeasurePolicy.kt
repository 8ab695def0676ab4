/*
 * Measures and places the popup's children with the constraint-layout measurer, driven by the
 * inline constraint set. Measuring reads contentTracker and remeasureRequesterState so that writes
 * to either state trigger a new measure pass. Sizes and placeables come from performMeasure, and
 * the same map is then handed to performLayout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package de.elvetra.ui.badges

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class BadgePopupMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The map is rebuilt on every pass, so placeables are never carried over from an earlier
        // measure.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value goes unused; the read alone subscribes this measure to content changes written
        // during composition.
        contentTracker.value
        val (width, height) = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading this state lets a write to remeasureRequesterState force another measure pass.
        remeasureRequesterState.value
        return layout(width, height) {
            // performLayout places children from the placeables that performMeasure stored in
            // placeableMap.
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
