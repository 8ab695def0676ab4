// A stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves here: an
// ImageView that shows the image, without pinch zoom. Its caller is the dialog_photo_image layout
// (de.elvetra.dialogs.PhotoImageDialog).
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
