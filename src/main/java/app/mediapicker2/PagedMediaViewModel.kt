package app.mediapicker2

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.media4.CaptureMode

class PagedMediaViewModel : ViewModel() {
    /** Carries the camera's capture mode (CameraActivity posts and observes it). */
    val errorLiveData = MutableLiveData<CaptureMode>()
    val itemsLiveData = MutableLiveData<List<Any>>()
    /** The captured media URIs, in capture order. */
    val items = arrayListOf<String>()

    /** A capture's result from CameraManager: status (0 saved, 1 failed) and the saved URI. */
    val pageLiveData = MutableLiveData<Pair<Int, Uri?>>()

    var hasNext = true
    var isLoading = false

    var initialPageSize = 10
    /**
     * pageSize starts equal to initialPageSize, which is 10.
     */
    var pageSize = initialPageSize
    var maxPageSize = 30

    var lastPage = -1
    var pageNumber = 1

    class Factory : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this type is always built, so the cast holds only when
            // PagedMediaViewModel is requested.
            return PagedMediaViewModel() as T
        }
    }
}
