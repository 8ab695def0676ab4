/*
 * Asks the user for a promo code and checks it against the codes stored in Prefs. A matching code
 * runs ok and closes the dialog, while any other input keeps the dialog open and shows the
 * wrong-code hint. The dismiss listener runs cancel, which covers closing by back press or an
 * outside touch.
 */
package de.elvetra.dialogs

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import de.elvetra.data.Prefs
import de.elvetra.databinding.PromoCodeDialogBinding

class PromoCodeDialog {
    private lateinit var binding: PromoCodeDialogBinding

    /**
     * Makes the hint text visible and tints the input field's background red with SRC_ATOP, so the
     * drawable's own shape is kept.
     */
    private fun showWrongCodeHint(context: Context) {
        binding.wrongCode.visibility = View.VISIBLE
        binding
            .codeEdit
            .background
            .setColorFilter(
                /* color = */ ContextCompat.getColor(
                    /* context = */ context,
                    /* id = */ android.R.color.holo_red_dark
                ),
                /* mode = */ PorterDuff.Mode.SRC_ATOP
            )
    }

    fun show(context: Context, prefs: Prefs, ok: () -> Unit, cancel: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Declared lateinit before the click listeners that use it; they only run after the dialog
        // has been assigned and shown.
        lateinit var dialog: AlertDialog

        binding = PromoCodeDialogBinding.inflate(inflater)
        binding.ok.setOnClickListener {
            val code = binding.codeEdit.text.toString()
            // A blank code or an empty stored list is rejected before the lookup, and matching is
            // exact string equality, so surrounding spaces make a code fail.
            if (code.isNotBlank() && prefs.getPromocodes().isNotEmpty() && prefs.getPromocodes().contains(code)) {
                ok()
                dialog.dismiss()
            } else {
                showWrongCodeHint(context)
            }
        }
        binding.cancel.setOnClickListener {
            cancel()
            dialog.dismiss()
        }
        dialog = builder
            .setView(binding.root)
            .setOnDismissListener {
                cancel()
            }
            .create()
        // Asks for the soft keyboard as soon as the window appears, so the code can be typed at
        // once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }
}
