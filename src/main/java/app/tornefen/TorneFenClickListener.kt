/*
 * Handles clicks on the series form, with each instance fixed to one action. Action 0 goes back.
 * Action 1 validates the image, name and category, then shows progress and either resolves the
 * picked image for a new series or submits an edit of an existing one through the activity's view
 * model. Any other action opens the picture chooser, whose choice is routed to
 * TorneFenSelectionHandler action 0.
 */
package app.tornefen

import app.analytics2.AppUtils2
import com.elsator.android.R
import com.elsator.android.views.seriesDetails.TorneFenActivity
import java.io.File
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

class TorneFenClickListener(
    val activity: TorneFenActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()

            1 -> {
                val hasImage = activity.binding.addPhoto.pictureSet
                val title = activity.binding.nameEt.title ?: ""

                // The first failing check wins: with no image set, only the image error shows,
                // even if the name is also blank. An empty string means that all checks passed.
                val errorMessage: String = when {
                    !hasImage -> activity.getString(R.string.set_image_error)
                    AppUtils2.isBlank(title) -> activity.getString(R.string.set_name_error)
                    activity.category == null -> activity.getString(R.string.set_category_error)
                    else -> ""
                }

                if (errorMessage.isNotEmpty()) {
                    activity.showToast(errorMessage, Toast.LENGTH_SHORT)
                }

                if (errorMessage.isEmpty()) {
                    // The progress bar is shown before either branch runs.
                    activity.binding.progressBar.visibility = View.VISIBLE

                    if (activity.series == null) {
                        // no series yet: only resolves the path of the picked image
                        activity.imageUri?.path?.let {
                            val file = File(it)
                            // The lookup runs only when the path gives an empty file that does not
                            // exist, which is typical of a content URI's path.
                            if (file.length().toInt() == 0 && !file.exists()) {
                                try {
                                    // The URI is queried for the MediaStore DATA column to obtain
                                    // a file path.
                                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                                    val cursor =
                                        activity.contentResolver.query(activity.imageUri!!, proj, null, null, null)
                                    // The finally block closes the cursor even if reading the
                                    // column throws.
                                    try {
                                    if (cursor != null) {
                                        cursor.moveToFirst()
                                        val columnIndex =
                                            cursor.getColumnIndex(proj[0])
                                        val filePath = cursor.getString(columnIndex)
                                        if (AppUtils2.isNotBlank(filePath)) {
                                            val file1 = File(filePath)
                                        }
                                    }
                                    } finally {
                                        cursor?.close()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {

                        //this is for editing a series
                        var imageFile: File? = null
                        // A cropped image path takes priority over the raw URI's path; with
                        // neither, imageFile stays null.
                        if (activity.croppedImagePath != null) {
                            imageFile = File(activity.croppedImagePath!!)
                        } else {
                            activity.imageUri?.path?.let { imageFile = File(it) }
                        }

                        // The category id may be null here only if it became null after
                        // validation. A missing slug is sent as "".
                        activity.viewModel?.edit(
                            activity.binding.nameEt.title,
                            activity.binding.descEt.title,
                            activity.binding.colorEt.title,
                            activity.category?.id,
                            imageFile,
                            activity.series?.slug ?: ""
                        )
                    }
                }
            }

            else -> {
                // Action 0 of the handler receives the chosen option's label.
                activity.showPictureChooser(TorneFenSelectionHandler(activity, 0))
            }
        }
    }
}
