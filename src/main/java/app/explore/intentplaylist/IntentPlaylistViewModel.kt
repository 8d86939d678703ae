/*
 * Loads the rows for one intent playlist and exposes them as a LibraryState flow plus a new-series
 * count. load runs the API call on the IO dispatcher inside viewModelScope. It then maps a success
 * to Success, a server error to Error, and a thrown exception to NoNetwork or Error. The
 * repository and its service are built once for each view model instance.
 */
package app.explore.intentplaylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mylibrary.viewmodel.LibraryState
import app.serverconfig.ConnectivityMonitor
import app.serverconfig.ErrorCode
import app.shows.AppDispatchers
import auth.ApiClient
import auth.onError
import auth.onException
import auth.onSuccess
import com.elsator.android.ElsatorApplication
import com.elsator.android.network.NoNetworkException
import com.elsator.android.views.explore.userintent.ui.IntentPlaylistChildMetadata
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mylibrary.ui.MyLibraryRowUiState

class IntentPlaylistViewModel : ViewModel() {

    /**
     * Starts as Idle until the first load finishes; the StateFlow holds only the latest value.
     */
    private val _uiState = MutableStateFlow<LibraryState>(LibraryState.Idle)
    val uiState: StateFlow<LibraryState> = _uiState.asStateFlow()

    private val _newSeriesCount = MutableStateFlow(0)
    val newSeriesCount: StateFlow<Int> = _newSeriesCount.asStateFlow()
    /** The writable count; the New Videos tab clears it when opened. */
    val mutableNewSeriesCount: MutableStateFlow<Int> get() = _newSeriesCount

    /**
     * Built when the view model is created, with a connectivity monitor made from the application
     * instance.
     */
    private val repository = IntentPlaylistRepository(
        ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()))
    )

    private val dispatchers = AppDispatchers

    /**
     * Each call launches a new request without cancelling earlier ones, so whichever request
     * finishes last sets the state.
     */
    fun load(metadata: IntentPlaylistChildMetadata) {

        viewModelScope.launch(dispatchers.io) {

            // Each category row becomes a MyLibraryRowUiState whose last field is its position, so
            // the third row gets 2; a null title or a null series list becomes empty.
            ApiClient
                .safeApiCall { repository.apiService.getExploreCategoryGroupSeries(metadata.id) }
                .onSuccess { result ->
                    _uiState.value = LibraryState
                        .Success(
                            result
                                .exploreCategoryRows
                                .mapIndexed { index, item ->
                                    MyLibraryRowUiState(
                                        item.rowDisplayType,
                                        item.title.orEmpty(),
                                        false,
                                        "",
                                        item.categorySeries.orEmpty(),
                                        "",
                                        index
                                    )
                                }.let { ArrayList(it) }
                        )
                    // Updated only on success; errors and exceptions leave the previous count in
                    // place.
                    _newSeriesCount.value = result.newSeriesCount
                }
                .onError { code, message ->
                    _uiState.value = LibraryState
                        .Error(
                            code,
                            message ?: "Something went wrong. Please try again later."
                        )
                }
                .onException {
                    if (it is NoNetworkException) {
                        // Keeps the last state so it can be shown again once the network is back
                        _uiState.value = LibraryState.NoNetwork(uiState.value)
                    } else {
                        // Any exception other than NoNetworkException is reported with the
                        // UNEXPECTED_RESPONSE code and message.
                        _uiState.value = LibraryState.Error(
                            ErrorCode.UNEXPECTED_RESPONSE.code,
                            ErrorCode.UNEXPECTED_RESPONSE.message
                        )
                    }
                }
        }
    }
}
