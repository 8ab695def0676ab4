/*
 * Shows a remote image, loaded by Glide, in a square inside a plain AlertDialog. show inflates a
 * fresh binding, sizes the image and keeps the created dialog so dismiss can close it, which means
 * dismiss must only be called after show.
 */
package de.elvetra.dialogs

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import de.elvetra.databinding.PhotoImageDialogBinding
import de.elvetra.util.dpToPx

class PhotoImageDialog {
    private lateinit var binding: PhotoImageDialogBinding
    private lateinit var dialog: AlertDialog

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(context: Context, imageUrl: String) {
        binding = PhotoImageDialogBinding.inflate(LayoutInflater.from(context))
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val displayMetrics = context.resources.displayMetrics
        // In landscape the height is used and otherwise the width, so the square follows the
        // screen's portrait-width side in either orientation; dpToPx(32) is then subtracted and
        // the result is used for both width and height.
        val columnWidth = if (isLandscape) {
            displayMetrics.heightPixels
        } else {
            displayMetrics.widthPixels
        }
        val imageSize = columnWidth - dpToPx(32)
        binding
            .image
            .layoutParams = ViewGroup
            .LayoutParams(
                /* width = */ imageSize,
                /* height = */ imageSize
            )
        Glide.with(context)
            .load(imageUrl)
            .into(binding.image)
        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .show()
    }
}
