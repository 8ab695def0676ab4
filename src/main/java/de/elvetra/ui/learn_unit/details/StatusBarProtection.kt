/*
 * Draws a band as tall as the status bar across the top of a full-size canvas; the height arrives
 * as a lambda that calculateStatusBarsHeight builds from the current window insets and density.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

// Paints a solid bar across the top of the screen, as tall as the status bar, so content scrolled beneath it stays hidden.
@Composable
fun StatusBarProtection(
    color: Color = MaterialTheme.colorScheme.surfaceContainer,
    height: () -> Float = calculateStatusBarsHeight()
) {
    // The canvas fills its parent, so size.width is the parent's width, and height() is called
    // inside the draw block.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(
            color = color,
            size = Size(
                width = size.width,
                height = height(),
            )
        )
    }
}

@Composable
fun calculateStatusBarsHeight(): () -> Float {
    val statusBars = WindowInsets.statusBars
    val density = LocalDensity.current

    // remember keyed on insets and density keeps one lambda until either changes; getTop yields
    // whole pixels, converted to Float for Size.
    return remember(statusBars, density) { { statusBars.getTop(density).toFloat() } }
}
