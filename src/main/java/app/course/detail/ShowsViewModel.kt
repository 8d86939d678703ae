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

    /** Loads the course with this slug; the result arrives through onSuccess/onError. */
    fun fetchBySlug(slug: String) = FetchBySlugLambda(this, slug)()

    /** Searches courses for the query within the category; the result arrives the same way. */
    fun search(query: String, categoryId: Long?) {
        listener.onLoading()
        SearchLambda(this, query, categoryId)()
    }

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
