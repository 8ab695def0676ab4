/*
 * Draws a pill-shaped progress bar whose fill widens with an animation toward the given percentage
 * and labels it with that percentage. The fill is a clipped box placed first in a row inside the
 * track. The label sits inside the fill once the fill is wide enough, and just after the fill
 * otherwise.
 */
package de.elvetra.ui.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import de.elvetra.R

@Composable
fun ProgressIndicator(
    progressPercent: Int,
    modifier: Modifier = Modifier
) {
    // The target is a 0..1 fraction for fillMaxWidth. The duration grows with the percent, so 40
    // gives 200 ms and 0 jumps at once.
    val animatedProgress by animateFloatAsState(
        targetValue = progressPercent / 100f,
        animationSpec = tween(
            durationMillis = progressPercent * 5,
            easing = FastOutSlowInEasing
        ),
        label = ""
    )

    // Padding comes before fillMaxWidth, so the track is inset 32 dp on each side. Shadow with
    // CircleShape clips by default, so the background after it is drawn rounded.
    Box(
        modifier = modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth()
            .height(16.dp)
            .shadow(1.dp, CircleShape)
            .background(Color(0xFFF4F7F1))
    ) {
        // Progress fill with animation
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The width follows the animated fraction, so the fill grows smoothly while the label
            // text shows the new percent at once.
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth(animatedProgress)
                    .clip(CircleShape)
                    .background(colorResource(R.color.primary))
            ) {
                // From 15 up, white text aligned to the fill's right end is drawn on the fill.
                if (progressPercent >= 15) {
                    Text(
                        text = "$progressPercent%",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(horizontal = 8.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White
                    )
                }
            }
            // Below 15, the label follows the fill in the row in the default text colour, so 10
            // shows "10%" just right of the fill.
            if (progressPercent < 15) {
                Text(
                    text = "$progressPercent%",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
