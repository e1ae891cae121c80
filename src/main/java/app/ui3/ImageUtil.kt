/*
 * Loads an image file, scales it so neither edge exceeds 2500 pixels, and passes it with a stream
 * of the same file to ExifRotator.rotate. saveBitmap can then write a bitmap out as JPEG. The
 * companion also builds timestamped file names and deletes file trees, while an instance only
 * exposes the cache directory.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.ixtalia.utils.common.Formatter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date
import kd.Logger2 as LogUtils
import nz.ExifRotator
import logging.AppLogger

class ImageUtil(context: Context) {
    /**
     * Captured once at construction; no companion function reads it.
     */
    val cacheDir: File = context.cacheDir

    companion object {
        private const val MAX_LONG_EDGE_SIZE = 2500

        /**
         * Runs decode, resize, then rotate, and returns null only when decoding fails.
         */
        fun prepareBitmap(path: String): Bitmap? {
            val inSmallQualityBitmap =
                BitmapFactory.decodeFile(path) ?: run {
                    val logger = AppLogger.logger
                    logger.tag("ImageUtil")
                    logger.log(Log.WARN, null, "prepareBitmap: unable to load image: $path")
                    // Returns from prepareBitmap itself, not just from run, once the warning is
                    // logged.
                    return null
                }
            val resized =
                resizeBitmap(inSmallQualityBitmap, MAX_LONG_EDGE_SIZE)
            return rotateBitmap(path, resized)
        }

        private fun rotateBitmap(
            path: String,
            inBitmap: Bitmap,
        ): Bitmap {
            val fis =
                try {
                    FileInputStream(path)
                } catch (ex: FileNotFoundException) {
                    LogUtils.log(
                        "ImageUtil",
                        "rotateBitmap: creating input stream failed, rotation not available",
                    )
                    null
                }
            // If the file can't be opened, the resized bitmap is returned without rotation.
            return if (fis != null) ExifRotator.rotate(fis, inBitmap) else inBitmap
        }

        private fun resizeBitmap(
            inBitmap: Bitmap,
            longEdgeSize: Int,
        ): Bitmap {
            val (w, h) = inBitmap.width to inBitmap.height
            // Only an edge strictly above the limit triggers scaling, so 2500x1000 is kept as is.
            return if (w > longEdgeSize || h > longEdgeSize) {
                val logger = AppLogger.logger
                logger.tag("ImageUtil")
                logger.log(Log.INFO, null, "resizeBitmap: longEdgeSize: $longEdgeSize, w x h: $w" + "x" + h + ", resize")
                val widthF = w.toFloat()
                val heightF = h.toFloat()
                val ratio = widthF / heightF
                var resizedW = longEdgeSize
                var resizedH = longEdgeSize
                // The longer edge becomes longEdgeSize and the other keeps the ratio, truncated.
                // 5000x2500 has ratio 2.0 and becomes 2500x1250, and 2000x4000 has ratio 0.5 and
                // becomes 1250x2500. A square 3000x3000 takes the else branch and becomes
                // 2500x2500.
                if (w > h) {
                    resizedH = (longEdgeSize / ratio).toInt()
                } else {
                    resizedW = (longEdgeSize * ratio).toInt()
                }
                Bitmap.createScaledBitmap(inBitmap, resizedW, resizedH, false)
            } else {
                val logger = AppLogger.logger
                logger.tag("ImageUtil")
                logger.log(Log.INFO, null, "resizeBitmap: longEdgeSize: $longEdgeSize, w x h: $w" + "x" + h + ", don't resize")
                inBitmap
            }
        }

        /**
         * Children are removed first so each directory is empty when its own delete runs.
         * listFiles gives null for a plain file, which ends the recursion, and delete results are
         * ignored.
         */
        fun deleteRecursively(fileOrDirectory: File) {
            fileOrDirectory.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }

            fileOrDirectory.delete()
        }

        fun createTimestampedFileName(): String {
            val date = Date()
            val imageTimestamp = Formatter.formatFileTimestamp(date)
            return "FWD_$imageTimestamp.jpg"
        }

        @Suppress("NestedBlockDepth")
        fun saveBitmap(
            imagePath: String,
            bitmap: Bitmap,
        ): File? {
            // The whole JPEG is encoded in memory at quality 70 before the file is opened.
            val stream = ByteArrayOutputStream()
            val quality = 70
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            val imageContent = stream.toByteArray()
            val imageFile = File(imagePath)
            val fos: FileOutputStream
            try {
                fos = FileOutputStream(imageFile)
                fos.use { it.write(imageContent) }
            } catch (e: Exception) {
                LogUtils.log("ImageUtil", "problem with saving image, path: $imagePath")
                return null
            }
            return imageFile
        }
    }
}
