/*
 * Builds a Material 3 Shapes object whose small and medium shapes are the same: topEnd and
 * bottomStart are rounded by 12.dp, while the other two corners stay square.
 */
package de.elvetra.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * Any shape sizes not passed here keep the defaults of the Shapes constructor.
 */
val Shapes = Shapes(
    // small corner shapes
    small = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 12.dp,
        bottomStart = 12.dp,
        bottomEnd = 0.dp
    ),
    // medium corner shapes
    medium = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 12.dp,
        bottomStart = 12.dp,
        bottomEnd = 0.dp
    ),
)
