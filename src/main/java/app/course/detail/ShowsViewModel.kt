package app.course.detail

import app.container.BaseFragment
import app.container.PingViewModel
import app.shows.AppDispatchers
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.CourseApiResponse
import kotlinx.coroutines.launch

class ShowsViewModel(fragment: BaseFragment) : PingViewModel(),
    CourseRequest.Callback2 {

    val apiHelper: CourseRequest = CourseRequest(this)
    /**
     * The fragment must implement Callback2, or construction fails with a ClassCastException.
     */
    private val listener: CourseRequest.Callback2 =
        fragment as CourseRequest.Callback2

    var searchText: String? = null
    var isLoading = false

    private val dispatchers = AppDispatchers

    /**
     * Results are re-posted on the main dispatcher within viewModelScope, so none arrive after the
     * view model is cleared.
     */
    override fun onSuccess(response: CourseApiResponse) {
        viewModelScope.launch(dispatchers.mainDispatcher) { listener.onSuccess(response = response) }
    }

    override fun onError(code: Int, message: String) {
        viewModelScope.launch(dispatchers.mainDispatcher) { listener.onError(code, message = message) }
    }

}
