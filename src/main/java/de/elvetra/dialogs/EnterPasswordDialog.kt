/*
 * Asks the user for a password in an alert dialog and passes the result to caller-supplied
 * callbacks. ok receives the typed text and cancel runs on the cancel button or when the dialog is
 * cancelled. When wrongPassword is true, the dialog shows an error line and tints the field red.
 */
package de.elvetra.dialogs

import android.content.Context
import android.graphics.PorterDuff
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import de.elvetra.databinding.EnterPasswordDialogBinding

class EnterPasswordDialog {

  private lateinit var binding : EnterPasswordDialogBinding

  fun show(context : Context,
           text : String,
           ok : (String) -> Unit,
           cancel : () -> Unit,
           wrongPassword : Boolean = false) {

    val builder = AlertDialog.Builder(context)
    val layoutInflater = LayoutInflater.from(context)
    // Assigned after the listeners are set, which works because the handlers only read it on
    // click.
    lateinit var dialog : AlertDialog

    binding = EnterPasswordDialogBinding.inflate(layoutInflater)

    binding.text.setText(text)

    if(wrongPassword) {
      binding.wrongPassword.visibility = View.VISIBLE
      binding.passwordEdit.background.setColorFilter(
        ContextCompat.getColor(context, android.R.color.holo_red_dark),
        PorterDuff.Mode.SRC_ATOP
      )
    }
    binding.ok.setOnClickListener {
      ok(binding.passwordEdit.text.toString())
      dialog.dismiss()
    }

    binding.cancel.setOnClickListener {
      cancel()
      dialog.dismiss()
    }

    // Checked shows plain text, and unchecked masks the field again.
    binding.showPasswordCb.setOnCheckedChangeListener { _, isChecked ->
      binding.passwordEdit.transformationMethod = if(isChecked) null else PasswordTransformationMethod()
    }

    dialog = builder
      .setView(binding.root)
      .setOnCancelListener { cancel() }
      .create()

    // Asks for the soft keyboard to appear when the window gets focus.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    dialog.show()

  }

}
