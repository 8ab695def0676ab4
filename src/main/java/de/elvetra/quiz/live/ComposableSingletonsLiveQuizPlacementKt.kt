package de.elvetra.quiz.live

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Content of the animated placement label: the current text in large white type.
internal val animatedPlacementText: @Composable AnimatedContentScope.(String) -> Unit =
    {
            it: String ->
        Text(it, color = Color.White, style = MaterialTheme.typography.displayLarge)
    }

/**
 * Preview content: one PlacementPopup with fixed arguments, kept in a val so every use shares this
 * single lambda instance.
 */
internal val placementPopupPreview: @Composable () -> Unit =
    { PlacementPopup(false, true, 1) }
