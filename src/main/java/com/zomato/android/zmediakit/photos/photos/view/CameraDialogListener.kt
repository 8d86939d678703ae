/*
 * Handles the two buttons of a CustomAlertDialog shown over CameraActivity. The positive button
 * keeps the captured images and the negative button discards them. Both paths read the activity's
 * viewModel items as file URI strings. The keep path either starts a background ImageSaveTask when
 * the view model reports hasNext, or returns the paths to the caller and finishes. The discard
 * path deletes each existing file, then dismisses the dialog and finishes.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.view.View
import app.resources.AppGlobals
import app.dialog.CustomAlertDialog
import gallery.ImageSaveTask
import communicator.CommunicatorHolder
import java.io.File

class CameraDialogListener(val cameraActivity: CameraActivity) :
    CustomAlertDialog.DialogActionListener {

    override fun onPositiveClick(zCustomDialog: CustomAlertDialog) {
        saveImage(zCustomDialog)
    }

    override fun onNegativeClick(zCustomDialog: CustomAlertDialog) {
        deleteImages(zCustomDialog)
    }

    /**
     * Function used to delete the images.
     */
    private fun deleteImages(zCustomDialog: CustomAlertDialog) {
        // Every item is cast to String and parsed as a URI. The try wraps the whole loop, so the
        // first failure, such as a non-String item, stops the deletion of all later files.
        cameraActivity.viewModel?.items?.let { items ->
            try {
                items.forEach {
                    with(File(Uri.parse(it as String).path)) {
                        if (exists()) {
                            delete()
                        }
                    }
                }
            } catch (e: Exception) {
                AppGlobals.logError(e)
            }
        }
        // Runs even when viewModel or items is null or deletion failed, so the activity always
        // closes.
        zCustomDialog.dismiss()
        cameraActivity.finish()
    }

    /**
     * Function used to save the images.
     */
    private fun saveImage(zCustomDialog: CustomAlertDialog) {
        CommunicatorHolder.getCommunicator()
        cameraActivity.progressContainer?.let {
            it.visibility = View.VISIBLE
        }
        zCustomDialog.dismiss()
        val viewModel = cameraActivity.viewModel
        // With hasNext the activity stays open while ImageSaveTask runs on the thread pool.
        // Otherwise the result is returned at once.
        if (viewModel != null && viewModel.hasNext) {
            val task =
                ImageSaveTask(
                    ArrayList(viewModel.items.filterIsInstance<String>()),
                    cameraActivity.thumbnailAdapter,
                    cameraActivity.applicationContext,
                )
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            val intent = Intent()
            // The "image_paths" key is the one SelectMediaActivity reads for request code 1.
            // Non-String items are dropped, and a null viewModel yields an empty list.
            intent.putStringArrayListExtra(
                "image_paths",
                ArrayList(viewModel?.items?.filterIsInstance<String>() ?: emptyList()),
            )
            cameraActivity.setResult(Activity.RESULT_OK, intent)
            cameraActivity.finish()
        }
    }
}
