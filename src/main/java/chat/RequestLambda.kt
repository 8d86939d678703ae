package chat

/**
 * Requests the support hub actions for [params].
 */
internal fun UserPageViewModel.RequestLambda(params: HashMap<String, String>) =
    suspend {
        // Passes params through unchanged.
        service.getSupportHubActions(queryMap = params)
    }
