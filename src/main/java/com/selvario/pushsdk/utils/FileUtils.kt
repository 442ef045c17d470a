/*
 * Moves, saves, reads and copies files between the app's private files directory and public
 * storage, and fetches an image through Glide. The methods share no state. Their failure paths
 * mostly swallow exceptions and signal failure through a null, empty or false result, and
 * moveFileToVideos also shows a Toast on PushSDK.parentContext.
 */
package com.selvario.pushsdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvario.pushsdk.PushSDK
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream

object FileUtils {

    @Throws(IOException::class)
    internal fun copyFile(src: File, dst: File) {

        if (dst.exists())
            dst.delete()

        if (!src.renameTo(dst)) {
            val srcChannel = FileInputStream(src).channel
            val dstChannel = FileOutputStream(dst).channel
            try {
                srcChannel!!.transferTo(0, srcChannel.size(), dstChannel)
            } catch (ex: Exception) {
                Log.e("PPA: ", "TransferTo failed: ${ex.message}")
            } finally {
                srcChannel?.close()
                dstChannel.close()
            }
        }
    }

    /**
     * Returns null when filename is null or when any exception occurs while writing. Otherwise the
     * file in context.filesDir is replaced, not appended to, with the UTF-8 bytes of data.
     */
    internal fun saveInternalFile(context: Context, filename: String?, data: String): File? {
        filename?.let {
            try {
                val file = File(context.filesDir, it)
                val fos = FileOutputStream(file, false)
                fos.write(data.toByteArray())
                fos.flush()
                fos.close()
                return file
            } catch (_: java.lang.Exception) {
            }
        }

        return null
    }

    internal fun getImageSize(context: Context, url: String) {
        // Glide loads the bitmap asynchronously, so this method returns before onResourceReady
        // runs and gives the caller no result.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bOfAllocation = resource.allocationByteCount
                    // Integer division truncates at each step: 3,000,000 bytes gives 2929
                    // kilobytes and then 2 megabytes.
                    val kiloBOfAllocation = bOfAllocation / 1024
                    val megaBOfAllocation = kiloBOfAllocation / 1024
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

    }

    /**
     * Copies filename from context.filesDir into a folder named appName under the public Downloads
     * directory, and leaves the source file where it is. The whole file is buffered in memory
     * before it is written. The result is true only when the folder exists or was created and the
     * write succeeded.
     */
    internal fun moveFileToVideos(filename: String, context: Context, appName: String): Boolean {
        var isSuccess: Boolean

        val inputPath = context.filesDir.toString() + "/"
        val inputFile = inputPath + filename

        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).toString() + "/" + appName
        )

        // mkdirs returns false when the folder cannot be created, which skips the copy and takes
        // the Toast branch below.
        isSuccess = if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }

        if (isSuccess) {
            var fileBytes: ByteArray? = null
            val myFile = File(file, filename)
            try {
                val buffer: ByteArray
                val ins: InputStream
                buffer = ByteArray(1024)
                val ous = ByteArrayOutputStream()
                ins = FileInputStream(File(inputFile))
                var read = 0
                ins.use {
                    // Reads 1024-byte chunks until read returns -1 at end of file. Only the read
                    // count is written, so a short final chunk adds no stale bytes.
                    while (-1 != ins.read(buffer).also { read = it }) {
                        ous.write(buffer, 0, read)
                    }
                }
                fileBytes = ous.toByteArray()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                FileOutputStream(myFile).use { fos ->
                    // If the read failed, fileBytes is still null. This write then throws, and the catch
                    // below reports false.
                    fos.write(fileBytes)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(PushSDK.parentContext.get(), e.localizedMessage, Toast.LENGTH_LONG)
                    .show()
                isSuccess = false

            }
        } else {
            // isSuccess is already false here, so the caller sees the failure as well as the
            // message.
            Toast.makeText(PushSDK.parentContext.get(), "Failed to create directory", Toast.LENGTH_LONG)
                .show()
        }
        return isSuccess

    }

    /**
     * readLine drops line terminators, so a file holding "a", a newline and "b" comes back as
     * "ab". A null filename, a missing file or a read error yields an empty string, or only the
     * lines read before the error.
     */
    internal fun readInternalFile(context: Context, filename: String?): String {
        val sb = StringBuilder()
        try {
            filename?.let {
                val file = File(context.filesDir, it)
                if (file.exists()) {
                    val br = BufferedReader(FileReader(file))
                    var line: String?
                    while (br.readLine().also { line = it } != null) {
                        sb.append(line)
                    }
                    br.close()
                }
            }
        } catch (e: Exception) {
        }
        return sb.toString()
    }
}
