package app.chat.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(private val type: Int, private val owner: ChatFormFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // 0 is pick (the picked media), 1 is capture (the camera's pictures), and any other type is
        // document (the picked URIs). A document result is skipped when no activity is attached.
        when(type){
            0 -> owner.callbacks.onMediaResult(result)
            1 -> owner.callbacks.onPictureResult(result)
            else -> owner.activity?.let { owner.callbacks.onGalleryResult(it, result) }
        }
    }
}
