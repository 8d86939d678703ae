package com.elsator.android.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers for picked and recorded media: a readable local path for a picked uri, renames and
 * file names for new recordings.
 */
object FileUtils {

    /**
     * A local file path for uri: file uris give their path; content uris are copied into the
     * cache folder under their display name. Null when the content can't be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            var name = "picked_${System.currentTimeMillis()}"
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) {
                    File(it.getString(0)).name.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." }?.let { n -> name = n }
                }
            }
            val file = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? = getPath(context, uri)

    /** Renames file within its folder; the new path, or null when the rename fails. */
    @JvmStatic
    fun renameTo(context: Context, file: File, newName: String): String? {
        val target = File(file.parentFile ?: context.cacheDir, newName)
        return if (file.renameTo(target)) target.absolutePath else null
    }

    /** Saves bitmap as a PNG named name in the cache folder and gives its path (null on failure). */
    @JvmStatic
    fun createImageFromBitmap(context: Context, bitmap: Bitmap, name: String): String? {
        return try {
            val file = File(context.cacheDir, "$name.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** A file uri for a new recording in the app's movies folder, named by the current time. */
    @JvmStatic
    fun getNextVideoFileName(context: Context): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        return Uri.fromFile(File(dir, "VID_${System.currentTimeMillis()}.mp4")).toString()
    }
}
