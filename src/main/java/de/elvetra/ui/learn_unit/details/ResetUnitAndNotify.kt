/*
 * Resets the current unit in the repository, keyed by its pcode, then shows a short success
 * snackbar on the activity's root view.
 */
package de.elvetra.ui.learn_unit.details

import com.google.android.material.snackbar.Snackbar
import de.elvetra.R

suspend fun LearnUnitDetailsActivity.resetUnitAndNotify() {
    repo.resetUnit(unit.pcode)
    Snackbar.make(
        binding.root,
        getString(R.string.learn_unit_reset_success),
        Snackbar.LENGTH_SHORT,
    ).show()
}
