/*
 * Renders the learning-unit details page as a Compose scaffold with a scrolling top bar and a
 * body, driven by state held on the activity. Invoking the screen reads the activity's unit,
 * saved, owned and in-progress states, picks a primary colour, and passes them down. Toolbar
 * actions call straight back into the activity.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import de.elvetra.R
import de.elvetra.util.CategoryData
import de.elvetra.util.isContentSharableApp

class LearnUnitDetailsScreen(
    private val activity: LearnUnitDetailsActivity,
    private val categoryData: CategoryData,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Connected to the scaffold through nestedScroll, so scrolling the body hides the toolbar
        // and any reverse scroll brings it back.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
        // Each read goes through a by delegate, so this composable recomposes when the activity's
        // state changes.
        val unit by remember { activity.unitState }
        val saved by remember { activity.savedState }
        val owned by remember { activity.ownedState }
        val inProgress by remember { activity.actionInProgressState }
        // The activity's branding colour wins when set; otherwise the app's primary resource
        // colour is used.
        val primary =
            activity.brandingColor?.let { Color(it) }
                ?: colorResource(R.color.primary)

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                LearnUnitDetailsToolbar(
                    title = unit.name,
                    onNavigateBack = { activity.finish() },
                    onDelete = { activity.onDelete() },
                    onReset = { activity.onReset() },
                    onShare = { activity.onShare() },
                    saved = saved,
                    owned = owned,
                    paidApp = true,
                    contentShareableApp = isContentSharableApp(),
                    scrollBehavior = scrollBehavior,
                )
            },
            content = { pv ->
                LearnUnitDetailsBody(
                    pv = pv,
                    activity = activity,
                    unit = unit,
                    categoryData = categoryData,
                    isSavedDevices = saved,
                    primary = primary,
                    isOwned = owned,
                    inProgress = inProgress,
                )
            },
        )

        // Drawn after the scaffold and tinted with the same primary colour as the body.
        StatusBarProtection(primary)
    }
}
