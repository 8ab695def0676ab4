/*
 * Builds the Compose UI for a learn unit's details screen from shared MutableState holders: the
 * unit itself, whether it is owned, whether it is saved, and whether an action is running. Because
 * invoke reads the .value of these states, the content recomposes whenever the hosting activity
 * changes them. A scrollable column shows a header with the branding logo and one action button
 * chosen from the owned and saved states, then info rows and the description. An optional outdated
 * banner sits above the column, and a last-published timestamp is pinned to the bottom of the
 * outer box. Clicks go back to the activity, either launching PurchaseActivity or calling
 * startDownload.
 */
package de.elvetra.ui.learn_unit.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.AddShoppingCart
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import de.elvetra.R
import de.elvetra.domain.LearnUnit
import de.elvetra.paid.PurchaseActivity
import de.elvetra.util.CategoryData

import java.util.Locale

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Contains the content of the course details screen.
 */
internal class LearnUnitDetailsContent(
    private val learnUnitState: MutableState<LearnUnit>,
    private val categoryData: CategoryData,
    private val brandingColor: Color,
    private val activity: LearnUnitDetailsActivity,
    private val ownedState: MutableState<Boolean>,
    private val savedState: MutableState<Boolean>,
    private val actionInProgressState: MutableState<Boolean>
) {

    /**
     * Composes the screen content.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The remembered scroll state is read in two places: by verticalScroll on the column, and
        // to derive the shrinking logo height.
        val scrollState = rememberScrollState()
        // Only the left inset of innerPadding, computed for Ltr, is applied, and it is used for
        // both horizontal sides; the bottom inset is not applied. TopStart stacks the banner and
        // the column from the top, while the timestamp overrides this with its own BottomStart
        // alignment.
        Box(
            Modifier
                .padding(horizontal = innerPadding.calculateLeftPadding(LayoutDirection.Ltr))
                .padding(top = innerPadding.calculateTopPadding())
                .background(Color.White)
                .fillMaxHeight(), Alignment.TopStart
        ) {
            // The banner is 24dp tall and shares the Box with the column, so the two overlap; the
            // column's matching 24dp top padding keeps content from lying underneath it, and both
            // values must change together.
            if (learnUnitState.value.outdated) {
                // Banner shown when the learn unit is outdated
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.learn_unit_outdated_bkg))
                        .height(24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description because the text beside it carries the
                    // meaning.
                    Icon(
                        Icons.Filled.Info,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 4.dp, bottom = 4.dp)
                            .size(16.dp),
                        tint = colorResource(id = R.color.learn_unit_outdated_icn)
                    )
                    // The icon and the text share the outdated_icn colour so the banner reads as
                    // one unit against its own background colour.
                    Text(
                        text = stringResource(R.string.learn_unit_outdated),
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = colorResource(id = R.color.learn_unit_outdated_icn),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Normal,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The top padding equals the banner height only while the unit is outdated, so the
            // header starts at the very top otherwise.
            Column(
                modifier = Modifier
                    .padding(top = if (learnUnitState.value.outdated) 24.dp else 0.dp)
                    .fillMaxHeight()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Logo height shrinks while the content is scrolled.
                val logoHeight by animateDpAsState((150 - scrollState.value / 2).dp, label = "imageSize")
                // This box is 172dp tall while the header inside it is 150dp, leaving 22dp below
                // the header so the action, aligned BottomEnd, overhangs the header's lower edge.
                // The action is chosen from two flags: not owned gives buy, owned but not saved
                // gives download, and owned and saved gives update.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(172.dp), Alignment.TopStart
                ) {
                    // Header with image animation
                    Column(
                        modifier = Modifier
                            .height(150.dp)
                            .background(colorResource(id = R.color.background_grey))
                            .border(1.dp, colorResource(id = R.color.separator)),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // logoHeight comes from the pixel scroll offset halved and taken as dp: at
                        // offset 0 it is 150dp, and at offset 100 it is 100dp, with
                        // animateDpAsState smoothing each change. The 24dp vertical padding sits
                        // inside that height, and the drawer logo is shown if the URL cannot be
                        // loaded.
                        AsyncImage(
                            model = learnUnitState.value.brandingLogoUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(logoHeight)
                                .padding(horizontal = 32.dp, vertical = 24.dp),
                            contentScale = ContentScale.Fit,
                            error = painterResource(id = R.drawable.drawer_app_logo)
                        )
                    }
                    // Buy, download or update action
                        // Label, icon and click handler are picked together as one triple.
                        val (text, image, action) = if (!ownedState.value) {
                            // If not owned yet, display the buy action
                            Triple(
                                first = activity.billingHandler.getPrice(learnUnitState.value.pcode)?.let {
                                    // getPrice returns null when no price is known for the pcode;
                                    // a known price is formatted into billing_buy, otherwise the
                                    // priceless buy label is used.
                                    activity.getString(R.string.billing_buy, it)
                                } ?: activity.getString(R.string.billing_buy_priceless),
                                second = Icons.Outlined.AddShoppingCart,
                                third = {
                                    activity.startActivity(PurchaseActivity.newIntent(activity, learnUnitState.value.pcode))
                                }
                            )
                        } else if (!savedState.value) {
                            // If already owned, but not downloaded yet, display the download action.
                            Triple(
                                first = stringResource(R.string.learn_unit_download_course),
                                second = Icons.Outlined.CloudDownload,
                                third = { activity.startDownload(learnUnitState.value, learnUnitState.value.password) }
                            )
                        } else {
                            // If already downloaded, display the update action
                            Triple(
                                first = stringResource(R.string.learn_unit_update_course),
                                second = Icons.Outlined.Refresh,
                                third = { activity.startDownload(learnUnitState.value, learnUnitState.value.password) }
                            )
                        }
                        // The action is marked disabled while actionInProgressState is true.
                        // animateContentSize animates the button's size when the label changes,
                        // for example from buy to download after ownership flips.
                        LUnitDetailsAction(
                            title = text,
                            imageVector = image,
                            iconTint = brandingColor,
                            enabled = !actionInProgressState.value,
                            onAction = action,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .animateContentSize(spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium))
                                .padding(1.dp)
                        )

                }
                // The when is used as a value, so it must cover every LearnUnit.Type; a new type
                // needs its own branch here.
                val courseDetails = when (activity.unitType) {
                    // A null responsible person becomes an empty string, so the blank check below
                    // hides the row instead of showing an empty one.
                    LearnUnit.Type.COURSE -> learnUnitState.value.responsible ?: ""
                    // Books show the author in the same row that courses use for the responsible
                    // person.
                    LearnUnit.Type.BOOK -> learnUnitState.value.author ?: ""
                }
                // The specific course details.
                InfoRow(
                    categoryData.resourceId,
                    categoryData.name,
                    brandingColor,
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
                )
                // hasDetails decides two things: whether the details row appears, and the
                // description's top padding, which is 8dp after that row and 24dp without it.
                val hasDetails = courseDetails.isNotBlank()
                if (hasDetails) {
                    // The details row has no bottom padding; spacing below it comes from the
                    // password row or the spacer that follows.
                    InfoRow(
                        R.drawable.ic_responsible_black_24dp,
                        courseDetails,
                        brandingColor,
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 0.dp)
                    )
                }
                // The password row carries 16dp of bottom padding, and the spacer in the other
                // branch supplies the same 16dp, so the description starts at a consistent offset
                // either way.
                if (learnUnitState.value.passwordProtected) {
                    InfoRow(
                        R.drawable.ic_lock_outline_black_24dp,
                        stringResource(R.string.learn_unit_password_protected),
                        brandingColor,
                        modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                    )
                } else {
                    // The spacer's 16dp stands in for the password row's bottom padding when that
                    // row is absent.
                    Spacer(Modifier.size(16.dp))
                }
                // Show the course description.
                Text(
                    text = learnUnitState.value.description ?: "",
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (hasDetails) 8.dp else 24.dp,
                        end = 16.dp,
                        bottom = 40.dp
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The formatter uses the MEDIUM localized style with the system default zone and
            // locale, and it is rebuilt on each composition. A null lastPublishedAt passes an
            // empty string into the label, so the label appears without a date. The timestamp is
            // aligned to the bottom of the outer box and drawn over the scrolling content on a 90
            // percent opaque white background; the description's 40dp bottom padding lets its last
            // lines scroll above it.
            val formatter =
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault())
                    .withLocale(
                        Locale.getDefault()
                    )
            // Show the last update timestamp
            Text(
                text = stringResource(
                    R.string.learn_unit_update_timestamp,
                    if (learnUnitState.value.lastPublishedAt == null) ""
                    else formatter.format(learnUnitState.value.lastPublishedAt)
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .align(Alignment.BottomStart)
                    .background(Color.White.copy(alpha = 0.9f)),
                style = MaterialTheme.typography.labelSmall
                    .copy(color = colorResource(R.color.text_secondary))
            )
        }
    }
}
