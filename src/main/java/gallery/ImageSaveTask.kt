/*
 * Copies each media file named in paths into the shared gallery on a background thread and returns
 * one content URI string per saved file to the calling activity. doInBackground takes a display
 * name from each path and passes it to saveToGallery. saveToGallery builds MediaStore metadata,
 * stores the file under Pictures or Movies in a folder named after the app label, and deletes the
 * source once a copy exists. Before Android Q the bytes are copied into the public directory and
 * the row is inserted afterwards. From Q on, a pending row is inserted first and the bytes are
 * streamed into it. onPostExecute hands the list back as an activity result and finishes that
 * activity.
 */
package gallery

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.media.MediaUtils
import app.media5.MediaUtils as MimeTypeUtils
import app.resources.AppGlobals
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraActivityCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

class ImageSaveTask(
    val paths: ArrayList<String>,
    val callback: CameraActivity.CameraCallback?,
    context: Context,
) : AsyncTask<Void?, Void?, ArrayList<String?>>() {
    /**
     * Held weakly so the running task does not keep the context alive; it is read again for each
     * path.
     */
    val contextRef: WeakReference<*>

    init {
        this.contextRef = WeakReference(context)
    }

    public override fun doInBackground(vararg params: Void?): ArrayList<String?> {
        val pathUriList = ArrayList<String?>(paths.size)
        for (i in paths.indices) {
            val path = paths.get(i)
            // Once the context has been collected, every remaining path is skipped, so the result
            // can hold fewer entries than paths.
            val context = contextRef.get() as Context?
            if (context == null) {
                continue
            }
            // Accepts file URIs or plain paths; a URI with no path component makes the !! throw.
            val file = Uri.parse(path).getPath()!!
            val parts =
                file.split(File.separator.toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val name = parts[parts.size - 1]

            val localPathUri = saveToGallery(context, path, name)
            pathUriList.add(localPathUri)
        }
        return pathUriList
    }

    private fun saveToGallery(
        context: Context,
        path: String,
        name: String,
    ): String? {
        val contentResolver = context.getContentResolver()
        val resultUri = arrayOfNulls<Uri?>(1)

        val contentValues = ContentValues()

        var appName: String
        try {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
        } catch (e: Throwable) {
            AppGlobals.logError(e)
            appName = ""
        }

        // A label that is empty or failed to load falls back to ExampleApp, so the gallery folder
        // name is never blank.
        if (appName.isBlank()) {
            appName = "ExampleApp"
        }

        val pathUri = Uri.parse(path)
        var isOldApi = false
        val file = File(pathUri.getPath())

        try {
            // Anything whose MIME type is not an image, including an unknown type, is filed as
            // video under Movies.
            val isImage =
                MimeTypeUtils.isImageMimeType("${with(MimeTypeUtils) { pathUri.getMimeType(context) }}")
            // DATE_ADDED is stored in seconds, while DATE_TAKEN below is in milliseconds.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.MediaColumns.TITLE, name)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            val options = BitmapFactory.Options()
            // Reads only the header to get width and height without decoding pixels; if decoding
            // fails, BitmapFactory sets outWidth to -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.getPath(), options)
            contentValues.put(MediaStore.MediaColumns.WIDTH, options.outWidth)
            contentValues.put(MediaStore.MediaColumns.HEIGHT, options.outHeight)
            // isOldApi marks the legacy path, where the copy is written right here and the
            // streaming step below is skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                isOldApi = true
                val dir = if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES

                val appDirectory =
                    File(Environment.getExternalStoragePublicDirectory(dir), "/" + appName)
                if (!appDirectory.exists()) {
                    appDirectory.mkdirs()
                }

                val appFilePath = appDirectory.getPath() + File.separator + name
                FileOutputStream(appFilePath).use { out ->
                    FileInputStream(file).use { ins ->
                        MediaUtils.copyStream(ins, out)
                    }
                }

                val newFile = File(appFilePath)
                // On this path MediaStore learns the file location from DATA; a null insert result
                // still goes on to delete the source below.
                contentValues.put(MediaStore.MediaColumns.DATA, newFile.getAbsolutePath())
                resultUri[0] =
                    if (isImage) {
                        context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues,
                        )
                    } else {
                        context.getContentResolver().insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            contentValues,
                        )
                    }
            } else {
                val dateTaken = System.currentTimeMillis()
                contentValues.put(
                    MediaStore.MediaColumns.DATE_TAKEN,
                    dateTaken,
                )

                val directory =
                    if (isImage) {
                        Environment.DIRECTORY_PICTURES + '/' + appName
                    } else {
                        Environment.DIRECTORY_MOVIES + '/' + appName
                    }
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                // IS_PENDING 1 keeps the new item hidden until its bytes are written and the flag
                // is reset to 0.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

                resultUri[0] =
                    if (isImage) {
                        contentResolver.insert(
                            MediaStore.Images.Media.getContentUri(
                                MediaStore.VOLUME_EXTERNAL_PRIMARY,
                            ),
                            contentValues,
                        )
                    } else {
                        contentResolver.insert(
                            MediaStore.Video.Media.getContentUri(
                                MediaStore.VOLUME_EXTERNAL_PRIMARY,
                            ),
                            contentValues,
                        )
                    }
            }
        } catch (e: IOException) {
            AppGlobals.logError(e)
            return null
        }

        if (!isOldApi) {
            if (resultUri[0] != null) {
                try {
                    contentResolver.openOutputStream(resultUri[0]!!).use { out ->
                        FileInputStream(file).use { input ->
                            MediaUtils.copyStream(input, out)
                        }
                    }
                    // Clearing first makes the update change only IS_PENDING.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(resultUri[0]!!, contentValues, null, null)
                } catch (e: IOException) {
                    AppGlobals.logError(e)
                    // A failed copy still returns the inserted URI, with the item left pending and
                    // the source file kept.
                    return resultUri[0].toString()
                }
            } else {
                // Insert returned no row, so nothing was stored and the source file is kept.
                return null
            }
        }

        try {
            // Reached only after the bytes were copied on either path, so the source is removed
            // only once a copy exists.
            file.delete()
        } catch (e: IOException) {
            AppGlobals.logError(e)
        }

        return resultUri[0]?.toString()
    }

    /**
     * Puts the saved URI strings, with null for failed saves, under image_paths with RESULT_OK and
     * finishes the activity reached through the callback.
     */
    override fun onPostExecute(result: ArrayList<String?>) {
        // callback must be a CameraActivityCallback, or this throws ClassCastException.
        val activity: Activity = (callback as CameraActivityCallback).cameraActivity
        val resultKey = CameraActivity.DEFAULT_VALUE
        val returnIntent = Intent()
        val localPathUriList = result
        returnIntent.putStringArrayListExtra("image_paths", localPathUriList)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }
}
