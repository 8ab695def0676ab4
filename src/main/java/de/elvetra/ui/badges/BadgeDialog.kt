/*
 * Shows a full-screen dialog announcing a newly earned badge. show packs the badge into the
 * fragment arguments, onCreateView reads it back and hosts the Compose BadgePopup, and onStart
 * stretches the window over the screen. Both popup buttons report to the injected Tracker and
 * dismiss the dialog; view all first opens BadgeActivity. Passing the badge through arguments
 * keeps it across fragment recreation.
 */
package de.elvetra.ui.badges

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.example.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.tracking.Tracker
import javax.inject.Inject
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

@AndroidEntryPoint
class BadgeDialog : Hilt_BadgeDialog() {

    companion object {
        private const val ARGS_BADGE = "args_badge"

        private const val TAG = "BadgeDialog"

        fun show(context: FragmentActivity, badge: Badge) {
            BadgeDialog().apply {
                arguments = Bundle().apply {
                    // Badge is an enum, and enums are Serializable, so it can go into the Bundle
                    // directly.
                    putSerializable(ARGS_BADGE, badge)
                }
            }.show(context.supportFragmentManager, TAG)
        }
    }

    /**
     * Assigned in onCreateView before the Compose content reads it; reading it earlier throws.
     */
    private lateinit var badge: Badge

    @Inject
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place when the dialog is built;
        // STYLE_NO_TITLE drops the title area.
        setStyle(STYLE_NO_TITLE, R.style.JobOfferDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireArguments().apply {
            // From API 33 the typed getSerializable is used, and the !! throws if the argument is
            // missing; older versions use the deprecated untyped get, whose cast throws if the
            // value is absent or of another type.
            badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(ARGS_BADGE, Badge::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                get(ARGS_BADGE) as Badge
            }
        }
        // ComposeView lets the fragment's view hierarchy host Compose, and AppTheme supplies the
        // MaterialTheme typography that BadgePopup reads.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    BadgePopup(badge,
                        onNext = {
                            tracker.trackBadgeNext()
                            dismiss()
                        },
                        onViewAll = {
                            startActivity(BadgeActivity.newIntent(requireContext()))
                            tracker.trackBadgeViewAll()
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is built, hence onStart and the null-safe call.
        // MATCH_PARENT in both directions lets the popup's fillMaxSize backdrop cover the screen.
        requireDialog().window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }
}

/**
 * This is a stateless layout: every action goes out through the two callbacks, so the caller
 * decides what closing or navigating means.
 */
@Composable
fun BadgePopup(
    badge: Badge,
    onNext: () -> Unit,
    onViewAll: () -> Unit,
) {
    // The root fills the whole screen and paints a backdrop colour behind all the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xAA000000)),
    ) {
        // The content stacks down from the top: icon, heading, then the text card. The buttons are
        // anchored from the bottom, with view all on the parent bottom and next directly above it.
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
                top.linkTo(icon.bottom)
                centerHorizontallyTo(parent)
            },
            color = colorResource(id = R.color.primary),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineLarge,
        )

        // Padding comes before clip, so the rounded corners are cut at the inner edge of the 16 dp
        // margin.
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
            // Shows the badge's own title and description in white on the primary card, under the
            // generic new-badge heading.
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
                    // Its position depends on viewAllButton, because its bottom is linked to that
                    // button's top.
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
 * Renders the popup with the first declared badge, LIGHTNING, and callbacks that do nothing.
 */
@Composable
fun BadgePopupPreview() = AppTheme {
    BadgePopup(
        badge = Badge.values().first(),
        onNext = {},
        onViewAll = {},
    )
}
