package uk.co.lanridor.usecase.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import bitmaps.rotateBitmap
import java.io.IOException
import kotlin.math.min

class CreateBitmapUseCase(private val context: Context) {

   operator fun invoke(photoPath: String): Bitmap {

        val photoUri: Uri = photoPath.toUri()

        // First we need to check the dimensions of the image
        val targetSize = TARGET_IMAGE_SIZE
        val options = BitmapFactory.Options().apply {
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            inJustDecodeBounds = true
        }
        context.contentResolver.openInputStream(photoUri)?.use { BitmapFactory.decodeStream(it, null, options) }
        //then we can work out by how much to scale down
        val scalingX = options.outWidth / targetSize
        val scalingY = options.outHeight / targetSize
        // For example, a 4000x3000 photo gives 5 and 4, so 4 is used and it decodes at about
        // 1000x750; the smaller ratio keeps both sides at least 720. Photos under 720 give 0 and
        // decode at full size.
        val scaling = min(scalingX, scalingY)
        //now load the actual photo
        options.apply {
            inJustDecodeBounds = false
            inSampleSize = scaling
        }
        // Each pass opens a fresh stream because the bounds pass used up the first one.
        val photo = context.contentResolver.openInputStream(photoUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: throw IOException()

        //we need to re-orient the photo as the bitmap has lost metadata
        return when(context.contentResolver?.openInputStream(photoUri)?.use {
            ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
            )
        } ?: throw IOException()) {
            ExifInterface.ORIENTATION_ROTATE_90 -> photo?.rotateBitmap(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> photo?.rotateBitmap(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> photo?.rotateBitmap(270f)
            else -> photo
        } ?: photo
    }

    private companion object {
        const val TARGET_IMAGE_SIZE = 720
    }
}
