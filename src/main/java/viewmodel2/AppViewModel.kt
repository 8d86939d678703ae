package viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import com.elsator.android.ElsatorApplication
import video.data.VideoListFlow

class AppViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast throws ClassCastException at construction if the provider holds another type.
     */
    val repository = ElsatorApplication.appComponent().videoListFlow.value as VideoListFlow

    /** The videos table, for observers; it emits again after each change. */
    val videos = repository.videos.asLiveData()
}
