package app.chat.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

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
