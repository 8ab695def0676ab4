/*
 * Shares the app and draws the share prompt. shareApp sends the share message and store link as
 * plain text through the system chooser. ShareApp draws a centred column with an image, a title,
 * two message paragraphs and three full-width buttons, each passing its click to the matching
 * callback. The button contents come from ComposableSingletonsShareAppDialogKt.
 */
package de.elvetra.ui.share

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.elvetra.R

/**
 * Opens the system chooser to recommend the app: the share message followed by the store link.
 */
fun shareApp(context: Context) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // Plain text lets every app that accepts text/plain offer itself in the chooser.
        type = "text/plain"
        putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.share_app_message) + " " + context.getString(R.string.link_playstore)
        )
    }
    // The chooser is shown even when a default app for sending text is set, so the user picks a
    // target each time.
    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_app_title)))
}

/**
 * The share prompt: share now, ask again later, or never ask again. The buttons only report the
 * choice; the caller dismisses.
 */
@Composable
fun ShareApp(
    onShare: () -> Unit,
    onLater: () -> Unit,
    onNever: () -> Unit,
) {
    // fillMaxSize lets the surface cover the whole space it is given, and Arrangement.Center keeps
    // the column's content centred vertically within it.
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(painter = painterResource(id = R.drawable.img_share), contentDescription = null)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.share_app_screen_title),
                color = colorResource(id = R.color.primary),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.share_app_screen_message_p1),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            // The message is split into two Text elements, each centred on its own lines.
            Text(
                text = stringResource(id = R.string.share_app_screen_message_p2),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
            )
            // The larger gap sets the buttons apart from the text above.
            Spacer(modifier = Modifier.height(24.dp))
            // Share is the only filled button; the two other choices are text buttons below it.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onShare,
                content = ComposableSingletonsShareAppDialogKt.`lambda$238923406`,
            )
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onLater,
                content = ComposableSingletonsShareAppDialogKt.`lambda$_1616032368`,
            )
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onNever,
                content = ComposableSingletonsShareAppDialogKt.`lambda$_1825230309`,
            )
        }
    }
}
