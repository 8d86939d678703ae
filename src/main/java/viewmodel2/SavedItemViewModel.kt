/*
 * Exposes the shared VideoFlow's videos as LiveData and saves entities through it.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.entity.VideoEntity
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.launch
import video.data.VideoFlow

class SavedItemViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws if the component's value is not a VideoFlow.
     */
    private val repository = ElsatorApplication.appComponent().videoFlow.value as VideoFlow

    /** The videos table, for observers; it emits again after each change. */
    val videos = repository.videos.asLiveData()

    fun saveItem(item: VideoEntity) {
        // Tied to viewModelScope, so a pending save is cancelled when this view model is cleared.
        viewModelScope.launch {
            repository.saveVideo(item)
        }
    }
}
