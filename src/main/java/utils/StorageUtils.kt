package utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where the video creator keeps its files: the app's own movies folder (the internal files folder
 * when no external storage is mounted), the folder FileUtils.getNextVideoFileName records into.
 */
object StorageUtils {

    @JvmStatic
    fun getStorageDir(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** The path of a file named name in the storage folder. */
    @JvmStatic
    fun getFilePath(context: Context, name: String): String = File(getStorageDir(context), name).absolutePath

    /** A path for a new recording, named by the current time. */
    @JvmStatic
    fun newVideoFilePath(context: Context): String =
        getFilePath(context, "VID_${System.currentTimeMillis()}.mp4")
}
