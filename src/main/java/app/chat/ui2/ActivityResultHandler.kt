package app.chat.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(private val type: Int, private val owner: ChatFormFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // 0 is pick, 1 is capture, and any other type is document. A capture result is skipped
        // when no activity is attached.
        when(type){
            0 -> owner.callbacks.onPickResult(result)
            1 -> owner.activity?.let { owner.callbacks.onCaptureResult(it, result) }
            else -> owner.callbacks.onDocumentResult(result)
        }
    }
}
