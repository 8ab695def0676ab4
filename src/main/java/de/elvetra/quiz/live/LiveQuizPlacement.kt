/*
 * Shows a circular badge that scales into view after a delay, coloured by whether the answer was
 * correct and labelled with the placement as "#n". A remembered state holds the placement from the
 * previous composition. The Box uses it to pick a plain label or an animated one. When both the
 * old and new placements are known, changing text slides vertically in a direction chosen by
 * comparing the two numbers.
 */
package de.elvetra.quiz.live

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.example.compose.AppTheme
import de.elvetra.R

/**
 * Pairs a non-null placement with the correctness flag that picks the badge colour.
 */
data class PopupContent(
    val correct: Boolean,
    val placement: Int,
)

@Composable
fun PlacementPopup(
    show: Boolean,
    correct: Boolean,
    placement: Int?,
    modifier: Modifier = Modifier,
) {
    /**
     * Starts with the first placement and is overwritten by the SideEffect only after each
     * composition is applied, so during composition it still holds the previous value that the
     * slide direction compares against.
     */
    val oldPlacement = remember { mutableStateOf(placement) }
    SideEffect { oldPlacement.value = placement }
    /**
     * Entry waits 500 ms before scaling in, while exit starts at once.
     */
    AnimatedVisibility(
        visible = show,
        enter = scaleIn(animationSpec = tween(delayMillis = 500)),
        exit = scaleOut(),
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.size(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fills the 300 dp column and is clipped to a circle, so the background colour
            // resource forms a round badge.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(colorResource(if (correct) R.color.answer_correct else R.color.answer_wrong))
            ) {
                // A null placement becomes an empty string, so the badge shows no number.
                val currentPlacement = placement?.let { "#$placement" } ?: ""
                // Without both the previous and current numbers there is nothing to compare, so
                // the label is drawn without animation.
                if (oldPlacement.value == null || placement == null) {
                    Text(
                        text = currentPlacement,
                        color = Color.White,
                        style = MaterialTheme.typography.displayLarge
                    )
                } else {
                    // Slide direction depends on whether the placement number rose or fell
                    AnimatedContent(
                        targetState = currentPlacement,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(alignment = Alignment.Center),
                        transitionSpec = {
                            if (oldPlacement.value!! < placement) {
                                // A larger number, for example 2 becoming 5, enters from below
                                // while the old text leaves upward.
                                slideInVertically { +it } togetherWith slideOutVertically { -it }
                            } else {
                                // A smaller or equal number, for example 3 becoming 2, enters from
                                // above while the old text leaves downward.
                                slideInVertically { -it } togetherWith slideOutVertically { +it }
                            }
                        },
                        label = "PlacementString"
                    ) { placementText ->
                        Text(
                            text = placementText,
                            color = Color.White,
                            style = MaterialTheme.typography.displayLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the popup visible and correct with placement 1 inside the app theme.
 */
@Preview
@Composable
fun PlacementPopupPreview(
    @PreviewParameter(PlacementProvider::class) placement: Int,
) {
    AppTheme {
        Column {
            PlacementPopup(show = true, correct = true, placement = 1)
        }
    }
}
