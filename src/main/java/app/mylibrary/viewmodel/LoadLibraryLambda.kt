/*
 * Loads the user's library for the current language through the API and turns the outcome into a
 * LibraryState on the view model's mutable state. A successful response with series gives rows, a
 * failed call gives Error, and a thrown exception gives NoNetwork or Error.
 */
package app.mylibrary.viewmodel

import app.serverconfig.ErrorCode
import auth.ApiClient
import auth.handleException
import auth.handleFailure
import auth.onSuccess
import com.elsator.android.network.NoNetworkException
import mylibrary.ui.MyLibraryRowUiState

internal typealias LoadLibraryLambda = suspend SavedLikedViewModel.() -> Unit

/**
 * Runs as an extension on SavedLikedViewModel. Each handler stage is given the previous stage's
 * result, so the handlers stay chained in order.
 */
internal val loadLibrary: LoadLibraryLambda = {
    val result = ApiClient.safeApiCall {
        val dataSource = dataSource
        val params = HashMap<String, String>()
        // mLanguage must be set, or the non-null assertion throws inside the safeApiCall block.
        params["lang"] = dataSource.mLanguage!!
        dataSource.mApiService.getMyLibrary(params)
    }
    val afterSuccess = result.onSuccess { response ->
        if (response.items.any { it.series.isNotEmpty() }) {
            // Each row becomes a MyLibraryRowUiState that keeps its position as rowIndex, and a
            // null emptyMessage becomes an empty string. An empty items list falls to the Loading
            // branch.
            mutableState.value = LibraryState.Success(ArrayList(response.items.mapIndexed { index, row ->
                MyLibraryRowUiState(
                    type = row.type,
                    title = row.title,
                    showCta = row.showCta,
                    cta = row.cta,
                    series = row.series,
                    emptyMessage = row.emptyMessage.orEmpty(),
                    rowIndex = index
                )
            }))
        } else {
            /* When we have data without series then we set it to Loading state */
            mutableState.value = LibraryState.Loading
        }
    }
    val afterOther = afterSuccess.handleFailure { code, message ->
        mutableState.value = LibraryState.Error(code, message ?: "Something went wrong. Please try again later.")
    }
    afterOther.handleException { error ->
        if (error is NoNetworkException) {
            // The current state is carried inside NoNetwork, so what was shown before the call is
            // kept.
            mutableState.value = LibraryState.NoNetwork(state.value)
        } else {
            mutableState.value = LibraryState.Error(
                ErrorCode.UNEXPECTED_RESPONSE.code,
                ErrorCode.UNEXPECTED_RESPONSE.message
            )
        }
    }
}
