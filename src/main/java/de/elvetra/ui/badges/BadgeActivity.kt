/*
 * Displays the user's badge progress in a Compose screen hosted by an Android activity.
 * BadgeActivity reads the collected badges from injected Prefs and gets the badge list from
 * Badge.availableBadges(paid = true). It hands both lists to BadgesScreen, along with finish for
 * the back arrow. BadgesScreen wraps BadgesList in a Scaffold with a top bar; BadgesList derives a
 * UserLevel from the two list sizes, shows it in UserLevelHeader, then renders one BadgeItem per
 * available badge. Each item switches its icon, description and colors on whether the badge is in
 * the collected list.
 */
package de.elvetra.ui.badges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.compose.AppTheme

import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.tracking.ScreenId
import javax.inject.Inject

/**
 * Shows the user level and the badges of the paid app, collected or not.
 */
@AndroidEntryPoint
class BadgeActivity : Hilt_BadgeActivity() {

    companion object {

        /**
         * JvmStatic lets Java callers use BadgeActivity.newIntent directly; the intent carries no
         * extras, so the screen needs nothing but a context to start.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, BadgeActivity::class.java)
        }
    }

    /**
     * Filled by Hilt because of AndroidEntryPoint; it is only assigned during super.onCreate, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: Prefs

    override fun screenId(): ScreenId? = ScreenId.BADGES

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay before setContent, since the content lambda reads prefs.
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Passing finish as the back callback makes the top bar's arrow close this
                // activity.
                BadgesScreen(prefs.badges, Badge.availableBadges(paid = true), ::finish)
            }
        }
    }
}

@Composable
fun BadgeItem(badge: Badge, collected: Boolean) {
    // Uncollected badges get a grey surface instead of white, so collected ones stand out in the
    // list.
    Surface(
        modifier = Modifier
            .shadow(1.dp, RoundedCornerShape(8.dp)),
        color = if (collected) Color(0xFFFFFFFF) else Color(0xFFEFEFEA)
    ) {
        // Padding is applied before height, so the 72dp row sits inside 8dp on each side, giving
        // an 88dp-tall item that fits the 64dp icon with room to spare.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .height(72.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An uncollected badge shows a generic icon and a generic description, so its real
            // icon and description stay hidden until collected; only its title is always shown.
            Image(
                painter = painterResource(
                    if (collected)
                        badge.icon
                    else
                        R.drawable.ic_badge_unknown
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
            )
            Column(
                modifier = Modifier
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(badge.title),
                    color = colorResource(
                        id = if (collected)
                            R.color.text_primary
                        else
                            R.color.quiz_text_disabled
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                )
                Text(
                    text = stringResource(
                        if (collected)
                            badge.description
                        else
                            R.string.badge_unknown_description
                    ),
                    color = colorResource(
                        id = if (collected)
                            R.color.text_secondary
                        else
                            R.color.quiz_text_disabled
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Preview
@Composable
fun BadgeItemPreview() {
    AppTheme {
    }
}

@Composable
fun BadgesList(
    collectedBadges: List<Badge>,
    availableBadges: List<Badge>,
    modifier: Modifier = Modifier
) {

    LazyColumn(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The level depends only on the two counts, e.g. 3 collected out of 10 available passes 3
        // and 10 to currentLevel.
        val level = UserLevel.currentLevel(collectedBadges.size, availableBadges.size)

        // Header and spacer are separate items, so spacedBy adds 8dp around the spacer as well,
        // widening the gap below the header.
        item {
            UserLevelHeader(userLevel = level)
        }

        item {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // A badge counts as collected when collectedBadges contains an equal element, so this
        // check relies on Badge's equality.
        items(availableBadges) { badge ->
            BadgeItem(badge, collectedBadges.contains(badge))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgesScreen(
    collectedBadges: List<Badge>,
    availableBadges: List<Badge>,
    onNavigateBack: () -> Unit
) {
    // Zero content insets keep the Scaffold from adding system bar space, so innerPadding covers
    // only the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // A null contentDescription marks the icon as decorative for accessibility
                        // services.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        BadgesList(
            collectedBadges = collectedBadges,
            availableBadges = availableBadges,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxHeight()
                .background(Color(0xFFE1E2D9))
                .padding(8.dp)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF8F8F8)
@Composable
fun BadgesScreenPreview() {
    AppTheme {
    }
}

/**
 * The modifier is applied to the Surface, so callers can size or place the whole card.
 */
@Composable
fun UserLevelHeader(
    userLevel: UserLevel,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .shadow(1.dp, RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Shows a bold level label followed by the title of the given level, centered in a
            // 64dp row.
            Text(
                text = stringResource(R.string.badge_level),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .padding(end = 4.dp)
            )
            Text(
                text = stringResource(userLevel.title),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
