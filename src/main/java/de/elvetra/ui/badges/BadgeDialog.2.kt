package de.elvetra.ui.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import de.elvetra.R
import com.example.compose.AppTheme

/**
 * Only reports clicks through onNext and onViewAll. It holds no visibility state, so the caller
 * decides when to dismiss it or move to the next badge.
 */
@Composable
fun BadgePopup(
    badge: Badge,
    onNext: () -> Unit,
    onViewAll: () -> Unit,
) {
    // Full-screen dim overlay. Alpha 0xAA is 170 of 255, so about 67% opaque black lies over
    // whatever is drawn behind.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xAA000000)),
    ) {
        val (icon, title, textSurface, nextButton, viewAllButton) = createRefs()

        Image(
            painter = painterResource(id = badge.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
        )

        Text(
            text = stringResource(id = R.string.badge_new_badge),
            modifier = Modifier.constrainAs(title) {
                // Top content is chained downward: icon at the parent top, then the title, then
                // the text surface.
                top.linkTo(icon.bottom)
                centerHorizontallyTo(parent)
            },
            color = colorResource(id = R.color.primary),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineLarge,
        )

        // Padding comes before clip, so the rounded corners are cut inside the 16dp margin and
        // stay visible.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .constrainAs(textSurface) {
                    top.linkTo(title.bottom)
                    centerHorizontallyTo(parent)
                },
            color = colorResource(id = R.color.primary),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(id = badge.title),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(id = badge.description),
                    color = Color.White,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(54.dp)
                .constrainAs(nextButton) {
                    // The two buttons stack from the bottom. viewAllButton is pinned to the parent
                    // bottom, and nextButton hangs off its top, so moving or removing that pin
                    // also shifts this button.
                    bottom.linkTo(viewAllButton.top)
                    centerHorizontallyTo(parent)
                },
            onClick = { onNext() },
        ) {
            Text(stringResource(id = R.string.badge_info_next_button))
        }

        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(54.dp)
                .constrainAs(viewAllButton) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = colorResource(id = R.color.primary),
            ),
            onClick = { onViewAll() },
        ) {
            Text(stringResource(id = R.string.badge_info_view_all_button))
        }
    }
}

/**
 * Needs at least one Badge entry, because first() throws NoSuchElementException on an empty list.
 */
@Composable
fun BadgePopupPreview() = AppTheme {
    BadgePopup(
        badge = Badge.values().first(),
        onNext = {},
        onViewAll = {},
    )
}
