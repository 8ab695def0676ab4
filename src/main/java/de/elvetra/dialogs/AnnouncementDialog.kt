/*
 * Shows a simple alert dialog built from the inflated announcement layout. Its ok button closes
 * the dialog.
 */
package de.elvetra.dialogs

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import de.elvetra.databinding.AnnouncementDialogBinding

class AnnouncementDialog {

  private lateinit var binding : AnnouncementDialogBinding

  fun show(context : Context) {

    val builder = AlertDialog.Builder(context)
    val layoutInflater = LayoutInflater.from(context)
    // Declared before it is assigned so the ok listener can capture it. The listener only reads it
    // after create() has run.
    lateinit var dialog : AlertDialog

    binding = AnnouncementDialogBinding.inflate(layoutInflater)

    binding.ok.setOnClickListener {
      dialog.dismiss()
    }

    dialog = builder
      .setView(binding.root)
      .create()
    dialog.show()

  }

}
