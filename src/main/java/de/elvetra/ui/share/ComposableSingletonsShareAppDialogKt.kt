/*
 * Holds ready-made composable content for the share-app dialog: centered, full-width labels for
 * row slots, one of them paired with a share icon, and a ShareApp call whose callbacks do nothing.
 * Each lambda is stored once in an object, so every read returns the same instance.
 */
package de.elvetra.ui.share

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import de.elvetra.R

object ComposableSingletonsShareAppDialogKt {
  /**
   * Filling the width and centering the text keeps the label in the middle of whatever row slot
   * hosts it.
   */
  internal val `lambda$_1616032368`: @Composable RowScope.() -> Unit =
      {
        Text(text= stringResource(R.string.share_app_screen_later),
            modifier= Modifier.fillMaxWidth(), textAlign= TextAlign.Center)
      }

  internal val `lambda$_1825230309`: @Composable RowScope.() -> Unit =
      {
        Text(text= stringResource(R.string.share_app_screen_never),
            modifier= Modifier.fillMaxWidth(), textAlign= TextAlign.Center)
      }

  // Share dialog with no-op callbacks
  internal val `lambda$_874331643`: @Composable () -> Unit = {
    ShareApp(onShare= {}, onLater= {}, onNever=
    {})
  }

  internal val `lambda$238923406`: @Composable RowScope.() -> Unit =
      {
        Box(modifier= Modifier.fillMaxWidth()) {
          // Box places both children at its top-start corner, so the icon overlaps the left edge
          // of the full-width text; the null description leaves the spoken label to the text.
          Icon(painter = painterResource(R.drawable.ic_share_black_24dp), contentDescription = null)
          Text(text= stringResource(R.string.share_app_screen_share),
              modifier= Modifier.fillMaxWidth(), textAlign= TextAlign.Center)
        }
      }
}
