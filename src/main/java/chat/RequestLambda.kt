package chat

/**
 * Requests the support hub actions for [params].
 */
internal val UserPageViewModel.RequestLambda
    get() = suspend {
        // Passes params through unchanged.
        service.getSupportHubActions(params = params)
    }
