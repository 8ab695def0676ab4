/*
 * Draws one full-width, pill-shaped row: a white icon in a colored circle, then a single line of
 * text, plus a preview with sample values.
 */
package de.elvetra.ui.learn_unit.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.elvetra.R

/**
 * Both color defaults are read from resources while composing. The caller's modifier comes first
 * in the chain, so the fixed width and height below are still applied.
 */
@Composable
fun InfoRow(
	@DrawableRes icon: Int,
	text: String,
	iconBackground: Color = colorResource(R.color.primary),
	backgroundColor: Color = colorResource(R.color.learn_unit_progress_bkg),
	modifier: Modifier = Modifier)
{
	// With a 54dp height, CircleShape gives round ends. The shadow clips to that shape, so the
	// background drawn after it fills a pill.
	Box(
		contentAlignment = Alignment.TopStart,
		modifier = modifier
			.fillMaxWidth()
			.height(54.dp)
			.shadow(1.dp, shape = CircleShape)
			.background(backgroundColor))
	{
		// 8dp padding plus the 36dp circle totals 52dp, which fits inside the 54dp row.
		Row(modifier = Modifier
			.padding(8.dp)
			.align(Alignment.CenterStart),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically)
		{
			Box(contentAlignment = Alignment.Center,
				modifier = Modifier
					.size(36.dp)
					.clip(CircleShape)
					.background(iconBackground))
			{
				// The content description is null because the text beside the icon already names
				// the row.
				Icon(
					tint = Color.White,
					painter = painterResource(icon),
					contentDescription = null)
			}

			Spacer(Modifier.size(16.dp))

			// Long text stays on one line and ends in an ellipsis.
			Text(
				text = text,
				maxLines = 1,
				overflow = TextOverflow.Ellipsis,
				style = MaterialTheme.typography.bodyLarge)
		}
	}
}

@Preview(showBackground = true)
@Composable
fun InfoRowPreview() {
	// Only the icon and text are given, so both default colors are used.
	InfoRow(R.drawable.ic_responsible_black_24dp, "Responsible")
}
