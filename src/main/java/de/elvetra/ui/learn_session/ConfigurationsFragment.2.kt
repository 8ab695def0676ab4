package de.elvetra.ui.learn_session

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Ids not found under the root view are silently skipped.
 */
fun Group.addOnClickListener(listener: (View) -> Unit) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id)
            ?.setOnClickListener(listener)
    }
}
