@file:JvmName("ActivityJobDetailsKt")

package de.elvetra.ui.jobmarket

import android.view.View
import androidx.constraintlayout.widget.Group

/** Sets the click listener on every view referenced by this group. */
fun Group.addOnClickListener(listener: (View) -> Unit) {
    // Referenced IDs with no matching view under the root are skipped.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id)?.setOnClickListener { listener.invoke(it) }
    }
}
