/*
 * Shows a full-screen dialog fragment, built in Compose, that asks the user to share the app and
 * offers share, later and never choices. The companion's show adds it to an activity's fragment
 * manager. onCreate logs the showing and stores its time in prefs, onCreateView wires the three
 * choices, and onStart sizes the window. Each choice reports to tracker and dismisses the dialog,
 * and only never sets a prefs flag.
 */
package de.elvetra.ui.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.example.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import de.elvetra.R
import de.elvetra.data.Prefs
import de.elvetra.tracking.Tracker
import javax.inject.Inject

@AndroidEntryPoint
class ShareAppDialog : Hilt_ShareAppDialog() {

    companion object {
        private const val TAG = "ShareAppDialog"

        /**
         * The context must be a FragmentActivity, because the cast throws otherwise.
         */
        fun show(context: Context) {
            ShareAppDialog().show(
                (context as FragmentActivity).supportFragmentManager,
                TAG
            )
        }
    }

    @Inject lateinit var prefs: Prefs
    @Inject lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is in place when DialogFragment builds
        // the dialog.
        setStyle(STYLE_NO_TITLE, R.style.JobOfferDialog)
        super.onCreate(savedInstanceState)

        tracker.trackShareAppDialogShow()
        // The time is stored in epoch milliseconds, and it is written again if the fragment is
        // recreated.
        prefs.shareAppShown = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Keying on the fragment keeps each lambda across recompositions and rebuilds
                    // it only for a new dialog instance.
                    val onShare = remember(this@ShareAppDialog) {
                        {
                            tracker.trackShareAppDialogShare()
                            tracker.trackShareApp()
                            shareApp(requireContext())
                            // The dialog is dismissed only after shareApp returns.
                            dismiss()
                        }
                    }

                    val onLater = remember(this@ShareAppDialog) {
                        {
                            tracker.trackShareAppDialogLater()
                            dismiss()
                        }
                    }

                    val onNever = remember(this@ShareAppDialog) {
                        {
                            // Only never persists a flag, while later just logs and dismisses.
                            prefs.shareAppNever = true
                            tracker.trackShareAppDialogNever()
                            dismiss()
                        }
                    }

                    ShareApp(
                        onShare = onShare,
                        onLater = onLater,
                        onNever = onNever
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The window can be null, hence the safe call.
        requireDialog().window?.also {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // statusBarColor takes effect only while this flag is set.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }
}
