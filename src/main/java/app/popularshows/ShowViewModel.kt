/*
 * Holds the show detail screen's state and sits between the fragment and ShowPresenter. It starts
 * requests through the presenter and forwards every result to the fragment, which must implement
 * ShowPresenter.ShowCallback. Load results are forwarded inside viewModelScope coroutines, and a
 * loading flag is exposed as a StateFlow. The remaining fields keep the filter, sort and selection
 * state that the click listeners read or set.
 */
package app.popularshows

import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.container.BaseFragment
import app.container.PingViewModel
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.filters.ShowFilterModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShowViewModel(fragment: BaseFragment) :
    PingViewModel(),
    ShowPresenter.ShowCallback {

    var filterModels = ArrayList<ShowFilterModel>()

    private val presenter = ShowPresenter(this)
    /**
     * The cast throws ClassCastException at construction if the fragment does not implement
     * ShowCallback.
     */
    var listener: ShowPresenter.ShowCallback = fragment as ShowPresenter.ShowCallback
    /**
     * The flag starts true, goes false when a series page load starts, and goes true again when
     * that load succeeds or fails.
     */
    private val _loadingState = MutableStateFlow(true)
    val loading = _loadingState.asStateFlow()
    var paginationState: ScrollOffsetListener? = null
    var sortBy : String? = null
    var hasFilters : Boolean = false
    var categorySlug : String? = null
    var filterTitle : String? = null
    var sourceTitle: String? =  null
    var orderBy: String? = null
    var selectedPosition: Int? = null
    var selectedSeries : Series? = null
    var isRefreshing = false
    /** Set once the first show response has built the header and adapter. */
    var isInitialized = false
    var playCta: String? = null

    override fun onShowLoaded(response: ShowApiResponse) {
        viewModelScope.launch {
            _loadingState.value = true
            listener.onShowLoaded(response)
        }
    }

    fun loadFirstPage() {
        presenter.loadFirstPage()
    }

    fun loadSeriesPage(page: Int, showSlug: String, sortBy: String? = null, orderBy: String? = null) {
        viewModelScope.launch {
            _loadingState.value = false
            // The request is started from the coroutine after the flag is cleared; the network
            // work itself runs on RxJava's io scheduler.
            presenter.loadSeriesPage(page, showSlug, sortBy, orderBy)
        }
    }

    fun onSeriesActionRequested(seriesId: Int, action: String) {
        presenter.saveOrUnsaveSeries(seriesId, action)
    }

    override fun onLoadFailed(code: Int, message: String) {
        viewModelScope.launch {
            _loadingState.value = true
            listener.onLoadFailed(code, message)
        }
    }

    /**
     * Action results go straight to the listener, with no coroutine and no change to the loading
     * flag.
     */
    override fun onActionSucceeded(action: String, message: String) {
        listener.onActionSucceeded(action, message)
    }

    override fun onActionFailed(code: Int, message: String, action: String) {
        listener.onActionFailed(code, message, action)
    }

    fun updateFollowStatus(slug: String, action: String) {
        presenter.updateFollowStatus(slug, action)
    }

    /** Logs a filter chip choice on the show page (event name, "<title>_selected", "show_<slug>"). */
    fun trackFilterSelectedEvent(eventName: String, status: String, sourceScreen: String) {
        AnalyticsLogger.createEvent(eventName).putParam("status", status).putParam("source_screen", sourceScreen).send()
    }

    fun getSeriesSourceSection() : String {
        if(hasFilters){
            // Prefers filterTitle and falls back to the first filter model's title; with no title
            // and an empty filterModels this throws IndexOutOfBoundsException.
            val newTitle = filterTitle?:filterModels[0].title
            // A null title still yields "series_list_null", since string templates print null as
            // text.
            return "series_list_${newTitle?.lowercase()}"
        }
        return "series_list"
    }
}
