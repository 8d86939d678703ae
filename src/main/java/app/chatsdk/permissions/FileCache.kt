/*
 * Gives files a place in the app cache under "chat_cached_files" and copies input streams into
 * them. After every write, whether it worked or not, it starts a background trim that keeps at
 * most CACHE_SIZE files, deleting the oldest by modification time first. Trims run under a lock on
 * this object, so two trims never run at the same time.
 */
package app.chatsdk.permissions

import analytics5.ChatSdkState
import app.analytics3.Analytics
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object FileCache {
    /**
     * Highest number of files kept after a trim, counting the file just written.
     */
    private const val CACHE_SIZE = 50

    @JvmStatic
    fun cacheFile(fileName: String): File {
        // With no application the parent is null, and java.io.File then treats the folder name as
        // a relative path.
        val cacheDir = File(ChatSdkState.application?.cacheDir, "chat_cached_files")
        // A failure here is only logged; the File is still returned, so the write step reports the
        // problem later.
        try {
            cacheDir.mkdirs()
        } catch (e: Exception) {
            Analytics.Instance.logEventDetails(
                eventName = "CACHE_DIR_ACCESS_ERROR",
                description = e.toString()
            )
        }

        // Removing slashes keeps the name inside the cache folder, so "a/b.png" becomes "ab.png".
        val safeFileName = fileName.filter { it != '/' }
        return File(cacheDir, safeFileName)
    }

    @JvmStatic
    fun writeToCache(fileName: String, sourceStream: InputStream): String? {
        val file = cacheFile(fileName)
        try {
            // If the file already exists this returns false, and the stream below truncates it, so
            // a repeated name overwrites the old content.
            file.createNewFile()
            // Both streams are closed when done, including the caller's input stream.
            FileOutputStream(file).use { outputStream ->
                sourceStream.use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            return file.path
        } catch (e: Exception) {
            val errorText = e.toString()
            Analytics.Instance.logEventDetails(
                eventName = "CACHE_COPY_ERROR",
                description = fileName,
                dev_desc = errorText
            )
            // Returns null on failure, after logging the name and the error.
            return null
        } finally {
            // Runs on success and on failure; the caller gets its result before the trim finishes.
            GlobalScope.launch {
                synchronized(FileCache) {
                    // CLEANUP CACHED FILES TO MAX OF CACHE_SIZE
                    val cacheDir = File(ChatSdkState.application?.cacheDir, "chat_cached_files")
                    try {
                        cacheDir.mkdirs()
                    } catch (e: Exception) {
                        Analytics.Instance.logEventDetails(
                            eventName = "CACHE_DIR_ACCESS_ERROR",
                            description = e.toString()
                        )
                    }

                    val files =
                        try {
                            cacheDir.listFiles()
                        } catch (e: Exception) {
                            Analytics.Instance.logEventDetails(
                                eventName = "CACHE_DIR_ACCESS_ERROR",
                                description = e.toString()
                            )
                            null
                        }
                    files?.let {
                        val fileCount = it.size
                        Analytics.Instance.logEventDetails(
                            eventName = "EXISTING_CACHE_FILES",
                            description = fileCount.toString()
                        )
                        // For example, 53 files are sorted oldest first and the first 3 are
                        // deleted.
                        if (fileCount > CACHE_SIZE) {
                            it.sortBy { file -> file.lastModified() }
                            try {
                                // A file that cannot be deleted is skipped without a report; only
                                // a thrown exception is logged.
                                it.take(fileCount - CACHE_SIZE)
                                    .forEach { file -> file.delete() }
                            } catch (e: Exception) {
                                Analytics.Instance.logEventDetails(
                                    eventName = "CACHE_CLEAN_UP_ERROR",
                                    description = fileCount.toString(),
                                    dev_desc = CACHE_SIZE.toString(),
                                    time = e.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
