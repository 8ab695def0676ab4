/*
 * Returns the input unchanged when the target width is not positive, when the source has no width,
 * or when it already has the target width; otherwise it makes one scaled copy. The outWidth and
 * outHeight that Glide passes are ignored.
 */
package de.elvetra.util

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that scales an image to the given width, keeping its aspect ratio.
 */
class ScaleTransformation(private val width: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (width <= 0 || toTransform.width == 0 || toTransform.width == width) {
            return toTransform
        }
        // Long math keeps height times width from overflowing Int before the division. For
        // example, 800x600 to width 400 gives 600*400/800 = 300. The height is at least 1, so
        // createScaledBitmap always gets a valid height.
        val height = (toTransform.height.toLong() * width / toTransform.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$width".toByteArray(Charsets.UTF_8))
    }

    /**
     * Glide tells transformations apart through equals, hashCode and the disk cache key, so all
     * three depend on width alone.
     */
    override fun equals(other: Any?) = other is ScaleTransformation && other.width == width

    override fun hashCode() = ID.hashCode() + width

    companion object {
        private const val ID = "de.elvetra.util.ScaleTransformation"
    }
}
