package app.chat.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.model5.MediaMetaData
import app.chat.model5.MediaType
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import java.io.File

/**
 * Exposes the recorder's LiveData directly, so observers see the recorder's own state.
 */
class RecordingViewModel(val repo: VoiceRecorder) : ViewModel() {

    init {
        // Recorder work runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        repo.bindScope(viewModelScope)
    }

    val recordingState = repo.stateLiveData
    val elapsedSeconds = repo.timeLiveData
    val recordedFile = repo.pathLiveData
    val errorMessage = repo.eventLiveData

    fun startRecording(){
        repo.startRecording()
    }

    /** One-tap mode: a tap starts a recording, the next tap stops it. */
    fun onMicClicked() {
        if (recordingState.value == 1) repo.stopRecording() else repo.startRecording()
    }

    /** Hold mode: the recording runs while the mic is held down. */
    fun onPressed() = repo.startRecording()

    fun onReleased() = repo.stopRecording()

    /** Drops the recording: the recorder is freed and the state goes back to 0 (nothing recorded). */
    fun resetState() {
        repo.release()
        repo.stateLiveData.value = 0
    }

    /** The finished recording as the audio message to send; null until one has been recorded. */
    fun getSubmitData(): AudioBottomSheetFragment.SubmitData? {
        val path = recordedFile.value ?: return null
        val file = File(path)
        return AudioBottomSheetFragment.SubmitData(
            null,
            path,
            MediaMetaData(size = file.length(), imagePath = path, displayName = file.name, duration = repo.elapsedSeconds, mediaType = MediaType.AUDIO)
        )
    }

    override fun onCleared(){
        // The recorder is released only here, when the ViewModel is discarded.
        repo.release()
        super.onCleared()
    }

    class RecordingViewModelFactory(private val repo: VoiceRecorder) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RecordingViewModel(repo) as T
        }
    }
}
