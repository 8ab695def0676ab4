/*
 * Draws a pill-shaped, tappable action button with an icon followed by a title. Its background
 * fades between white and a disabled color whenever the enabled flag changes. The caller supplies
 * the outer modifier and the callback, and taps are ignored while the button is disabled.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.elvetra.R

@Composable
fun LUnitDetailsAction(
    title: String,
    imageVector: ImageVector,
    iconTint: Color,
    enabled: Boolean,
    onAction: () -> Unit,
    modifier: Modifier
) {
    // The target color is re-chosen on each recomposition, so flipping enabled animates the fill
    // instead of jumping to the new color.
    val color = animateColorAsState(
        when (enabled) {
            true -> Color.White
            else -> colorResource(R.color.button_disabled)
        },
        label = "color"
    )
    // Modifier order matters here. Padding before shadow leaves an 8 dp outer gap, and shadow with
    // a nonzero elevation clips to the circle shape, so the ripple and the background are confined
    // to the pill.
    Box(
        modifier = modifier
            .height(48.dp)
            .wrapContentWidth()
            .padding(start = 8.dp, end = 8.dp)
            .shadow(elevation = 1.dp, shape = CircleShape)
            .clickable(enabled = enabled) { onAction() }
            .drawBehind {
                // A plain rectangle is enough because the earlier clip rounds it. Reading the
                // color here only redraws the box when the color changes.
                drawRect(
                    color = color.value,
                )
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            // A null description marks the icon as decorative, so the title alone carries the
            // meaning.
            Icon(imageVector = imageVector, contentDescription = null, tint = iconTint)
            // The box uses wrapContentWidth, so the pill widens to fit a longer title.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize(),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
    }
}
