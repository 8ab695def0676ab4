/*
 * Passes the details screen's values on to LearnUnitDetailsContent, wrapping each flag and the
 * unit in a state holder, and applies the padding to the function that call returns.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import de.elvetra.domain.LearnUnit
import de.elvetra.util.CategoryData

/**
 * Body of the details screen: the content below the toolbar, drawn from the values the screen
 * passes in.
 */
@Composable
fun LearnUnitDetailsBody(
    pv: PaddingValues,
    activity: LearnUnitDetailsActivity,
    unit: LearnUnit,
    categoryData: CategoryData,
    isSavedDevices: Boolean,
    primary: Color,
    isOwned: Boolean,
    inProgress: Boolean,
) {
    // Arguments are positional and ordered differently from this function's parameters: isOwned
    // comes before isSavedDevices and primary before activity, so reordering either list mixes
    // them up.
    LearnUnitDetailsContent(
        mutableStateOf(unit),
        categoryData,
        primary,
        activity,
        mutableStateOf(isOwned),
        mutableStateOf(isSavedDevices),
        mutableStateOf(inProgress)
    )(pv)
}
