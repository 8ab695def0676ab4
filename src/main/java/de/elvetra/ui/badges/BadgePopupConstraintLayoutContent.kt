/*
 * Composes the badge popup's children inside a ConstraintLayoutScope and passes the constraints
 * they declare on to the layout. Each invocation flags new content through contentTracker, resets
 * the scope, and then lays out an icon, a headline, a description panel and two buttons with their
 * links. After composition succeeds, it snapshots the scope's constraints. The first snapshot
 * seeds both start and end, and later snapshots go out on the channel.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package de.elvetra.ui.badges

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import de.elvetra.R
import kotlinx.coroutines.channels.Channel

internal class BadgePopupConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet>, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val badge: Badge, private val onNext: () -> Unit, private val onViewAll: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Writing this state invalidates the measure policy, which reads contentTracker while
        // measuring, so a recomposition here forces a fresh measure.
        contentTracker.value = Unit
        // The source is set only when still Unknown, so a value another writer already assigned is
        // left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first stops refs and links from earlier compositions from piling up
        // in the container that the SideEffect later clones.
        scope.reset()
        // The five refs map in order to the icon, headline, description panel, next button and
        // view-all button.
        val (ref0, ref1, ref2, ref3, ref4) = scope.createRefs()
        with(scope) {
            val painter = painterResource(id = badge.icon)
            // Linking both start and end to the parent centres the icon horizontally, 64dp below
            // the parent top.
            Image(painter = painter, contentDescription = null, modifier = Modifier.padding(32.dp, 0.dp).constrainAs(ref0) {
                start . linkTo (parent . start, margin = 32.dp);
                end . linkTo (parent . end, margin = 32.dp);
                top . linkTo (parent . top, margin = 64.dp)
            })
            Text(text = stringResource(id = R.string.badge_new_badge), modifier = Modifier.constrainAs(ref1) {
                start . linkTo (parent . start, margin = 32.dp);
                end . linkTo (parent . end, margin = 32.dp);
                // The headline hangs 16dp below the icon's bottom edge.
                top . linkTo (ref0 . bottom, margin = 16.dp)
            }, color = colorResource(id = R.color.primary), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineLarge)
            Surface(modifier = Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(8.dp)).constrainAs(ref2) {
                // Only the top is linked, so the panel's horizontal placement comes from
                // fillMaxWidth and its padding, not from constraints.
                top . linkTo (ref1 . bottom, margin = 16.dp)
            }, color = colorResource(id = R.color.primary), content = {
                Text(text = stringResource(id = badge.description), modifier = Modifier.padding(16.dp))
            }, )
            Button(onClick = onNext, modifier = Modifier.padding(horizontal = 16.dp).height(54.dp).constrainAs(ref3) {
                start . linkTo (parent . start, margin = 16.dp);
                end . linkTo (parent . end, margin = 16.dp);
                // Anchoring to the view-all button's top stacks this button directly above it, so
                // the whole button pair rides on the bottom pin.
                bottom . linkTo (ref4 . top)
            }, content = {
                Text(text = stringResource(R.string.next), color = Color.White)
            })

            // Pinned to the bottom of the parent.
            Button(onClick = onViewAll, modifier = Modifier.padding(horizontal = 16.dp).height(54.dp).constrainAs(ref4) {
                start.linkTo(parent.start, margin = 16.dp);
                end.linkTo(parent.end, margin = 16.dp);
                bottom.linkTo(parent.bottom)
            }, colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White, contentColor = colorResource(id = R.color.primary)
                ), content = {
                Text(
                    text = stringResource(R.string.view_all),
                )
            })
        }
        // SideEffect runs only after a successful composition, so the clone reflects exactly the
        // links recorded in this pass.
        SideEffect {
                val rawConstraintSet =
                    RawConstraintSet(scope.containerObject.clone())
                // Once both sets are known, later changes go through the channel.
                if (start.value != null && end.value != null) {
                    // trySend does not suspend, which keeps this call legal inside the
                    // non-suspending SideEffect block.
                    channel.trySend(rawConstraintSet)
                } else {
                    start.value = rawConstraintSet
                    // On the first pass, start and end hold the same snapshot, so there is no
                    // difference between them until a later set arrives.
                    end.value = start.value
                }
            }
        }
}
