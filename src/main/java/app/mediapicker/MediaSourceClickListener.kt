/*
 * Handles a tap on a media source option. It sends OnNewMediaSourceSelected with
 * "pick_from_gallery" or "pick_from_camera" to the host's view model, clears the sheet's
 * finishOnDismiss, then dismisses the sheet. The tap is ignored unless the sheet is added and its
 * activity is neither finishing nor destroyed.
 */
package app.mediapicker

import android.view.View
import app.media5.UiUtils
import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity
import mediapicker.MediaPickerIntent

// source 0 picks from the gallery, any other value picks from the camera
class MediaSourceClickListener(private val sheet: MediaSourceBottomSheet, private val source: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(source) {
            0 -> {
                // The activity is null when the sheet is detached or its activity is finishing or
                // destroyed, and then nothing happens.
                val activity = sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    sheet.hostRef?.get()?.let { host ->
                        (host as V2SelectMediaActivity).viewModel?.handleIntent(
                            MediaPickerIntent.OnNewMediaSourceSelected("pick_from_gallery")
                        )
                    }
                    // Must come before dismiss, which reads the flag to decide whether to finish
                    // the host.
                    sheet.finishOnDismiss = false
                    // The sheet is not dismissed when UiUtils reports its activity as gone.
                    if (!with(UiUtils) { sheet.activity.isActivityGone() }) {
                        sheet.dismiss()
                    }
                }
            }

            else -> {
                // The same guard as the gallery branch, differing only in the source string sent.
                val activity = sheet.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null) {
                    sheet.hostRef?.get()?.let { host ->
                        (host as V2SelectMediaActivity).viewModel?.handleIntent(
                            MediaPickerIntent.OnNewMediaSourceSelected("pick_from_camera")
                        )
                    }
                    sheet.finishOnDismiss = false
                    if (!with(UiUtils) { sheet.activity.isActivityGone() }) {
                        sheet.dismiss()
                    }
                }
            }
        }
    }

}
