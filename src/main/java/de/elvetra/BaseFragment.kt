/*
 * Logs the fragment's screen to the tracker each time it resumes.
 */
package de.elvetra

import androidx.fragment.app.Fragment
import de.elvetra.tracking.ScreenId
import de.elvetra.tracking.Tracker
import javax.inject.Inject

/**
 * Base of the app's fragments: the tracker (set by the fragment's Hilt_ base) logs the screen
 * when it shows.
 */
abstract class BaseFragment : Fragment() {
    @Inject
    lateinit var tracker: Tracker

    abstract fun screenId(): ScreenId?

    override fun onResume() {
        super.onResume()
        // A null id skips logging, and the isInitialized check avoids a throw when injection never
        // set the tracker.
        screenId()?.let { if (this::tracker.isInitialized) tracker.logScreen(it) }
    }
}
