/*
 * Shows a two-button dialog that runs ok or cancel for the matching button and then closes itself.
 * No dismiss listener is set, so closing it by back press or an outside touch runs neither
 * callback.
 */
package de.elvetra.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import de.elvetra.databinding.QuizContinuationDialogBinding

class QuizContinuationDialog {
    private lateinit var binding: QuizContinuationDialogBinding
    private lateinit var dialog: AlertDialog

    fun show(context: Context, ok: () -> Unit, cancel: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        binding = QuizContinuationDialogBinding.inflate(LayoutInflater.from(context))
        dialog = builder
            .setView(binding.root)
            .create()
        binding.ok.setOnClickListener {
            ok()
            dialog.dismiss()
        }
        binding.cancel.setOnClickListener {
            cancel()
            dialog.dismiss()
        }
        dialog.show()
    }
}
