/*
 * Draws the top app bar for a learn unit's detail screen: a one-line, ellipsized title, a back
 * button, and up to three action buttons, each wrapped in a plain tooltip. The boolean flags alone
 * decide which actions appear. The composable keeps no state of its own besides each tooltip's
 * remembered state, and it passes every tap straight to the matching callback. The scroll behavior
 * supplied by the caller is handed to the bar so it can respond to the screen's scrolling.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import de.elvetra.R

/**
 * The callers own all decisions: `saved`, `owned`, `paidApp` and `contentShareableApp` only toggle
 * visibility. For example, with paidApp=false and saved=false, only share can appear, and only if
 * contentShareableApp is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LearnUnitDetailsToolbar(
    title: String,
    onNavigateBack: () -> Unit,
    onDelete: () -> Unit,
    onReset: () -> Unit,
    onShare: () -> Unit,
    saved: Boolean,
    owned: Boolean,
    paidApp: Boolean,
    contentShareableApp: Boolean,
    scrollBehavior: TopAppBarScrollBehavior
) = TopAppBar(
        title = {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onNavigateBack() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = null
                )
            }
        },
        actions = {
            // Deleting is only offered for saved units in the free app
            if (!paidApp && saved) {
                // Actions appear left to right in the order they are emitted here: delete, reset,
                // share. Each tooltip calls rememberTooltipState separately, so every hint has its
                // own independent state.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PlainTooltip { Text(stringResource(R.string.component_unit_details_toolbar_action_delete_hint)) } },
                    state = rememberTooltipState(),
                ) {
                    IconButton(
                        onClick = { onDelete() },
                        modifier = Modifier,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.delete),
                            contentDescription = null
                        )
                    }
                }
            }

            if (!paidApp && saved || paidApp && owned) {
                // Since && binds tighter than ||, this reads as (!paidApp && saved) || (paidApp &&
                // owned). In the free app, reset follows the same rule as delete. In the paid app,
                // `saved` is ignored. For example, paidApp=true, owned=true, saved=false shows
                // reset but not delete.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PlainTooltip { Text(stringResource(R.string.component_unit_details_toolbar_action_reset_hint)) } },
                    state = rememberTooltipState(),
                ) {
                    IconButton(
                        onClick = { onReset() },
                        modifier = Modifier,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.restart),
                            contentDescription = null
                        )
                    }
                }
            }

            if (contentShareableApp) {
                // Share depends only on this app-level flag, never on the unit's saved or owned
                // state.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PlainTooltip { Text(stringResource(R.string.component_unit_details_toolbar_action_share_hint)) } },
                    state = rememberTooltipState(),
                ) {
                    IconButton(
                        onClick = { onShare() },
                        modifier = Modifier,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.share_android),
                            contentDescription = null
                        )
                    }
                }
            }
        },
        scrollBehavior = scrollBehavior
    )
