/*
 * Feeds Compose previews a single Int value, 1, so each annotated preview renders once.
 */
package de.elvetra.quiz.live

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PlacementProvider : PreviewParameterProvider<Int> {
    override val values: Sequence<Int>
        get() = listOf(1).asSequence()

}
