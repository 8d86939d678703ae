/*
 * Click handler for the media selection screen. In preview mode it only hands a false selection
 * result to the view model. Otherwise it reads the source from the host's arguments, defaulting to
 * PHOTO_UPLOAD, and packs it into a bundle. It then sends a chat photo upload event, adding
 * res_name and res_id, or a chat video upload event through the shared communicator.
 */
package app.media4

import android.os.Bundle
import android.view.View
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import communicator.CommunicatorHolder
import app.chat.model5.MediaSource2

class MediaClickListener(val activity: SelectMediaActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity.viewModel) {
            if (previewMode) {
                handleSelectionResult(false)
            } else {
                // If host is null, the click does nothing.
                host?.run {
                    val selectedMediaFileInfo = Bundle()
                    var source: MediaSource2 = arguments.getSerializable("source") as MediaSource2?
                        ?: MediaSource2.PHOTO_UPLOAD
                    with(selectedMediaFileInfo) {
                        putSerializable("source", source)
                        if (CommunicatorHolder.communicator.isChatPhotoUpload(source)) {
                            putString(
                                "res_name",
                                arguments.getString("res_name")
                            )
                            // Bundle.getInt yields 0 when res_id is missing from the arguments.
                            putInt("res_id", arguments.getInt("res_id"))
                            CommunicatorHolder.communicator.sendChatPhotoUploadEvent(
                                this@run.activity,
                                selectedMediaFileInfo
                            )
                        } else {
                            CommunicatorHolder.communicator.sendChatVideoUploadEvent(
                                this@run.activity,
                                selectedMediaFileInfo
                            )
                        }
                    }
                }
            }
        }
    }
}
