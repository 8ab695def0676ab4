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

@AndroidEntryPoint
class BadgeDialog : DialogFragment() {

    companion object {
        private const val ARGS_BADGE = "args_badge"

        private const val TAG = "BadgeDialog"

        fun show(context: FragmentActivity, badge: Badge) {
            BadgeDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_BADGE, badge)
                }
            }.show(context.supportFragmentManager, TAG)
        }
    }

    private lateinit var badge: Badge

    @Inject
    lateinit var tracker: Tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is created, so it comes before super.onCreate.
        setStyle(STYLE_NO_TITLE, R.style.JobOfferDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireArguments().apply {
            // The typed getSerializable exists only from API 33; older versions fall back to the
            // deprecated untyped get. In both branches a missing argument throws, and show()
            // always sets it.
            badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(ARGS_BADGE, Badge::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                get(ARGS_BADGE) as Badge
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    BadgePopup(badge,
                        onNextClick = {
                            tracker.trackBadgeNext()
                            dismiss()
                        },
                        onViewAllClick = {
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
        // The dialog window only exists once the dialog has started, so the full-screen layout and
        // status bar colour are applied here.
        requireDialog().window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.primary)
        }
    }
}
