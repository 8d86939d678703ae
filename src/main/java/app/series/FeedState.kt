/*
 * Closed set of states the feed screen can be in, written into FeedViewModel's flow by the load
 * handlers; LoadingState is the initial value, and NoNetworkState keeps whichever state preceded
 * the failure.
 */
package app.series

import com.elsator.android.data.model.Series

sealed class FeedState {
    object LoadingState : FeedState()

    data class SuccessState(
        val items: List<Series>,
        val hasMore: Boolean
    ) : FeedState() {
        override fun toString(): String = "Success(items=$items, hasMore=$hasMore)"
    }

    data class ErrorState(
        val code: Int,
        val message: String?
    ) : FeedState() {
        override fun toString(): String = "Error(code=$code, message=$message)"
    }

    data class NoNetworkState(
        val prevState: FeedState
    ) : FeedState() {
        override fun toString(): String = "NoNetwork(prevState=$prevState)"
    }

    object EmptyState : FeedState()
}
