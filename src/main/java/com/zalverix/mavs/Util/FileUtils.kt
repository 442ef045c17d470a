/*
 * Helpers for picking and capturing photos. createImageFile makes a unique file for a camera
 * result, and getURIPath and getBitmapImage read a content URI. The two convert functions shrink a
 * bitmap, pass it with the photo path through GlobalUtils.modifyOrientation, and return the result
 * as Base64-encoded PNG.
 */
package com.zalverix.mavs.Util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FileUtils {

    companion object {
        @Throws(IOException::class)
        fun createImageFile(context: Context): File {
            // Create an image file name
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // Can be null when external storage is unavailable, and createTempFile then uses the
            // default temporary directory.
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile inserts random characters between the prefix and suffix, so two calls
            // in the same second still get different files.
            return File.createTempFile(
                "JPEG_${timeStamp}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        }

        /**
         * Returns the DATA column of the first row. It returns "Not found" when the query gives no
         * cursor, no rows or no DATA column.
         */
        public fun getURIPath(context: Context, uri: Uri): String {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
            var result: String? = null
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val column_index = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA)
                        if (column_index >= 0) result = cursor.getString(column_index)
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the row throws.
                    cursor.close()
                }
            }
            return result ?: "Not found"
        }

        fun convertGalleryBitmapImageToString(
            mCurrentPhotoPath: String?,
            bitmap: Bitmap
        ): String {
            try {
                // Scales to a fixed 360 by 360 whatever the source shape, so a 1080 by 1920 image
                // is squeezed into a square.
                var bitmap =
                    Bitmap.createScaledBitmap(bitmap, 360, 360, true)
                val rotatedBitmap = GlobalUtils.modifyOrientation(bitmap, mCurrentPhotoPath)
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 50 has no effect. A null from
                // modifyOrientation throws NullPointerException here, which the IOException catch
                // does not handle.
                rotatedBitmap!!.compress(Bitmap.CompressFormat.PNG, 50, stream)
                val image = stream.toByteArray()
                // Base64.DEFAULT breaks the output into lines with newlines.
                return Base64.encodeToString(image, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Reached only after an IOException.
            return ""
        }

        fun convertCameraBitmapImageToString(
            context: Context,
            photoURI: Uri,
            mCurrentPhotoPath: String?
        ): String {
            if (mCurrentPhotoPath != null) {
                try {

                    val bitmap = MediaStore.Images.Media.getBitmap(
                        context.contentResolver,
                        photoURI
                    )
                    // Integer division quarters each side, so 4000 by 3000 becomes 1000 by 750. A
                    // side below 4 pixels rounds to 0, and createScaledBitmap refuses that with
                    // IllegalArgumentException.
                    var bitmap1 = Bitmap.createScaledBitmap(
                        bitmap,
                        bitmap.getWidth() / 4,
                        bitmap.getHeight() / 4,
                        true
                    )
                    val rotatedBitmap = GlobalUtils.modifyOrientation(
                        bitmap1,
                        mCurrentPhotoPath
                    )
                    val stream = ByteArrayOutputStream()
                    rotatedBitmap!!.compress(Bitmap.CompressFormat.PNG, 50, stream)
                    val image = stream.toByteArray()
                    return Base64.encodeToString(image, Base64.DEFAULT)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                // Without a path no decoding happens at all. The user sees a toast and the caller
                // gets an empty string.
                Toast.makeText(
                    context.applicationContext,
                    "Something went wrong, Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }
            return ""
        }

        fun getBitmapImage(contentResolver: ContentResolver, resultUri: Uri): Bitmap {
            val bitmap: Bitmap
            // ImageDecoder exists only from API 28, so older versions decode through MediaStore.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            } else {
                val source = ImageDecoder.createSource(contentResolver, resultUri)
                bitmap = ImageDecoder.decodeBitmap(source)
            }
            return bitmap
        }
    }


}
