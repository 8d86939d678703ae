package app.chat.ui2

import androidx.lifecycle.MutableLiveData
import app.chat.model3.TicketFormData
import app.chat.model4.UploadFileData
import kotlinx.coroutines.Job

/**
 * Exposes a chat screen's state, coroutine job and form sections (the items its uploads belong
 * to), and accepts file uploads.
 */
interface ChatScreenDelegate {
    val stateLiveData: MutableLiveData<*>

    fun dispatch(uploadFileData: UploadFileData)

    val scopeJob: Job?

    val items: List<TicketFormData>?
}
